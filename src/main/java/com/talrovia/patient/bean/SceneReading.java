/*
 * Adds no members; it carries only what it inherits from SceneBase.
 */
package com.talrovia.patient.bean;

public class SceneReading extends SceneBase {

}

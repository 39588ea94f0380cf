/*
 * Declares no members of its own; everything comes from SceneBase.
 */
package com.talrovia.patient.bean;

public class SceneAtmosphere extends SceneBase {
}

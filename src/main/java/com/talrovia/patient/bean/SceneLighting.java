package com.talrovia.patient.bean;

/**
 * The lighting scene (101).
 */
public class SceneLighting extends SceneBase {
}

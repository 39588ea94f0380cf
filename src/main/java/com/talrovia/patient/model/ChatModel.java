/*
 * A plain bean holding one chat participant's name through a getter and setter.
 */
package com.talrovia.patient.model;

/**
 * One side of a text-consultation chat (Imgtext/info): the doctor or the patient.
 */
public class ChatModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

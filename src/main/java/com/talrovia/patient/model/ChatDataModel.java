/*
 * Pairs two ChatModel values, one for the doctor and one for the patient, with getters, setters
 * and a toString.
 */
package com.talrovia.patient.model;

public class ChatDataModel {

    private ChatModel doctor;
    private ChatModel patient;

    public ChatModel getDoctor() {
        return doctor;
    }

    public void setDoctor(ChatModel doctor) {
        this.doctor = doctor;
    }

    public ChatModel getPatient() {
        return patient;
    }

    public void setPatient(ChatModel patient) {
        this.patient = patient;
    }

    /**
     * Prints both sides through ChatModel's own toString; an unset side prints as null.
     */
    @Override
    public String toString() {
        return "ChatDataModel{" +
                "doctor=" + doctor +
                ", patient=" + patient +
                '}';
    }
}

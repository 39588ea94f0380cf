/*
 * Wraps a single int count; there is no no-argument constructor.
 */
package com.talrovia.patient.model;

public class MusicNumberModel {

    public int number;

    public MusicNumberModel(int number) {
        this.number = number;
    }
}

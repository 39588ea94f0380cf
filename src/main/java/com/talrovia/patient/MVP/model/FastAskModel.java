/*
 * Declares no fields; only a public empty constructor is defined.
 */
package com.talrovia.patient.MVP.model;

public class FastAskModel {

    public FastAskModel() {
    }
}

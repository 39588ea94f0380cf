package com.talrovia.patient.model;

/**
 * An entry of the doctor profile's isDoctor list; the screens read none of its fields.
 */
public class IsDoctor {
}

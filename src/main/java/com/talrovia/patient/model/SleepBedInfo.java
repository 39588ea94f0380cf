package com.talrovia.patient.model;

/**
 * One metric of the mattress day data; the screens read none of its fields.
 */
public class SleepBedInfo {
}

/*
 * Carries four public strings, index, clinic, discover and mine, used as bubble by the main
 * models.
 */
package com.talrovia.patient.MVP.model;

public class MainBubbleModel {
    public String index;
    public String clinic;
    public String discover;
    public String mine;
}

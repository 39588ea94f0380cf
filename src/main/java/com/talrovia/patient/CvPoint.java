/*
 * Mutable point holding float coordinates plus two int status fields; the two-argument constructor
 * sets both status fields to 0.
 */
package com.talrovia.patient;

public class CvPoint {
    public float x;
    public float y;
    public int status;
    public int statusValues;

    public CvPoint(float x, float y) {
        this(x, y, 0, 0);
    }

    public CvPoint(float x, float y, int status, int statusValues) {
        super();
        this.x = x;
        this.y = y;
        this.status = status;
        this.statusValues = statusValues;
    }
}

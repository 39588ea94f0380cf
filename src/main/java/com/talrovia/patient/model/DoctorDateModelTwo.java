/*
 * Display state of one timetable cell: its text, its colour and size, which start at 0 until set,
 * and the worked-session flag, which starts false.
 */
package com.talrovia.patient.model;

/**
 * One cell of the doctor's weekly timetable; current marks a session the doctor works.
 */
public class DoctorDateModelTwo {
    private String text;
    /**
     * textColor and textSize are plain ints, and no unit or range is checked here.
     */
    private int textColor;
    private int textSize;
    private boolean current;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}

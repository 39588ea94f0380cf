/*
 * Holds one sleep event, or one of the user's sign-ups, as plain string values with a getter and
 * setter for each. Nothing is checked or converted.
 */
package com.talrovia.patient.MVP.model;

/**
 * One sleep event ("shaky") in the event list, or one of my sign-ups: name, cover, status ("2" in
 * progress, "3" ended, else not started), dates, number of people taking part, and for a sign-up
 * its order id and sign-up time.
 */
public class SleepActivityModel {
    /**
     * Every value is kept as a String, numbers and times included. Callers must parse number,
     * start_time, end_time and time themselves, and any value may be null until it is set.
     */
    private String id;
    private String shaky_name;
    private String shaky_cover;
    private String shaky_status;
    private String start_time;
    private String end_time;
    private String number;
    private String time;
    private String shaky_order_id;

    /**
     * The accessors store and return the field exactly as given, with no defaults, trimming or
     * validation. A field never set reads as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShaky_name() {
        return shaky_name;
    }

    public void setShaky_name(String shaky_name) {
        this.shaky_name = shaky_name;
    }

    public String getShaky_cover() {
        return shaky_cover;
    }

    public void setShaky_cover(String shaky_cover) {
        this.shaky_cover = shaky_cover;
    }

    public String getShaky_status() {
        return shaky_status;
    }

    public void setShaky_status(String shaky_status) {
        this.shaky_status = shaky_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShaky_order_id() {
        return shaky_order_id;
    }

    public void setShaky_order_id(String shaky_order_id) {
        this.shaky_order_id = shaky_order_id;
    }
}

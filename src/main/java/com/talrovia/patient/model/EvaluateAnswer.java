/*
 * Data of one answer option: an id and its text, hour and minute lists for pickers, and a public
 * selection flag that starts false.
 */
package com.talrovia.patient.model;

import java.util.ArrayList;

/**
 * One answer of a native-questionnaire question. A time question has one answer holding the hour
 * and minute options. isSelect is list state.
 */
public class EvaluateAnswer {
    private String answer_id;
    private String content;
    /**
     * Both lists stay null unless set. The setters store the given list itself, so later edits the
     * caller makes to that list show through here.
     */
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    public boolean isSelect;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getHours() {
        return hours;
    }

    public void setHours(ArrayList<String> hours) {
        this.hours = hours;
    }

    public ArrayList<String> getMinutes() {
        return minutes;
    }

    public void setMinutes(ArrayList<String> minutes) {
        this.minutes = minutes;
    }
}

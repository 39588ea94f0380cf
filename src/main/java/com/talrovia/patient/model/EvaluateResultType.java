/*
 * Holds one scale result as six text fields plus two flags that start false. Nothing here derives
 * one field from another.
 */
package com.talrovia.patient.model;

/**
 * One scale of an evaluation result; start and selected are screen state.
 */
public class EvaluateResultType {
    private String evaid;
    private String title;
    /**
     * color is kept as the given text and is not parsed here.
     */
    private String color;
    /**
     * score and maxscore are both text. Any ratio, such as 12 of 27 filling a bar, needs the
     * caller to parse both and to guard against a zero or empty maxscore.
     */
    private String score;
    private String maxscore;
    private String severity;
    private boolean start;
    private boolean selected;

    public String getEvaid() {
        return evaid;
    }

    public void setEvaid(String evaid) {
        this.evaid = evaid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(String maxscore) {
        this.maxscore = maxscore;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Holds the title, content and score of one description line as text set after construction. The
 * score is not parsed or checked here, so any string passes.
 */
package com.talrovia.patient.model;

/**
 * One scored line of an evaluation description.
 */
public class EvaluateContentItem {
    private String title;
    private String content;
    private String score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}

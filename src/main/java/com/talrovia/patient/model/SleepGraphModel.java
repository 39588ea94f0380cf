/*
 * Holds one chart's title, description, axis lists and value list, all as strings, with no logic
 * linking the lists.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * One chart of an evaluation report (EvaCount graph): axis labels and values.
 */
public class SleepGraphModel {
    private String title;
    private String content;
    /**
     * x, x1, y and data are independent lists, and nothing here checks that x and data have the
     * same length, so a renderer that pairs them by index has to handle a mismatch itself.
     */
    private List<String> x;
    private List<String> x1;
    private List<String> y;
    private List<String> data;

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

    public List<String> getX() {
        return x;
    }

    public void setX(List<String> x) {
        this.x = x;
    }

    public List<String> getX1() {
        return x1;
    }

    public void setX1(List<String> x1) {
        this.x1 = x1;
    }

    public List<String> getY() {
        return y;
    }

    public void setY(List<String> y) {
        this.y = y;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

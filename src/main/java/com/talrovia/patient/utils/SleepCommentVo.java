/*
 * A serialisable holder of comment texts, with one list per grade plus a risks list, all filled
 * through setters. getSleepComment picks a list by its grade name and returns one text from it by
 * index, or null when the name or index matches nothing.
 */
package com.talrovia.patient.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment texts of one report kind (Comment_day, Comment_week, …), per grade: wonderful,
 * good, normal, poor, and the texts for a risk.
 */
public class SleepCommentVo implements Serializable {
    private String name;
    /**
     * The lists start empty, so a grade with no texts gives null from getSleepComment and not an
     * exception.
     */
    private List<String> wonderful = new ArrayList<>();
    private List<String> good = new ArrayList<>();
    private List<String> normal = new ArrayList<>();
    private List<String> poor = new ArrayList<>();
    private List<String> risks = new ArrayList<>();

    /**
     * The text at index of the grade named comm ("wonderful", "good", "normal", "poor" or
     * "risks"), or null when there is none.
     */
    public String getSleepComment(String comm, int index) {
        // Names are matched exactly and case-sensitively, so "Good" or null returns null before
        // any list is read.
        List<String> list;
        if ("wonderful".equals(comm)) {
            list = wonderful;
        } else if ("good".equals(comm)) {
            list = good;
        } else if ("normal".equals(comm)) {
            list = normal;
        } else if ("poor".equals(comm)) {
            list = poor;
        } else if ("risks".equals(comm)) {
            list = risks;
        } else {
            return null;
        }
        // The null check covers lists set to null through the setters. An index out of range, e.g.
        // 3 on a three-item list, or -1, also gives null and does not throw.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getWonderful() {
        return wonderful;
    }

    /**
     * The setters store the list passed in, not a copy, so later changes the caller makes to it
     * show here.
     */
    public void setWonderful(List<String> wonderful) {
        this.wonderful = wonderful;
    }

    public List<String> getGood() {
        return good;
    }

    public void setGood(List<String> good) {
        this.good = good;
    }

    public List<String> getNormal() {
        return normal;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }

    public List<String> getPoor() {
        return poor;
    }

    public void setPoor(List<String> poor) {
        this.poor = poor;
    }

    public List<String> getRisks() {
        return risks;
    }

    public void setRisks(List<String> risks) {
        this.risks = risks;
    }
}

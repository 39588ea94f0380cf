/*
 * Wraps two lists of SleepCoinDescModel, reslut and lists, together with a maxid string, through
 * getters and setters.
 */
package com.talrovia.patient.model;

import java.util.List;

public class SleepCoinData {

    private List<SleepCoinDescModel> reslut;
    private List<SleepCoinDescModel> lists;
    /**
     * maxid is kept as a string; nothing here parses or compares it.
     */
    private String maxid;

    public List<SleepCoinDescModel> getReslut() {
        return reslut;
    }

    public void setReslut(List<SleepCoinDescModel> reslut) {
        this.reslut = reslut;
    }

    public String getMaxid() {
        return maxid;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    public List<SleepCoinDescModel> getLists() {
        return lists;
    }

    public void setLists(List<SleepCoinDescModel> lists) {
        this.lists = lists;
    }

    /**
     * Each list prints through its own toString, so a null list prints as null.
     */
    @Override
    public String toString() {
        return "SleepCoinData{" +
                "reslut=" + reslut +
                ", lists=" + lists +
                ", maxid='" + maxid + '\'' +
                '}';
    }
}

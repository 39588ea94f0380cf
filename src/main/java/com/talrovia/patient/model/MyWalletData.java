/*
 * Holds two lists of WalletSpendItemModel, reslut and lists, plus a maxid string; all three start
 * null.
 */
package com.talrovia.patient.model;

import java.util.List;

public class MyWalletData {
    private List<WalletSpendItemModel> reslut;

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<WalletSpendItemModel> getReslut() {
        return reslut;
    }

    public void setReslut(List<WalletSpendItemModel> reslut) {
        this.reslut = reslut;
    }

    public List<WalletSpendItemModel> getLists() {
        return lists;
    }

    public void setLists(List<WalletSpendItemModel> lists) {
        this.lists = lists;
    }

    public String getMaxid() {
        return maxid;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    /**
     * maxid is kept as a string, so any numeric comparison against it needs parsing by the caller.
     */
    private List<WalletSpendItemModel> lists;
    private String maxid;

    @Override
    public String toString() {
        return "MyWalletData{" +
                "reslut=" + reslut +
                ", lists=" + lists +
                ", maxid='" + maxid + '\'' +
                '}';
    }
}

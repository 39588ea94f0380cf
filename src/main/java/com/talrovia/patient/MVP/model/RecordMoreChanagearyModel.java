/*
 * Pairs two strings, type and mark, in a plain holder that RecordMoreModel embeds as its
 * chanageary field.
 */
package com.talrovia.patient.MVP.model;

/**
 * 记录-更多-切面图数据结构
 *
 */

public class RecordMoreChanagearyModel {
    public String type;
    public String mark;

    public RecordMoreChanagearyModel() {
    }

    public RecordMoreChanagearyModel(String type, String mark) {
        this.type = type;
        this.mark = mark;
    }
}

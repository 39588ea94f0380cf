/*
 * Holds title, goods, url and coin strings.
 */
package com.talrovia.patient.MVP.model;

/**
 * 任务大杂烩-数据结构
 * 任务日历数据
 */
public class TaskCalendarModel {
    public String title;
    public String goods;
    public String url;
    public String coin;

    public TaskCalendarModel() {
    }

    /**
     * Leaves coin null; it is set only by assigning the field afterwards.
     */
    public TaskCalendarModel(String title, String goods, String url) {
        this.title = title;
        this.goods = goods;
        this.url = url;
    }
}

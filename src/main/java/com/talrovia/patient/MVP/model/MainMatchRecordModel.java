/*
 * Holds one page of MyMatchRecordModel entries, with page and ismore kept as strings.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class MainMatchRecordModel {

    public List<MyMatchRecordModel> lists;
    public String page;
    public String ismore;           //是否有更多数据

    public MainMatchRecordModel() {
    }

    public MainMatchRecordModel(List<MyMatchRecordModel> lists, String page, String ismore) {
        this.lists = lists;
        this.page = page;
        this.ismore = ismore;
    }
}

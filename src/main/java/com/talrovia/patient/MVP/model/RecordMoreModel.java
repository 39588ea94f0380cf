/*
 * Groups one RecordMoreChanagearyModel with two lists of RecordModel, titleone and titletwo; the
 * constructor stores the references it is given without copying or checking them.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

/**
 * 记录-更多-数据结构
 */

public class RecordMoreModel {
    public RecordMoreChanagearyModel chanageary;
    public List<RecordModel> titleone;
    public List<RecordModel> titletwo;

    public RecordMoreModel() {
    }

    public RecordMoreModel(RecordMoreChanagearyModel chanageary, List<RecordModel> titleone, List<RecordModel> titletwo) {
        this.chanageary = chanageary;
        this.titleone = titleone;
        this.titletwo = titletwo;
    }
}

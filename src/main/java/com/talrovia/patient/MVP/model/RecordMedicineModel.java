/*
 * Holds an isremind flag, a leader string and the list of RecordMedicineItemModel rows.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class RecordMedicineModel {
    public String isremind;
    public String leader;
    public List<RecordMedicineItemModel> list;

    /**
     * Keeps the given list reference without copying it.
     */
    public RecordMedicineModel(String isremind, String leader, List<RecordMedicineItemModel> list) {
        this.isremind = isremind;
        this.leader = leader;
        this.list = list;
    }

    public RecordMedicineModel() {
    }
}

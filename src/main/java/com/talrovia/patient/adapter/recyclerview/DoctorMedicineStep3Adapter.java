/*
 * Merges two medicine lists into one new list for PhoneOrderDescAdapter and flags every item from
 * the second list as added later.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;

import com.talrovia.patient.MVP.medical.model.TextData;

import java.util.ArrayList;
import java.util.List;

/**
 * The prescription of revisit step 3, in PhoneOrderDescAdapter's rows: the first list, then the
 * second marked as added later.
 */
public class DoctorMedicineStep3Adapter extends PhoneOrderDescAdapter {

    public DoctorMedicineStep3Adapter(Context context, List<TextData> first, List<TextData> second) {
        super(join(first, second), context);
    }

    /**
     * Either list may be null and then counts as empty. With two items in first and one in second,
     * the result has three rows and only the third is flagged. The flag is set on the caller's own
     * objects, and first's items are left as they are.
     */
    private static List<TextData> join(List<TextData> first, List<TextData> second) {
        List<TextData> dataList = new ArrayList<>();
        if (first != null) {
            dataList.addAll(first);
        }
        if (second != null) {
            for (TextData datum : second) {
                datum.laterInsert = true;
                dataList.add(datum);
            }
        }
        return dataList;
    }
}

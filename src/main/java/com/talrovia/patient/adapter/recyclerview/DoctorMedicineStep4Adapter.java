/*
 * Passes the given list straight to PhoneOrderDescAdapter, changing only the argument order and
 * adding no behaviour of its own.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;

import com.talrovia.patient.MVP.medical.model.TextData;

import java.util.List;

/**
 * The delivered medicines of revisit step 4, in PhoneOrderDescAdapter's rows.
 */
public class DoctorMedicineStep4Adapter extends PhoneOrderDescAdapter {

    public DoctorMedicineStep4Adapter(Context context, List<TextData> lists) {
        super(lists, context);
    }
}

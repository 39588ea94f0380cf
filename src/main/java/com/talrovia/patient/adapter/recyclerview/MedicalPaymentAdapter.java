/*
 * Reuses PhoneOrderDescAdapter's rows unchanged and only adds a constructor that takes the context
 * first.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;

import com.talrovia.patient.MVP.medical.model.TextData;

import java.util.List;

/**
 * The lines of a revisit order to pay (fee or medicines), in PhoneOrderDescAdapter's rows.
 */
public class MedicalPaymentAdapter extends PhoneOrderDescAdapter {

    /**
     * The arguments are passed on in the parent's order, list before context.
     */
    public MedicalPaymentAdapter(Context context, List<TextData> lists) {
        super(lists, context);
    }
}

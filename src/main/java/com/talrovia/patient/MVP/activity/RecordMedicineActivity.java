/*
 * A RecordActivity that shows RecordEatMedicFragment under the calendar.
 */
package com.talrovia.patient.MVP.activity;

import androidx.fragment.app.Fragment;

import com.talrovia.patient.MVP.fragment.RecordEatMedicFragment;

/**
 * 服药记录: the day's medicines under the calendar; each can be marked taken, stopped or undone.
 */
public class RecordMedicineActivity extends RecordActivity {

    @Override
    protected void initView() {
        // The parent sets the diary title first, so setting it afterwards wins.
        super.initView();
        setMyTitle("服药记录");
    }

    @Override
    protected Fragment createRecordFragment(String type) {
        // The type extra is ignored.
        return RecordEatMedicFragment.newInstance();
    }
}

/*
 * Builds a title-less dialog that sits on the bottom edge at full width and wraps its height. It
 * sends both button clicks through onClick, which closes the sheet first and then calls the hook
 * the subclass supplies, so the sheet is already closing when the hook runs.
 */
package com.talrovia.patient.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talrovia.patient.R;

/**
 * Bottom sheet with two choices. The screen that opens it says what each does: the first button
 * calls btnPickByTake, the second btnPickBySelect; either one closes the sheet.
 */
public abstract class Dialogchoose extends Dialog implements View.OnClickListener {

    public Dialogchoose(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.btn_pick_by_take).setOnClickListener(this);
        findViewById(R.id.btn_pick_by_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any click that is not from the take button falls to btnPickBySelect, including clicks
        // from any other view that registers this listener.
        if (v.getId() == R.id.btn_pick_by_take) {
            btnPickByTake();
        } else {
            btnPickBySelect();
        }
    }

    public abstract void btnPickByTake();

    public abstract void btnPickBySelect();
}

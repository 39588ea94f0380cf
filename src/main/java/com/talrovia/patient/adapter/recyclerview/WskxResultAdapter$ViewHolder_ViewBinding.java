/*
 * Fills the seven widget fields of a WskxResultAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks each field up by its layout id and checks its type, so a layout
 * that lacks one of these ids fails when the row is bound rather than at first use. unbind nulls
 * all seven fields and may run only once.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class WskxResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WskxResultAdapter.ViewHolder target;

    public WskxResultAdapter$ViewHolder_ViewBinding(WskxResultAdapter.ViewHolder target, View source) {
        this.target = target;

        target.resultNum = Utils.findRequiredViewAsType(source, R.id.result_num, "field 'resultNum'", TextView.class);
        target.resultBasis = Utils.findRequiredViewAsType(source, R.id.result_basis, "field 'resultBasis'", TextView.class);
        target.resultAnswer = Utils.findRequiredViewAsType(source, R.id.result_answer, "field 'resultAnswer'", ImageView.class);
        target.resultQuestion = Utils.findRequiredViewAsType(source, R.id.result_question, "field 'resultQuestion'", ImageView.class);
        target.resultStart = Utils.findRequiredViewAsType(source, R.id.result_start, "field 'resultStart'", TextView.class);
        target.resultEnd = Utils.findRequiredViewAsType(source, R.id.result_end, "field 'resultEnd'", TextView.class);
        target.resultResult = Utils.findRequiredViewAsType(source, R.id.result_result, "field 'resultResult'", TextView.class);
    }

    @Override
    public void unbind() {
        WskxResultAdapter.ViewHolder target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultNum = null;
        target.resultBasis = null;
        target.resultAnswer = null;
        target.resultQuestion = null;
        target.resultStart = null;
        target.resultEnd = null;
        target.resultResult = null;
    }
}

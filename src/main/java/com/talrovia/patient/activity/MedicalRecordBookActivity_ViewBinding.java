/*
 * Binds the record list, its refresh layout and the empty-data view into
 * MedicalRecordBookActivity's fields, and clears them on unbind. The base binding runs first, each
 * lookup must find a view of the stated class, and a second unbind throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

public class MedicalRecordBookActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MedicalRecordBookActivity target;

    public MedicalRecordBookActivity_ViewBinding(MedicalRecordBookActivity activity) {
        // The window's decor view is the lookup root when no other view is given.
        this(activity, activity.getWindow().getDecorView());
    }

    public MedicalRecordBookActivity_ViewBinding(MedicalRecordBookActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", ListView.class);
        target.recordTrefresh = Utils.findRequiredViewAsType(source, R.id.record_trefresh, "field 'recordTrefresh'", TwinklingRefreshLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MedicalRecordBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first turns a repeated unbind into the exception above.
        this.target = null;
        target.recordList = null;
        target.recordTrefresh = null;
        target.llNoData = null;
        super.unbind();
    }
}

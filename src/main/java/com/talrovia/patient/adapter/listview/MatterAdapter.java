/*
 * Puts each MatterModel's title into an item_matter row through ListCellAdapter, which inflates
 * and recycles the rows. Clicks are left to the caller.
 */
package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MatterModel;

import java.util.List;

/**
 * The questions of one kind (Personal/commonProblem), one title per row.
 */
public class MatterAdapter extends ListCellAdapter<MatterModel> {

    public MatterAdapter(List<MatterModel> models, Context context) {
        super(models, context, R.layout.item_matter);
    }

    @Override
    protected void bind(View cell, MatterModel model) {
        ((TextView) cell.findViewById(R.id.tv_matter_title)).setText(model.title);
    }
}

/*
 * Binds RelaxMusicGuidanceFragment to its layout by looking up the required recycler_view by id
 * and assigning it to the fragment. unbind clears that field exactly once, throwing
 * IllegalStateException if it is called again, and then lets the base binding release its own
 * views.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RelaxMusicGuidanceFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RelaxMusicGuidanceFragment target;

    public RelaxMusicGuidanceFragment_ViewBinding(RelaxMusicGuidanceFragment target, View source) {
        super(target, source);
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RelaxMusicGuidanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;

        super.unbind();
    }
}

/*
 * Binds the fragment's RecyclerView from the inflated layout onto the target's videoRcy field
 * after the base binding's constructor runs, and clears that field in unbind before handing off to
 * the base unbind.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class TrainVideoListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TrainVideoListFragment target;

    public TrainVideoListFragment_ViewBinding(TrainVideoListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.videoRcy = Utils.findRequiredViewAsType(source, R.id.video_rcy, "field 'videoRcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrainVideoListFragment target = this.target;
        // The target reference doubles as the bound flag: it is nulled on the first unbind, so a
        // second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoRcy = null;

        super.unbind();
    }
}

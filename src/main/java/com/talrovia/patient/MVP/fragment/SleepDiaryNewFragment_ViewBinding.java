/*
 * Finds the fragment's views by id after inflation and assigns them to its package-private fields.
 * It also routes clicks on tv_come_to_today and smrj_add_device to onViewClicked. unbind reverses
 * this by setting the fields to null and removing both listeners, which is why the fragment
 * null-checks its views in onGetDiaryDataFailed.
 */
package com.talrovia.patient.MVP.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class SleepDiaryNewFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so that unbind clears the same fragment it bound.
     */
    private SleepDiaryNewFragment target;


    /**
     * The clickable views are held so that unbind can remove their listeners.
     */
    private View tvComeToTodayView;
    private View smrjAddDeviceView;
    
    public SleepDiaryNewFragment_ViewBinding(final SleepDiaryNewFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The findRequired calls fail if an id is missing or the view has another type, so the
        // layout must keep these ids. tv_unWrite is bound to tv_not_finish and tv_new_device to
        // tv_add_device.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_unWrite = Utils.findRequiredViewAsType(source, R.id.tv_not_finish, "field 'tv_unWrite'", TextView.class);
        target.tv_new_device = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'tv_new_device'", TextView.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_come_to_today, "field 'tv_come_to_today' and method 'onViewClicked'");
        target.tv_come_to_today = Utils.castView(view, R.id.tv_come_to_today, "field 'tv_come_to_today'", TextView.class);
        tvComeToTodayView = view;
        // The debouncing listener ignores a click that follows another too closely, which stops
        // repeated taps from acting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.img_add_device = Utils.findRequiredViewAsType(source, R.id.img_add_device, "field 'img_add_device'", ImageView.class);
        // smrj_add_device has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.smrj_add_device, "method 'onViewClicked'");
        smrjAddDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SleepDiaryNewFragment target = this.target;
        super.unbind();

        target.recyclerview = null;
        target.tv_unWrite = null;
        target.tv_new_device = null;
        target.ll_data = null;
        target.rl_no_data = null;
        target.tv_info = null;
        target.tv_come_to_today = null;
        target.img_add_device = null;

        tvComeToTodayView.setOnClickListener(null);
        tvComeToTodayView = null;
        smrjAddDeviceView.setOnClickListener(null);
        smrjAddDeviceView = null;
    }
}

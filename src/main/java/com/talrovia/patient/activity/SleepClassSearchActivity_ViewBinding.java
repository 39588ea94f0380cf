/*
 * Binds SleepClassSearchActivity's annotated view fields to views found by id under a source view.
 * It also wires the cancel text's click to onViewClicked. The constructor first lets
 * BaseActivity_ViewBinding bind the inherited fields, then assigns each field of this screen.
 * unbind reverses this by nulling every field, detaching the click listener, and then unbinding
 * the superclass. A second unbind throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepClassSearchActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held only until unbind. It being null marks the bindings as already cleared.
     */
    private SleepClassSearchActivity target;
    /**
     * Keeps the clickable view so unbind can remove its listener after the target fields are
     * nulled.
     */
    private View view7f090c59;

    @UiThread
    public SleepClassSearchActivity_ViewBinding(SleepClassSearchActivity target) {this(target, target.getWindow().getDecorView());}

    @UiThread
    public SleepClassSearchActivity_ViewBinding(final SleepClassSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // A required view that is missing from the layout, or has the wrong type, throws here. The
        // quoted text names the field in that error.
        target.sleepClassSearchEdit = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_edit, "field 'sleepClassSearchEdit'", EditText.class);
        // The view is fetched once and then both cast into the field and used for the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.sleep_class_search_no_click, "field 'sleepClassSearchNoClick' and method 'onViewClicked'");
        target.sleepClassSearchNoClick = Utils.castView(view, R.id.sleep_class_search_no_click, "field 'sleepClassSearchNoClick'", TextView.class);
        view7f090c59 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks closes the
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked();}
        });

        target.sleepClassSearchDoctorRcy = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_doctor_rcy, "field 'sleepClassSearchDoctorRcy'", RecyclerView.class);
        target.sleepClassSearchDoctorShow = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_doctor_show, "field 'sleepClassSearchDoctorShow'", LinearLayout.class);

        target.sleepClassSearchVideoRcy = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_video_rcy, "field 'sleepClassSearchVideoRcy'", RecyclerView.class);
        target.sleepClassSearchVideoShow = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_video_show, "field 'sleepClassSearchVideoShow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SleepClassSearchActivity target = this.target;
        // Guards against double unbind. Because target is cleared first, any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepClassSearchEdit = null;
        target.sleepClassSearchNoClick = null;
        target.sleepClassSearchDoctorRcy = null;
        target.sleepClassSearchDoctorShow = null;
        target.sleepClassSearchVideoRcy = null;
        target.sleepClassSearchVideoShow = null;

        // Removing the listener stops the view from keeping a reference to the unbound activity.
        view7f090c59.setOnClickListener(null);
        view7f090c59 = null;

        super.unbind();
    }
}

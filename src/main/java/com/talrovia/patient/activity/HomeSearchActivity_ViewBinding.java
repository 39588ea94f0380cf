/*
 * Connects HomeSearchActivity to its layout. The constructor looks up each annotated view under
 * the given root, stores it in the activity's field and wires the four shortcut views and the
 * cancel row to the activity's onClick. It keeps references to those five click views so that
 * unbind can detach their listeners. unbind then nulls every field it set before handing off to
 * the parent binding.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class HomeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private HomeSearchActivity target;
    /**
     * These five views hold click listeners and are kept only so unbind can remove those
     * listeners.
     */
    private View relaxMusicView;
    private View cbtTrainView;
    private View sleepDiaryView;
    private View medicineDiaryView;
    private View cancelView;

    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // With one argument, the window's decor view serves as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
        // The parent binding runs first, so its views are bound before these.
        super(target, source);

        this.target = target;
        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has the wrong type, so a layout change fails at bind time instead
        // of leaving a null field.
        target.music_flowLayout = Utils.findRequiredViewAsType(source, R.id.music_flowLayout, "field 'music_flowLayout'", FlowLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.rv_music = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rv_music'", RecyclerView.class);
        target.rv_doctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rv_doctor'", RecyclerView.class);
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.rv_smjt = Utils.findRequiredViewAsType(source, R.id.rv_smjt, "field 'rv_smjt'", RecyclerView.class);
        target.home_search_init_container = Utils.findRequiredViewAsType(source, R.id.home_search_init_container, "field 'home_search_init_container'", ScrollView.class);
        target.home_search_result_container = Utils.findRequiredViewAsType(source, R.id.home_search_result_container, "field 'home_search_result_container'", ScrollView.class);
        target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
        target.tv_doctor_title = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tv_doctor_title'", TextView.class);
        target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
        target.tv_school_title = Utils.findRequiredViewAsType(source, R.id.tv_school_title, "field 'tv_school_title'", TextView.class);
        target.tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
        target.divider_music = Utils.findRequiredView(source, R.id.divider_music, "field 'divider_music'");
        target.divider_doctor = Utils.findRequiredView(source, R.id.divider_doctor, "field 'divider_doctor'");
        target.divider_class = Utils.findRequiredView(source, R.id.divider_class, "field 'divider_class'");
        target.divider_school = Utils.findRequiredView(source, R.id.divider_school, "field 'divider_school'");

        // Every click view forwards to the single onClick, which switches on the view id.
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches onClick once.
        view = Utils.findRequiredView(source, R.id.tv_relax_music, "method 'onClick'");
        this.relaxMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cbt_train, "method 'onClick'");
        this.cbtTrainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sleep_diary, "method 'onClick'");
        this.sleepDiaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_medicine_diary, "method 'onClick'");
        this.medicineDiaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind throw
        // instead of touching the views again.
        HomeSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the activity's fields drops its references into the view tree.
        target.music_flowLayout = null;
        target.recyclerview = null;
        target.et_search = null;
        target.rv_music = null;
        target.rv_doctor = null;
        target.rv_course = null;
        target.rv_smjt = null;
        target.home_search_init_container = null;
        target.home_search_result_container = null;
        target.tv_music_title = null;
        target.tv_doctor_title = null;
        target.tv_class_title = null;
        target.tv_school_title = null;
        target.tv_search_result = null;
        target.divider_music = null;
        target.divider_doctor = null;
        target.divider_class = null;
        target.divider_school = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        relaxMusicView.setOnClickListener(null);
        relaxMusicView = null;
        cbtTrainView.setOnClickListener(null);
        cbtTrainView = null;
        sleepDiaryView.setOnClickListener(null);
        sleepDiaryView = null;
        medicineDiaryView.setOnClickListener(null);
        medicineDiaryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // The parent binding unbinds last, after this class's fields are cleared.
        super.unbind();
    }
}

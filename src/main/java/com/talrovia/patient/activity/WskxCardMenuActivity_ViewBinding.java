/*
 * Connects the menu layout to WskxCardMenuActivity. Four views are found, cast and stored in the
 * activity's fields; the history view is only found. Each of the five gets a debouncing click
 * listener that passes the clicked view to onClicked, which switches on its id. unbind clears the
 * four fields, detaches all five listeners, drops the stored views and then unbinds the base
 * class. A second unbind finds target null and throws IllegalStateException.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class WskxCardMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WskxCardMenuActivity target;

    /**
     * The clicked views are held here as well as in the activity fields, because unbind nulls the
     * activity fields before it detaches listeners through these references.
     */
    private View tvDesView;
    private View imgExitView;
    private View imgStartGameView;
    private View imgContinueGameView;
    private View historyView;

    public WskxCardMenuActivity_ViewBinding(WskxCardMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WskxCardMenuActivity_ViewBinding(final WskxCardMenuActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method, and Utils puts it in the exception
        // message if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onClicked'");
        // castView throws if the found view is not a TextView, so a type mismatch in the layout
        // fails at bind time.
        target.tvDes = Utils.castView(view, R.id.tv_des, "field 'tvDes'", TextView.class);
        tvDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClicked can tell the buttons apart by id.
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onClicked'");
        target.imgExit = Utils.castView(view, R.id.img_exit, "field 'imgExit'", ImageView.class);
        imgExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_start_game, "field 'imgStartGame' and method 'onClicked'");
        target.imgStartGame = Utils.castView(view, R.id.img_start_game, "field 'imgStartGame'", ImageView.class);
        imgStartGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_continue_game, "field 'imgContinueGame' and method 'onClicked'");
        target.imgContinueGame = Utils.castView(view, R.id.img_continue_game, "field 'imgContinueGame'", ImageView.class);
        imgContinueGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        // The history button has no field on the activity, so it is only found and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.history, "method 'onClicked'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WskxCardMenuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDes = null;
        target.imgExit = null;
        target.imgStartGame = null;
        target.imgContinueGame = null;

        // Each listener is detached before its reference is dropped, so no view keeps a path back
        // to the activity.
        tvDesView.setOnClickListener(null);
        tvDesView = null;

        imgExitView.setOnClickListener(null);
        imgExitView = null;

        imgStartGameView.setOnClickListener(null);
        imgStartGameView = null;

        imgContinueGameView.setOnClickListener(null);
        imgContinueGameView = null;

        historyView.setOnClickListener(null);
        historyView = null;

        // The base class unbinds last, after everything this class added has been released.
        super.unbind();

    }
}

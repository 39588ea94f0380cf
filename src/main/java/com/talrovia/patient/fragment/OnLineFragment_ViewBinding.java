/*
 * Binds the view fields and click handlers of OnLineFragment to a given root view and releases
 * them again. The constructor looks up each required view by id, casts it and stores it on the
 * target, and for the four tiles keeps the view so it can attach a debouncing listener that
 * forwards to onViewClicked. unbind clears the target, nulls every field and detaches the
 * listeners, then lets the base class release its own bindings.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

public class OnLineFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OnLineFragment target;

    /**
     * The four tile views are kept only so unbind can remove the click listeners set on them.
     */
    private View onlineZjwzView;
    private View onlineKszxView;
    private View onlineZzlbView;
    private View onlineFzpyView;

    public OnLineFragment_ViewBinding(final OnLineFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, using this description, when the layout
        // has no view with the id; castView then checks that the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.online_zjwz, "field 'onlineZjwz' and method 'onViewClicked'");
        target.onlineZjwz = Utils.castView(view, R.id.online_zjwz, "field 'onlineZjwz'", RelativeLayout.class);
        onlineZjwzView = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
        // forwards the view to onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_kszx, "field 'onlineKszx' and method 'onViewClicked'");
        target.onlineKszx = Utils.castView(view, R.id.online_kszx, "field 'onlineKszx'", RelativeLayout.class);
        onlineKszxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_zzlb, "field 'onlineZzlb' and method 'onViewClicked'");
        target.onlineZzlb = Utils.castView(view, R.id.online_zzlb, "field 'onlineZzlb'", RelativeLayout.class);
        onlineZzlbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_fzpy, "field 'onlineFzpy' and method 'onViewClicked'");
        target.onlineFzpy = Utils.castView(view, R.id.online_fzpy, "field 'onlineFzpy'", RelativeLayout.class);
        onlineFzpyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handler, so each needs only a typed lookup and no saved
        // reference.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.onlineFGoneLin = Utils.findRequiredViewAsType(source, R.id.onlineF_Gone_lin, "field 'onlineFGoneLin'", LinearLayout.class);
        target.onlineFGoneRl = Utils.findRequiredViewAsType(source, R.id.online_F_Gone_rl, "field 'onlineFGoneRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OnLineFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the null checks in finishRefresh of OnLineFragment rely on
        // after the view is destroyed.
        target.onlineZjwz = null;
        target.onlineKszx = null;
        target.onlineZzlb = null;
        target.onlineFzpy = null;
        target.recyclerview = null;
        target.observableScrollView = null;
        target.swipeRefreshLayout = null;
        target.trefresh = null;
        target.ll_no_data = null;
        target.onlineFGoneLin = null;
        target.onlineFGoneRl = null;

        // Removing the listeners stops the retained views from calling back into the fragment.
        onlineZjwzView.setOnClickListener(null);
        onlineZjwzView = null;
        onlineKszxView.setOnClickListener(null);
        onlineKszxView = null;
        onlineZzlbView.setOnClickListener(null);
        onlineZzlbView = null;
        onlineFzpyView.setOnClickListener(null);
        onlineFzpyView = null;

        // The base binding is released last, after the fields of this class.
        super.unbind();
    }
}

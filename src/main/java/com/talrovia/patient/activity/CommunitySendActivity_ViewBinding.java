/*
 * Connects CommunitySendActivity's annotated fields and its click handler to the views of its
 * layout for ButterKnife. The constructor looks up each view by id and assigns the six fields. It
 * routes clicks on the back and send containers through debouncing listeners to onViewClicked, and
 * keeps those two views so unbind can detach their listeners. unbind clears every field and
 * listener, then hands off to the base binding.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

/**
 * 社区发布
 */

public class CommunitySendActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private CommunitySendActivity target;

    private View communityBackClickView;
    private View communitySendClickView;

    public CommunitySendActivity_ViewBinding(CommunitySendActivity target) {
        // With only an activity given, the window's decor view is the root under which the views
        // are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public CommunitySendActivity_ViewBinding(final CommunitySendActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when its id is missing
        // from the layout or the view has another type.
        target.commuityImg = Utils.findRequiredViewAsType(source, R.id.commuity_img, "field 'commuityImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.community_back_click, "field 'communityBackClick' and method 'onViewClicked'");
        target.communityBackClick = Utils.castView(view, R.id.community_back_click, "field 'communityBackClick'", LinearLayout.class);
        communityBackClickView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.communitySendText = Utils.findRequiredViewAsType(source, R.id.community_send_text, "field 'communitySendText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.community_send_click, "field 'communitySendClick' and method 'onViewClicked'");
        target.communitySendClick = Utils.castView(view, R.id.community_send_click, "field 'communitySendClick'", LinearLayout.class);
        communitySendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.communitySendEdit = Utils.findRequiredViewAsType(source, R.id.community_send_edit, "field 'communitySendEdit'", EditText.class);
        target.communitySendRcy = Utils.findRequiredViewAsType(source, R.id.community_send_rcy, "field 'communitySendRcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommunitySendActivity target = this.target;
        // A second unbind call throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commuityImg = null;
        target.communityBackClick = null;
        target.communitySendText = null;
        target.communitySendClick = null;
        target.communitySendEdit = null;
        target.communitySendRcy = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        communityBackClickView.setOnClickListener(null);
        communityBackClickView = null;
        communitySendClickView.setOnClickListener(null);
        communitySendClickView = null;

        super.unbind();
    }
}

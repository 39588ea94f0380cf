/*
 * Binds the activity's annotated fields to their views inside the given root and sends clicks on
 * the join-comment header to onViewClicked; unbind undoes all of this. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SleepClassCommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SleepClassCommentListActivity target;

    /**
     * Kept so unbind can detach the click listener from the header view.
     */
    private View view7f0911e2;

    public SleepClassCommentListActivity_ViewBinding(SleepClassCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SleepClassCommentListActivity_ViewBinding(final SleepClassCommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.videoCommentHeadImg = Utils.findRequiredViewAsType(source, R.id.video_comment_head_img, "field 'videoCommentHeadImg'", CircleImageView.class);
        target.videoCommentHeadText = Utils.findRequiredViewAsType(source, R.id.video_comment_head_text, "field 'videoCommentHeadText'", TextView.class);
        // The header view is looked up once and serves both as a field and as the click source.
        view = Utils.findRequiredView(source, R.id.video_comment_head_click, "field 'videoCommentHeadClick' and method 'onViewClicked'");
        target.videoCommentHeadClick = Utils.castView(view, R.id.video_comment_head_click, "field 'videoCommentHeadClick'", LinearLayout.class);
        view7f0911e2 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens the input
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.videoCommentRcy = Utils.findRequiredViewAsType(source, R.id.video_comment_rcy, "field 'videoCommentRcy'", RecyclerView.class);
        target.videoCommentTrefresh = Utils.findRequiredViewAsType(source, R.id.video_comment_trefresh, "field 'videoCommentTrefresh'", TwinklingRefreshLayout.class);
        target.videoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'videoRl'", LinearLayout.class);
        target.videoFlEmotionview = Utils.findRequiredViewAsType(source, R.id.video_fl_emotionview, "field 'videoFlEmotionview'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SleepClassCommentListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoCommentHeadImg = null;
        target.videoCommentHeadText = null;
        target.videoCommentHeadClick = null;
        target.videoCommentRcy = null;
        target.videoCommentTrefresh = null;
        target.videoRl = null;
        target.videoFlEmotionview = null;

        // The listener is removed because it captures target and would otherwise keep a reference
        // back to the activity.
        view7f0911e2.setOnClickListener(null);
        view7f0911e2 = null;

        super.unbind();
    }
}

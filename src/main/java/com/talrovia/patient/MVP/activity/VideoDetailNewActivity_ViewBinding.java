/*
 * Assigns the activity's three annotated view fields by looking up their ids in a root view, which
 * defaults to the window's decor view; the base binding handles the inherited fields.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the three
 * fields and may run only once, because target is cleared first and a second call throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoDetailNewActivity target;

    public VideoDetailNewActivity_ViewBinding(VideoDetailNewActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailNewActivity_ViewBinding(VideoDetailNewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.videoDetailVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_video_player, "field 'videoDetailVideoPlayer'", JCVideoPlayerStandard.class);
        target.videoViewpager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'videoViewpager'", ViewPager.class);
        target.videoTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tab_layout, "field 'videoTabLayout'", XTabLayout.class);
    }

    @Override
    public void unbind() {
        VideoDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoDetailVideoPlayer = null;
        target.videoViewpager = null;
        target.videoTabLayout = null;

        super.unbind();
    }
}

/*
 * Plays one video full screen in landscape, taking its url and title from the intent extras.
 * onCreate sets up the player and starts playback. onPause and onResume pause and resume the video
 * along with the activity. onDestroy releases every video held by GSYVideoManager. The activity
 * finishes itself when playback reaches the end.
 */
package com.talrovia.patient.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayerActivity extends AppCompatActivity {
    private StandardGSYVideoPlayer videoPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to landscape, and auto-rotation is turned off below, so the player does not turn
        // with the device.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).init();
        setContentView(R.layout.activity_video_player);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        videoPlayer.setUp(url, false, title);
        //显示标题和返回按键
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Enables the player's touch gestures while it is in full-screen mode.
        videoPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setIfCurrentIsFullscreen(true);

        // Closes the screen once the video plays through to the end.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                finish();
            }
        });


        // The player's back button goes through onBackPressed, so the callback is detached there
        // too.
        videoPlayer.getBackButton().setOnClickListener(view -> onBackPressed());
        videoPlayer.startPlayLogic();


    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player that GSYVideoManager tracks, not only this one.
        GSYVideoManager.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        // The callback is detached before leaving, so onAutoComplete can no longer call finish
        // while the activity exits.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

}

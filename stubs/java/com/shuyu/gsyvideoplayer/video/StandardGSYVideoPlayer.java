// Stand-in for GSYVideoPlayer (not served): plays a URL in an Android VideoView with title, back button, play/pause and a swipe-to-seek gesture.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView playButton;
    private String url;
    private boolean touchWidget = true;
    private boolean rotateViewAuto = true;
    private boolean currentIsFullscreen;
    private int pausedAt = -1;
    private float downX;
    private int downPosition;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setVisibility(GONE);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setVisibility(GONE);
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setPadding(pad, pad, pad, pad);
        playButton.setText("播放");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    onVideoPause();
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url, titleTextView.getText());
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setText("播放");
                if (videoAllCallBack != null) {
                    videoAllCallBack.onAutoComplete(url, titleTextView.getText());
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playButton.setText("播放");
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPlayError(url, titleTextView.getText());
                }
                return true;
            }
        });
    }

    /** cacheWithPlay is not used: the video streams from its URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        return url != null;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** Swipe sideways over the video to seek. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    /** Whether the player may turn the screen when the device turns; this one leaves orientation to its activity. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /** The player fills the screen in its activity: the system bars are hidden. */
    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        this.currentIsFullscreen = fullscreen;
        setSystemUiVisibility(fullscreen ? SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.setCurrent(this);
        if (pausedAt < 0) {
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.start();
        pausedAt = -1;
        playButton.setText("暂停");
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedAt = videoView.getCurrentPosition();
            videoView.pause();
            playButton.setText("播放");
        }
    }

    public void onVideoResume() {
        if (pausedAt >= 0) {
            videoView.seekTo(pausedAt);
            startPlayLogic();
        }
    }

    /** Stops the video and forgets where it was. */
    public void release() {
        videoView.stopPlayback();
        pausedAt = -1;
        playButton.setText("播放");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchWidget) {
            return super.onTouchEvent(event);
        }
        // Only a sideways swipe is handled, when the finger lifts. A full width moves a fixed 100
        // seconds, so 540 px on a 1080 px view seeks 50 s ahead. GSYVideoPlayer scales the swipe
        // to the video's duration and also sets brightness and volume with vertical swipes.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = videoView.getCurrentPosition();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                int duration = videoView.getDuration();
                if (Math.abs(dx) > getWidth() / 20f && duration > 0) {
                    // A swipe across the whole width moves 100 seconds.
                    int target = downPosition + (int) (dx / getWidth() * 100000);
                    videoView.seekTo(Math.max(0, Math.min(duration, target)));
                }
                return true;
        }
        return true;
    }
}

// Stand-in for the Aliyun player view module (not served): plays a URL in an Android VideoView with title/control bars, retry and replay, and small/full screen modes.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;

public class AliyunVodPlayerView extends FrameLayout {
    private final VideoView videoView;
    private final LinearLayout titleBar;
    private final LinearLayout controlBar;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView fullButton;
    private final TextView stateButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliyunLocalSource source;
    private boolean autoPlay;
    private boolean completed;
    private boolean playingBeforeStop;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnRePlayListener onRePlayListener;
    private OnPlayStateChangeListener onPlayStateChangeListener;
    private ControlView.OnShowMoreClickListener onShowMoreClickListener;
    private ControlView.OnBackClickListener onBackClickListener;
    private OnFullSmallClick onFullSmallClick;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                seekBar.setMax(Math.max(0, videoView.getDuration()));
                seekBar.setProgress(videoView.getCurrentPosition());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        titleBar = new LinearLayout(context);
        TextView back = text("返回", pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenMode == AliyunScreenMode.Full) {
                    changeScreenMode(AliyunScreenMode.Small);
                    if (onFullSmallClick != null) {
                        onFullSmallClick.onTargetModeChange(false);
                    }
                } else if (onBackClickListener != null) {
                    onBackClickListener.onClick();
                }
            }
        });
        TextView more = text("更多", pad);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowMoreClickListener != null) {
                    onShowMoreClickListener.showMore();
                }
            }
        });
        titleBar.addView(back);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(more);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = text("播放", pad);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        fullButton = text("全屏", pad);
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toFull = screenMode == AliyunScreenMode.Small;
                changeScreenMode(toFull ? AliyunScreenMode.Full : AliyunScreenMode.Small);
                if (onFullSmallClick != null) {
                    onFullSmallClick.onTargetModeChange(toFull);
                }
            }
        });
        controlBar.addView(playButton);
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controlBar.addView(fullButton);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Shown after an error ("重试") or at the end ("重播").
        stateButton = text("", pad);
        stateButton.setVisibility(GONE);
        stateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateButton.setVisibility(GONE);
                if (completed) {
                    completed = false;
                    videoView.seekTo(0);
                    start();
                    if (onRePlayListener != null) {
                        onRePlayListener.onReplaySuccess();
                    }
                } else {
                    prepare();
                    start();
                    if (onPlayStateChangeListener != null) {
                        onPlayStateChangeListener.onReTry(false);
                    }
                }
            }
        });
        addView(stateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekBar.setMax(Math.max(0, mp.getDuration()));
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                playButton.setText("播放");
                stateButton.setText("重播");
                stateButton.setVisibility(VISIBLE);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playButton.setText("播放");
                stateButton.setText("重试");
                stateButton.setVisibility(VISIBLE);
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra, "播放出错");
                }
                return true;
            }
        });
    }

    private TextView text(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setLocalSource(AliyunLocalSource source) {
        this.source = source;
        prepare();
        if (autoPlay) {
            start();
        }
    }

    private void prepare() {
        completed = false;
        stateButton.setVisibility(GONE);
        if (source != null && !TextUtils.isEmpty(source.getSource())) {
            videoView.setVideoURI(Uri.parse(source.getSource()));
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void start() {
        if (source == null) {
            return;
        }
        videoView.start();
        playButton.setText("暂停");
        handler.removeCallbacks(progress);
        handler.post(progress);
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.onStart();
        }
    }

    public void pause() {
        videoView.pause();
        playButton.setText("播放");
        handler.removeCallbacks(progress);
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.onPause();
        }
    }

    public void onResume() {
        if (playingBeforeStop) {
            playingBeforeStop = false;
            start();
        }
    }

    public void onStop() {
        playingBeforeStop = videoView.isPlaying();
        if (playingBeforeStop) {
            pause();
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        source = null;
    }

    /** Full turns the activity to landscape and hides the system bars; Small turns it back. */
    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        Activity activity = activity();
        if (activity != null) {
            boolean full = mode == AliyunScreenMode.Full;
            activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setSystemUiVisibility(full ? SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        }
        fullButton.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    /** Shows or hides the seek bar of the control bar. */
    public void setControlTimeAndSeekBar(boolean show) {
        seekBar.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** Shows or hides the full-screen button. */
    public void setFullScreenShow(boolean show) {
        fullButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        onPlayStateChangeListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    /** The back button of the small screen. */
    public void setmOnBackClickListener(ControlView.OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnFullSmallClick(OnFullSmallClick listener) {
        onFullSmallClick = listener;
    }

    public interface OnPlayStateChangeListener {
        void onPause();

        void onStart();

        /** After a failed play, the retry button started it again. */
        void onReTry(boolean isAuto);
    }

    public interface OnFullSmallClick {
        void onTargetModeChange(boolean isFullScreen);
    }
}

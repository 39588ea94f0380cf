// Stand-in for the JCVideoPlayer fork (not served in this form): plays a URL in an Android VideoView with a title bar and controls; one player plays at a time and can go full screen.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

public class JCVideoPlayer extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /** The player that plays now (at most one). */
    static JCVideoPlayer current;

    protected final VideoView videoView;
    protected final LinearLayout topBar;
    protected final TextView backView;
    protected final TextView titleView;
    protected final LinearLayout bottomBar;
    protected final TextView playView;
    protected final SeekBar seekBar;
    protected final TextView timeView;
    protected final TextView fullscreenView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected String url;
    protected int screen = SCREEN_LAYOUT_NORMAL;
    protected boolean goneBackImage;
    protected MyVideoInterface myVideoInterface;
    protected OnClickBackListener onClickBackListener;
    protected OnClickFullscreenListener onClickFullscreenListener;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                seekBar.setMax(Math.max(duration, 0));
                seekBar.setProgress(position);
                timeView.setText(format(position) + "/" + format(duration));
                if (myVideoInterface != null) {
                    myVideoInterface.onPlayingProgress(position, duration);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backView = barText("返回", pad);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBackListener != null) {
                    onClickBackListener.onClickBack();
                } else {
                    backPress();
                }
            }
        });
        titleView = barText("", pad);
        topBar.addView(backView);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        playView = barText("播放", pad);
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playView.setText("播放");
                } else if (current == JCVideoPlayer.this) {
                    videoView.start();
                    playView.setText("暂停");
                } else {
                    startVideo();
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
        timeView = barText("00:00/00:00", pad);
        fullscreenView = barText("全屏", pad);
        fullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen == SCREEN_WINDOW_FULLSCREEN) {
                    if (onClickFullscreenListener != null) {
                        onClickFullscreenListener.onClickFullLittle();
                    }
                    exitFullscreen();
                } else {
                    if (onClickFullscreenListener != null) {
                        onClickFullscreenListener.onClcikFullBig();
                    }
                    startWindowFullscreen();
                }
            }
        });
        bottomBar.addView(playView);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottomBar.addView(timeView);
        bottomBar.addView(fullscreenView);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (myVideoInterface != null) {
                    myVideoInterface.onPlayPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playView.setText("播放");
                handler.removeCallbacks(progress);
                if (myVideoInterface != null) {
                    myVideoInterface.onPlayCompleted();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playView.setText("播放");
                handler.removeCallbacks(progress);
                if (myVideoInterface != null) {
                    myVideoInterface.onError();
                }
                return true;
            }
        });
        updateBars();
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static String format(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** objects[0], if given, is the title. */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen == SCREEN_WINDOW_FULLSCREEN ? SCREEN_WINDOW_FULLSCREEN : this.screen;
        titleView.setText(objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "");
        return url != null;
    }

    public void setMyVideoInterface(MyVideoInterface myVideoInterface) {
        this.myVideoInterface = myVideoInterface;
    }

    public void startVideo() {
        if (url == null) {
            return;
        }
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playView.setText("暂停");
        handler.removeCallbacks(progress);
        handler.postDelayed(progress, 1000);
    }

    /** Moves the player over the whole activity, in landscape. */
    public void startWindowFullscreen() {
        Activity activity = activity();
        if (activity == null || screen == SCREEN_WINDOW_FULLSCREEN || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        screen = SCREEN_WINDOW_FULLSCREEN;
        updateBars();
    }

    protected void exitFullscreen() {
        if (screen != SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        screen = SCREEN_LAYOUT_NORMAL;
        if (normalParent != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
            normalParent = null;
        }
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(normalOrientation);
        }
        updateBars();
    }

    protected void updateBars() {
        boolean full = screen == SCREEN_WINDOW_FULLSCREEN;
        backView.setVisibility(full || !goneBackImage ? VISIBLE : GONE);
        fullscreenView.setText(full ? "退出全屏" : "全屏");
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

    /** Stops and forgets the video. */
    protected void release() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        playView.setText("播放");
        exitFullscreen();
        if (current == this) {
            current = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (screen != SCREEN_WINDOW_FULLSCREEN && normalParent == null) {
            handler.removeCallbacks(progress);
            if (current == this) {
                current = null;
            }
        }
        super.onDetachedFromWindow();
    }

    /** Leaves full screen if the playing player is in it; true when it did. */
    public static boolean backPress() {
        if (current != null && current.screen == SCREEN_WINDOW_FULLSCREEN) {
            current.exitFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    public void setOnClickBackListener(OnClickBackListener listener) {
        this.onClickBackListener = listener;
    }

    public void setOnClickFullscreenListener(OnClickFullscreenListener listener) {
        this.onClickFullscreenListener = listener;
    }

    public interface OnClickBackListener {
        void onClickBack();
    }

    public interface OnClickBuyListener {
        /** Buy the episode shown. */
        void onClickBuy();

        /** Buy the whole course. */
        void onClickAllBuy();
    }

    public interface OnClickFullscreenListener {
        void onClcikFullBig();

        void onClickFullLittle();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

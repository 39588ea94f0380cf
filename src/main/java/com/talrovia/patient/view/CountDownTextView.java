/*
 * Turns a text view into a countdown button. startCountDown disables the view unless it was made
 * clickable, shows the remaining count with an optional prefix and suffix on each tick of a
 * CountDownTimer, and at the end restores the normal text and the enabled state. The setters only
 * store settings and return this, so they take effect on the next startCountDown. The unit set by
 * setIntervalUnit is both the tick length and the unit of the count, and the timer field doubles
 * as the "counting" flag that setNormalText checks.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A text button that counts down, e.g. "获取验证码" becomes "已发送(59s)" … and back. Configured
 * through its chained setters; startCountDown(time) counts time units of setIntervalUnit.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        void onTick(long time);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    /**
     * All three texts are empty by default, so the view stays blank until setNormalText is called.
     */
    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    private boolean closeKeepCountDown;
    private boolean countDownClickable;
    private boolean showFormatTime;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownStartListener startListener;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        // While a count is running, the new text is only stored and shown when the count ends;
        // otherwise it shows at once.
        if (timer == null) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.countDownPrefix = prefix;
        this.countDownSuffix = suffix;
        return this;
    }

    /**
     * Whether the count goes on after the view has left the window (false: it stops there).
     */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        this.closeKeepCountDown = closeKeepCountDown;
        return this;
    }

    /**
     * Whether the view can be clicked while it counts.
     */
    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    /**
     * true: the remaining time shows as mm:ss (or HH:mm:ss); false: as a number of units.
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit intervalUnit) {
        this.intervalUnit = intervalUnit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        this.startListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public void startCountDown(long time) {
        // Any earlier timer is cancelled first, so a second call restarts the count rather than
        // running two timers that both write the text.
        cancel();
        // Each tick lasts one unit, so with SECONDS the interval is 1000 ms.
        final long interval = intervalUnit.toMillis(1);
        // With countDownClickable false, which is the default, the view is disabled for the whole
        // count.
        setEnabled(countDownClickable);
        if (startListener != null) {
            startListener.onStart();
        }
        // Shows the full count right away, before the timer's own ticks arrive.
        showRemaining(time);
        timer = new CountDownTimer(intervalUnit.toMillis(time), interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole units so the shown value doesn't drop early: 59400 ms left
                // with a 1000 ms interval gives (59400 + 999) / 1000 = 60.
                long remaining = (millisUntilFinished + interval - 1) / interval;
                showRemaining(remaining);
                if (tickListener != null) {
                    tickListener.onTick(remaining);
                }
            }

            @Override
            public void onFinish() {
                // The timer is cleared before the finish listener runs, so a setNormalText call
                // from that listener shows at once.
                timer = null;
                setEnabled(true);
                setText(normalText);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    private void showRemaining(long remaining) {
        String time;
        if (showFormatTime) {
            // remaining is counted in intervalUnit, so it is converted to seconds for the clock
            // format: 3725 s gives "01:02:05" and 125 s gives "02:05".
            long seconds = intervalUnit.toSeconds(remaining);
            time = seconds >= 3600
                    ? String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                    : String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            time = String.valueOf(remaining);
        }
        setText(countDownPrefix + time + countDownSuffix);
    }

    /**
     * Stopping the timer this way skips onFinish, so neither the finish listener nor the text and
     * enabled-state reset runs.
     */
    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With closeKeepCountDown false, which is the default, leaving the window stops the count;
        // with true the timer keeps ticking and keeps updating this detached view.
        if (!closeKeepCountDown) {
            cancel();
        }
    }
}

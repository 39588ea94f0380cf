/*
 * Shows a ringing alarm over the lock screen for the SceneAlarmClock passed in the launching
 * intent, playing its sound through a CentralManager and showing the current time. All timed work
 * runs on one main-thread Handler: a minute-boundary clock refresh, a 360000 ms (six-minute)
 * auto-snooze while ringing, a one-second snooze countdown and the close task. When the clock's
 * lazy value is above zero, tapping the screen snoozes for lazy minutes. The clock's cycle counter
 * limits the number of rings. Dragging the close control more than 100 px to the right stops the
 * alarm and returns to MainActivity. closeClock() releases the sound, broadcast and wake lock, and
 * the clockOver flag makes onDestroy skip it when it has already run.
 */
package com.talrovia.patient.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StringUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import java.util.Calendar;

public class AlarmActivity extends com.talrovia.patient.activity.reportActivity.BaseActivity {

    public static final String EXTRA_ALARM = "extra_alarm";
    /**
     * 设备手机闹钟响铃，防止铃声一直响，在这个时间之后自动停止铃声
     */
    private static final int MUSIC_CONTINUE_TIME = 360000;
    private View parent;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvApm;
    private TextView tvTips;
    private View closeAlarmView;
    private PowerManager.WakeLock wakeLock;
    /**
     * Its cycle value is used as a remaining-ring counter: initUI sets it and startMusic
     * decrements it on every ring.
     */
    private SceneAlarmClock clock;
    /**
     * Set by closeClock() and by the missing-clock path, so onDestroy does not close the alarm a
     * second time.
     */
    private boolean clockOver = false;
    private CentralManager centralManager;
    /**
     * Stops everything, then reopens MainActivity on tab 2 with CLEAR_TOP, so an existing
     * MainActivity instance is reused rather than stacked again.
     */
    private Runnable closeClockTask = new Runnable() {
        @Override
        public void run() {
            closeClock("closeClockTask");
            Intent i = new Intent(AlarmActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("tab", 2);
            startActivity4I(i);
            finish();
        }
    };
    /**
     * Every runnable here is posted to and removed from this one Handler; removeCallbacks only
     * cancels work posted to the same Handler, so the Handler must not be replaced.
     */
    private Handler handler = new Handler();
    /**
     * Guards onSleepClick so that a second tap during a snooze does not restart the countdown or
     * post a duplicate updateTimeTask.
     */
    private boolean isGreedySleep = false;
    /**
     * Snooze time left, in seconds; set to lazy × 60 and decremented once per second by
     * updateGreedyTime.
     */
    private int greedyTime;
    private ActivityManager activityManger;
    /**
     * When the alarm has rung for MUSIC_CONTINUE_TIME without a tap, this resets the countdown and
     * snoozes as if tapped. If no cycles remain, onSleepClick does nothing.
     */
    private Runnable mMusicStopRunnable = new Runnable() {
        @Override
        public void run() {
            greedyTime = clock.getLazy() * 60;
            onSleepClick();
        }
    };
    private Runnable mUpdateCurTimeRunnable = new Runnable() {
        @Override
        public void run() {
            setCurTime();
        }
    };
    private Music music = new Music();
    private int startX;
    private int originalX;
    private int originalY;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    // The resting position is captured on the first touch only, and the up handler
                    // uses it to snap the control back.
                    if (originalX == 0) {
                        originalX = (int) closeAlarmView.getX();
                        originalY = (int) closeAlarmView.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int newX = (int) event.getX();
                    int i = newX - startX;//偏移量
                    // Only movement to the right moves the control. startX advances after each
                    // move, so each event shifts the control by the distance since the previous
                    // event.
                    if (i > 0) {
                        int l = (int) (closeAlarmView.getX() + i);
                        closeAlarmView.layout(l, originalY, l + closeAlarmView.getWidth(), originalY + closeAlarmView.getHeight());
                        startX = newX;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A net drag of more than 100 px past the resting x counts as a close. The
                    // task is removed before it is posted so that repeated gestures queue it only
                    // once.
                    if (closeAlarmView.getX() - originalX > 100) {
                        handler.removeCallbacks(closeClockTask);
                        handler.post(closeClockTask);
                    }
                    closeAlarmView.layout(originalX, originalY, originalX + closeAlarmView.getWidth(), originalY + closeAlarmView.getHeight());
                    break;
                default:
                    break;
            }
            // Consuming every event keeps this view receiving the MOVE and UP events of the
            // gesture.
            return true;
        }
    };
    private Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            updateGreedyTime();
        }
    };


    private void closeClock(String from) {
        LogUtil.log(TAG + " closeClock---------------from:" + from);
        // Cancels the snooze countdown and the auto-snooze, so nothing restarts the sound after
        // this point.
        handler.removeCallbacks(updateTimeTask);
        sendBroadcast(new Intent("action_brocast_alarm_stop"));
        handler.removeCallbacks(mMusicStopRunnable);
        centralManager.musicStop(music);
        // The wake lock is not reference-counted, so this one release undoes all earlier acquires.
        // Setting it to null stops updateGreedyTime from acquiring it again.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        clockOver = true;
    }

    private void setCurTime() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (DateFormat.is24HourFormat(mContext)) {
            tvApm.setVisibility(View.GONE);
            tvHour.setText(StringUtil.DF_2.format(hour));
        } else {
            tvApm.setVisibility(View.VISIBLE);
            boolean am = TimeUtill.isAM(hour, minute);
            if (am) {
                tvApm.setText(R.string.am);
            } else {
                tvApm.setText(R.string.pm);
            }
            tvHour.setText(String.valueOf(TimeUtill.getHour12(hour)));
        }
        tvMinute.setText(StringUtil.DF_2.format(minute));
        // Schedules the next refresh for the next whole minute. At 07:15:42 the target is
        // 07:16:00, giving a delay of about 18000 ms; the milliseconds are not zeroed, so the
        // refresh lands a fraction of a second after the minute.
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.MINUTE, 1);
        long interval = c.getTimeInMillis() - System.currentTimeMillis();
        handler.postDelayed(mUpdateCurTimeRunnable, interval);
    }

    private void startMusic() {
        LogUtil.logTemp(TAG + "   打开音乐");
        centralManager.musicStart(music);
        // With lazy > 0, initUI sets cycle to 6 and the first ring leaves 5. Each snooze allows up
        // to five snoozes and six rings. At cycle 0 the auto-snooze is still scheduled, but
        // onSleepClick refuses it.
        clock.setCycle(clock.getCycle() - 1);
        if (clock.getLazy() > 0 && clock.getCycle() >= 0) {
            greedyTime = clock.getLazy() * 60;
            handler.postDelayed(mMusicStopRunnable, MUSIC_CONTINUE_TIME);
        }
    }

    private void updateGreedyTime() {
        if (clock.getLazy() == 0) {
            return;
        }
        LogUtil.log(TAG + " updateGreedyTime greedyTime:" + greedyTime + ",cycle:" + clock.getCycle());
        if (greedyTime > 0) {
            // Formats the countdown as minutes and padded seconds; for example, 125 seconds gives
            // m = 2 and s = 5, shown as "-2:05".
            int m = greedyTime / 60;
            int s = greedyTime % 60;
            String timeStr = "-" + m + ":" + StringUtil.DF_2.format(s);
            String timeTips = getString(R.string.greedy_slee_time, timeStr);
            tvTips.setText(timeTips);
            greedyTime--;
            handler.postDelayed(updateTimeTask, 1000);
        } else {
            isGreedySleep = false;
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            // Brings this alarm's task back to the foreground in case the user left it during the
            // snooze, then rings again. The tip checks cycle after startMusic has decremented it.
            activityManger.moveTaskToFront(getTaskId(), 0);
            startMusic();
            if (clock.getCycle() > 0) {
                tvTips.setText(R.string.click_sleep);
            } else {
                tvTips.setText(null);
            }
        }
    }

    public void findView() {
        parent = findViewById(R.id.parent);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvApm = (TextView) findViewById(R.id.time_unit);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        closeAlarmView = findViewById(R.id.close_alarm);
        ImageView ivAlarmPic = (ImageView) findViewById(R.id.iv_alarm_pic);
        SleepUtil.MeasureIv(this, ivAlarmPic, R.drawable.scene_pic_phonealarm_bg);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SPUtils.saveFlagTimestap("CLOCK_RING_TIMESTEP");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED // 锁屏显示
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 解锁(不是解锁屏幕)
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON // 打开屏幕
        );
        setContentView(R.layout.activity_alarm);
        // The views must be found before initListener and initUI run, because both use them.
        findView();
        initListener();
        initUI();
        LogUtil.logTemp(TAG + "      闹钟初始化");
        sendBroadcast(new Intent("action_brocast_stop_time_tick"));
    }

    public void initListener() {
        closeAlarmView.setOnTouchListener(onTouchListener);
    }

    public void initUI() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
        // Non-reference-counted, so the repeated acquire() calls at the end of each snooze never
        // need a matching release each.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        activityManger = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        clock = (SceneAlarmClock) getIntent().getSerializableExtra(EXTRA_ALARM);
        LogUtil.log(TAG + " initUI clock:" + clock);
        // Without a clock there is nothing to ring. clockOver is set so onDestroy skips
        // closeClock, which would need the centralManager that this path never creates.
        if (clock == null) {
            clockOver = true;
            finish();
        } else {
            if (clock.getLazy() > 0) {//贪睡
                parent.setOnClickListener(this);
            }
            clockOver = false;
            setCurTime();
            if (clock.getLazy() > 0) {
                // Cycles are only meaningful when snoozing is enabled; otherwise the snooze tip is
                // hidden and the clock's own cycle value is left unchanged.
                clock.setCycle(6);//循环有意义
            } else {
                tvTips.setVisibility(View.GONE);
            }
            centralManager = SceneUtils.getCenteralManager(mContext, SceneUtils.SLEEP_SCENE_ID);
            centralManager.setSender(TAG);
            centralManager.sleepAidStop(false);//闹钟响起时停止助眠
            music.musicType = Music.MusicType.ALARM;
            music.musicFrom = Music.MusicFrom.LOCAL;
            // The clock's sequence id and volume are narrowed to short and byte for the local
            // music config.
            music.musicFromConfig = new Music.MusicFromConfigLocalOther((short) clock.getMusicSeqid());
            music.voloume = (byte) clock.getVolum();
            LogUtil.log(TAG + " initUI music:" + music);
            startMusic();
            if (SceneUtils.getAlarmDeviceType(SceneUtils.SLEEP_SCENE_ID) == -1 && GlobalInfo.getSceneStatus()) {
                GlobalInfo.mNoStartAlarmShow = false;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent:
                onSleepClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The minute refresh is not cancelled by closeClock, so it is removed here in every case.
        handler.removeCallbacks(mUpdateCurTimeRunnable);
        LogUtil.log(TAG + " onDestroy----------------clockOver:" + clockOver);
        if (!clockOver) {
            closeClock("onDestroy");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing the Back key-down stops Back from dismissing the ringing alarm; the drag
        // gesture is the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; the clock is read in initUI, so the alarm already
        // showing is not changed here.
        this.setIntent(intent);
    }


    protected void onSleepClick() {
        LogUtil.log(TAG + " sleep again-----------clock:" + clock);
        // Snoozes only while rings remain and no snooze is running. It cancels the auto-snooze and
        // stops the sound, then starts the countdown that rings again at zero.
        if (clock.getCycle() > 0 && !isGreedySleep) {
            isGreedySleep = true;
            handler.removeCallbacks(mMusicStopRunnable);
            centralManager.musicStop(music);
            updateGreedyTime();
        }
    }
}

package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.AlarmActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.SleepActivity;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.manager.AppManager;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.SleepUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The sleep-aid scene (SleepActivity) and the alarm (AlarmActivity), which nothing in the app opens:
 * reached by their Intents. The scene's sleep aid is the phone (the scenes name no lamp), its monitor the bound SleepDot.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepSceneTest extends DevicesTestBase {

    @Test
    public void sleepSceneStartsAndStopsAndTheAlarmSnoozesAndCloses() {
        TestSupport.signIn();
        SleepDotStandIn dot = bound(new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C"));
        SleepActivity sleep = TestSupport.start(SleepActivity.class);
        // the scene connects its monitor (the user logs in on it; its id is read last)
        assertTrue(TestSupport.runUntil(() -> dot.requests.contains((byte) 0x11), 3000));
        TestSupport.run(300);
        assertTrue(TestSupport.texts(sleep).contains(string(R.string.sleep_scene_stopped)));
        TestSupport.click(sleep.findViewById(R.id.btn_scene));
        List<String> running = TestSupport.texts(sleep);
        assertTrue(running.toString(), running.contains(string(R.string.sleep_scene_running)) && GlobalInfo.getSceneStatus());
        assertTrue(running.contains(string(R.string.monitor_device_state, com.talrovia.patient.utils.SleepUtil.getDeviceTypeName(16),
                string(R.string.device_connected))));
        // the phone, the scene's sleep aid, is started with the scene and stopped with it
        assertTrue(AppManager.getInstance(sleep).sleepAidIsRunningSync());
        TestSupport.click(sleep.findViewById(R.id.btn_scene));
        assertTrue(TestSupport.texts(sleep).contains(string(R.string.sleep_scene_stopped)));
        assertTrue(!AppManager.getInstance(sleep).sleepAidIsRunningSync());

        // the alarm rings; a tap snoozes it for its 5 minutes; a swipe to the right stops it and goes to the app
        SceneAlarmClock clock = new SceneAlarmClock();
        clock.setHour(7);
        clock.setLazy(5);
        clock.setIsOpen(1);
        AlarmActivity alarm = TestSupport.start(AlarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra(AlarmActivity.EXTRA_ALARM, clock));
        TestSupport.click(alarm.findViewById(R.id.parent));
        String snooze = ((android.widget.TextView) alarm.findViewById(R.id.tv_tips)).getText().toString();
        assertTrue(snooze, snooze.equals(string(R.string.greedy_slee_time, "-5:00")) || snooze.equals(string(R.string.greedy_slee_time, "-4:59")));
        View handle = alarm.findViewById(R.id.close_alarm);
        long t = android.os.SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 400, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 400, 10, 0));
        assertEquals(2, TestSupport.next(MainActivity.class).getIntExtra("tab", 0));
        assertTrue(alarm.isFinishing());
        assertTrue(TestSupport.start(AlarmActivity.class).isFinishing()); // an alarm screen without its alarm closes
    }

    /** The SA1001_2 lamp's novice guides (main, control, alarm) are played from guide pictures. */
    @Test
    public void theAromaLampGuidesArePlayedFromGuidePictures() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        for (SleepUtil.NoviceGuideType type : new SleepUtil.NoviceGuideType[]{SleepUtil.NoviceGuideType.SAB_MAIN,
                SleepUtil.NoviceGuideType.SAB_CONTROL, SleepUtil.NoviceGuideType.SAB_ALARM_DETAIL}) {
            for (int frame : DialogUtil.getCurrentPics(type)) {
                assertTrue(res.getResourceName(frame), res.getResourceName(frame).contains(":drawable/aroma_sa1001_guide_"));
            }
        }
    }
}

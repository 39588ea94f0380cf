/*
 * Sets a bed time on the edit screen and checks that the main screen later schedules an
 * AlarmManager alarm for AlarmNotificationReceiver half an hour earlier. Firing that alarm's
 * PendingIntent must show the sleep notification. The second test checks the discard dialog and
 * the reminder switch. Each test runs with the default time zone moved so that local time is about
 * 9 in the morning, and it is restored afterwards. reminderAt reads trigger times through that
 * zone.
 */
package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.EditBedTimeActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.broadcastreceiver.AlarmNotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

/** Bed time set from the 训练 page, and the bedtime reminder scheduled from it. */
@RunWith(RobolectricTestRunner.class)
public class BedtimeTest {
    /**
     * The default zone from before the test, kept so that restore can put it back.
     */
    private TimeZone zone;

    /** The reminder is set for today only, so the tests run where it is about 9 in the morning. */
    @Before
    public void morning() {
        zone = TimeZone.getDefault();
        // The current hour in GMT, used to pick the offset that makes local time 9.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // For example, at GMT hour 3 the offset is +6, and at hour 22 it is 9 - 22 = -13, which is
        // below -12, so 33 - 22 = 11 is used and local time is 9 the next day. Offsets therefore
        // stay between -12 and +11, and minutes are left as they are.
        int offset = 9 - hour < -12 ? 33 - hour : 9 - hour;
        // "%+03d" gives zone ids such as "GMT+06:00" or "GMT-03:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void setsTheBedtimeAndRemindsBeforeIt() throws Exception {
        TestSupport.signIn();
        ActivityController<MainActivity> main = Advice.adviceTab();
        // The default bed time is 22:30 and the wake time 06:30.
        TestSupport.await(main.get(), "22:30 ~ 06:30");
        TestSupport.click(main.get().findViewById(R.id.bedtime_uptime_layout));
        EditBedTimeActivity edit = TestSupport.follow(EditBedTimeActivity.class);
        NumberPicker hours = (NumberPicker) ((ViewGroup) edit.findViewById(R.id.options_picker_layout)).getChildAt(0);
        TestSupport.run(1_000);
        // Moving the hour from 22 to 23 moves the whole window, so the screen later shows 23:30 ~
        // 07:30.
        hours.setValue(23);
        TestSupport.click(edit.findViewById(R.id.btn_save_time));
        assertTrue(TestSupport.runUntil(edit::isFinishing, 10_000));

        main.pause().resume();
        TestSupport.await(main.get(), "23:30 ~ 07:30");
        TestSupport.run(1_000); // the tabs' own requests of the resume come back before the screen goes
        // The screen is destroyed fully so that the next start runs the scheduling code again.
        main.pause().stop().destroy();

        // The next start of the main screen schedules the reminder half an hour before the new bed time.
        TestSupport.start(MainActivity.class);
        AlarmManager alarms = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Bed time 23:30 minus 30 minutes means the alarm is looked for at 23:00.
        assertTrue(TestSupport.runUntil(() -> reminderAt(alarms, 23, 0) != null, 10_000));
        // Sending the PendingIntent stands in for the alarm going off and runs the receiver, which
        // posts the notification.
        reminderAt(alarms, 23, 0).operation.send();
        TestSupport.run(200);
        NotificationManager notifications = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("睡眠提示", shadowOf(shown).getContentTitle().toString());
        assertEquals("还有30分钟就到上床时间了，准备休息吧", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void aChangeIsAskedAboutOnLeavingAndTheSwitchTurnsTheReminderOff() {
        TestSupport.signIn();
        TestSupport.start(MainActivity.class);
        AlarmManager alarms = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
        // With the default 22:30 bed time, the reminder is at 22:00.
        assertTrue(TestSupport.runUntil(() -> reminderAt(alarms, 22, 0) != null, 10_000));

        EditBedTimeActivity edit = TestSupport.start(EditBedTimeActivity.class);
        TestSupport.run(1_000);
        ((NumberPicker) ((ViewGroup) edit.findViewById(R.id.options_picker_layout)).getChildAt(0)).setValue(21);
        Advice.back(edit);
        assertTrue(TestSupport.texts(TestSupport.dialog().getWindow().getDecorView()).contains("上床提醒设置已经修改, 是否保存?"));
        // Choosing "放弃" leaves without saving, so the next edit screen must still show hour 22.
        TestSupport.clickInDialog("放弃");
        assertTrue(edit.isFinishing());

        EditBedTimeActivity again = TestSupport.start(EditBedTimeActivity.class);
        TestSupport.run(1_000);
        assertEquals("22", again.getHour());
        ((SwitchButton) again.findViewById(R.id.checkbox_clock_notification)).setChecked(false);
        TestSupport.click(again.findViewById(R.id.btn_save_time));
        assertTrue(TestSupport.runUntil(again::isFinishing, 10_000));
        TestSupport.start(MainActivity.class);
        assertTrue(TestSupport.runUntil(() -> reminderAt(alarms, 22, 0) == null, 10_000));
    }

    /** The alarm that App.alarmNotification set for AlarmNotificationReceiver at hour:minute, or null. */
    private static ShadowAlarmManager.ScheduledAlarm reminderAt(AlarmManager alarms, int hour, int minute) {
        // The first matching alarm is returned. Hour and minute are read in the default zone that
        // morning() set.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Alarms meant for other receivers are skipped even when their time matches.
            if (AlarmNotificationReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && at.get(Calendar.HOUR_OF_DAY) == hour && at.get(Calendar.MINUTE) == minute) {
                return alarm;
            }
        }
        return null;
    }
}

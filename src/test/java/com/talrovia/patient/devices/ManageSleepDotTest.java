package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.reportActivity.SleepDotDetailActivity;
import com.talrovia.patient.activity.reportActivity.SleepTime1Activity;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.SleepUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Manage a SleepDot monitor (the automatic monitoring time, stopping the collection, unbinding). */
@RunWith(RobolectricTestRunner.class)
public class ManageSleepDotTest extends DevicesTestBase {

    /** the detail screen of the bound SleepDot, opened from the device list, once it is connected */
    private static SleepDotDetailActivity detail(SleepDotStandIn dot) {
        DeviceActivity devices = deviceList();
        ListView list = devices.findViewById(R.id.listView);
        // The bound device is the only one, so it is the list's first child.
        list.performItemClick(list.getChildAt(0), 0, 0);
        SleepDotDetailActivity detail = TestSupport.follow(SleepDotDetailActivity.class);
        assertTrue(TestSupport.runUntil(() -> dot.requests.contains((byte) 0x40), 5000));
        return detail;
    }

    private static SleepTime1Activity monitorTime(SleepDotDetailActivity detail) {
        TestSupport.click(detail.findViewById(R.id.device_monitor_time));
        SleepTime1Activity time = TestSupport.follow(SleepTime1Activity.class);
        // Half a second lets the screen build its wheels before they are dragged.
        TestSupport.run(500);
        return time;
    }

    @Test
    public void setsTheMonitoringTimeStopsCollectionAndUnbinds() {
        TestSupport.signIn();
        SleepDotStandIn dot = bound(new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C"));
        // version 103 must come back as versionName "1.03", as the wait below checks.
        dot.version = 103;
        SleepDotDetailActivity detail = detail(dot);
        // connected: the user logged in on the device, its battery shown
        assertEquals(Integer.parseInt(App.getUserData().getUserid()), dot.userId);
        TestSupport.await(detail, string(R.string.power_hight));
        // its new firmware is reported to the device cloud, whose answer becomes the account's devices
        assertTrue(TestSupport.runUntil(() -> "1.03".equals(GlobalInfo.user.getDevice((short) 16).versionName), 3000));
        // Storing the same object again must not drop the devices the cloud's answer put on the
        // account.
        App.setUserData(App.getUserData()); // the same account stored again (as the chat screen does) keeps them
        assertTrue(GlobalInfo.user.hasDevice((short) 16));

        // monitoring from 22:00 to 07:00: the device gets its start 1.5 h early and 90 minutes more
        SleepTime1Activity time = monitorTime(detail);
        // Dragging the start hour by -2 and the end hour by 7 gives 22:00 and 07:00, as the start
        // text and the stored range below confirm.
        drag(time.findViewById(R.id.hour), -2);
        TestSupport.click(time.findViewById(R.id.layout_end_time));
        drag(time.findViewById(R.id.hour), 7);
        assertEquals("22:00", ((android.widget.TextView) time.findViewById(R.id.tv_start_time)).getText().toString());
        TestSupport.click(time.findViewById(R.id.header_im_right));
        Dialog success = TestSupport.dialog();
        // 22:00 less 90 minutes is 20:30, hence btHour 20 and btMin 30. usCount 630 is the 540
        // minutes from 22:00 to 07:00 plus those 90.
        assertEquals(20, dot.sleepCfg.btHour);
        assertEquals(30, dot.sleepCfg.btMin);
        assertEquals(540 + 90, dot.sleepCfg.usCount);
        TestSupport.click(success.findViewById(R.id.iv_ok));
        assertTrue(time.isFinishing());
        // Reopened with the first detail screen's Intent, so the range is read back from storage,
        // not from the screen that set it.
        SleepDotDetailActivity again = TestSupport.start(SleepDotDetailActivity.class, detail.getIntent());
        assertTrue(TestSupport.texts(again).contains("22:00~07:00"));

        // another account on this phone has none of the first one's devices and sets its own time (23:00 to 08:00)
        UserData first = App.getUserData();
        TestSupport.signIn();
        assertFalse(GlobalInfo.user.hasDevice((short) 16));
        SleepDotDetailActivity other = TestSupport.start(SleepDotDetailActivity.class, detail.getIntent());
        assertFalse(TestSupport.texts(other).contains("22:00~07:00"));
        time = monitorTime(other);
        // Dragging by -1 and 8 gives 23:00 and 08:00 on this account's screen.
        drag(time.findViewById(R.id.hour), -1);
        TestSupport.click(time.findViewById(R.id.layout_end_time));
        drag(time.findViewById(R.id.hour), 8);
        TestSupport.click(time.findViewById(R.id.header_im_right));
        TestSupport.click(TestSupport.dialog().findViewById(R.id.iv_ok));
        assertTrue(TestSupport.texts(TestSupport.start(SleepDotDetailActivity.class, detail.getIntent())).contains("23:00~08:00"));
        // the first account again (as a restore): its own time, and its devices read back
        App.setUserData(first);
        assertTrue(GlobalInfo.user.hasDevice((short) 16));
        again = TestSupport.start(SleepDotDetailActivity.class, detail.getIntent());
        assertTrue(TestSupport.texts(again).contains("22:00~07:00"));

        // ending the collection (the device SDK)
        TestSupport.click(again.findViewById(R.id.end_sleep_time));
        // Polled because the tip appears only once the device SDK has answered.
        assertTrue(TestSupport.runUntil(() -> string(R.string.close_acquisition_success).equals(tip()), 2000));

        // unbinding: confirmed, the device leaves the list
        TestSupport.click(again.findViewById(R.id.tv_delete_device));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.click(confirm.findViewById(R.id.dialog_exit_confirm));
        assertTrue(TestSupport.runUntil(again::isFinishing, 3000));
        assertFalse(App.getUserData().hasDevice((short) 16));
        List<String> listed = TestSupport.texts(deviceList());
        // The list is opened again and must no longer name the product of type 16.
        assertFalse(listed.contains(SleepUtil.getProductName(16)));
    }

    @Test
    public void theBatteryRowOpensItsHelpPageAndTheListShowsItsEmptyViewOnceTheLastDeviceGoes() {
        TestSupport.signIn();
        SleepDotStandIn dot = bound(new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C"));
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        TestSupport.runUntil(() -> main.findViewById(R.id.add_device) != null && main.findViewById(R.id.add_device).isShown(), 3000);
        TestSupport.click(main.findViewById(R.id.add_device));
        // The list is built through a controller rather than followed, so the test can pause it
        // while the detail screen runs and resume it after unbinding.
        ActivityController<DeviceActivity> devices = Robolectric.buildActivity(DeviceActivity.class, TestSupport.next(DeviceActivity.class)).setup();
        ListView list = devices.get().findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        devices.pause();
        SleepDotDetailActivity detail = TestSupport.follow(SleepDotDetailActivity.class);
        assertTrue(TestSupport.runUntil(() -> dot.requests.contains((byte) 0x40), 5000));

        // the battery row of the connected device opens the page on changing its battery
        TestSupport.click(detail.findViewById(R.id.device_power));
        WebViewActivity page = TestSupport.follow(WebViewActivity.class);
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.sleepdevice.example:8080/desc/sleepdot502t_change_battery?"));

        // unbinding the only device: back on the list, its empty view shows
        TestSupport.click(detail.findViewById(R.id.tv_delete_device));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_confirm));
        assertTrue(TestSupport.runUntil(detail::isFinishing, 3000));
        // Resuming makes the list read the account's devices again, now none, so the list hides
        // and the empty view shows.
        devices.resume();
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(devices.get().findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void monitoringTimeRules() {
        TestSupport.signIn();
        SleepDotStandIn dot = bound(new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C"));
        SleepDotDetailActivity detail = detail(dot);

        // less than 3 hours is refused on the screen and nothing reaches the device
        SleepTime1Activity time = monitorTime(detail);
        // This pair of drags gives a range under three hours, which the tip asserted below
        // confirms.
        drag(time.findViewById(R.id.hour), 1);
        TestSupport.click(time.findViewById(R.id.layout_end_time));
        drag(time.findViewById(R.id.hour), 3);
        TestSupport.click(time.findViewById(R.id.header_im_right));
        assertEquals(string(R.string.tips_sleep_time_too_short), tip());
        assertFalse(time.isFinishing());
        // sleepCfg stays null, since nothing was written to the device.
        assertNull(dot.sleepCfg);

        // with Bluetooth off the device SDK answers so, and the screen says it
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        TestSupport.click(detail.findViewById(R.id.end_sleep_time));
        assertTrue(TestSupport.runUntil(() -> string(R.string.not_bluetooth).equals(tip()), 2000));
    }

    @Test
    public void theTimeScreenLeavesNoWheelThreadBehindOnceClosed() throws InterruptedException {
        TestSupport.signIn();
        SleepDotStandIn dot = bound(new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C"));
        SleepDotDetailActivity detail = detail(dot);
        TestSupport.click(detail.findViewById(R.id.device_monitor_time));
        ActivityController<SleepTime1Activity> screen = Robolectric.buildActivity(SleepTime1Activity.class, TestSupport.next(SleepTime1Activity.class)).setup();
        TestSupport.run(500);

        // turning the hour wheel runs it on a timer thread of its own
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        drag(screen.get().findViewById(R.id.hour), 1);
        Set<Thread> wheel = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            // A new thread counts as the wheel's when its stack shows ScheduledThreadPoolExecutor.
            if (!before.contains(thread) && Arrays.toString(stack).contains("ScheduledThreadPoolExecutor")) {
                wheel.add(thread);
            }
        });
        assertFalse(wheel.isEmpty());

        // once the screen is closed, that thread ends with it
        screen.get().finish();
        // Drives the screen through pause, stop and destroy after finish, as closing it does.
        screen.pause().stop().destroy();
        for (Thread thread : wheel) {
            // Each thread gets up to 2 seconds to end before isAlive is checked.
            thread.join(2000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }
}

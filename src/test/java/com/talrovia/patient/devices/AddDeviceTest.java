/*
 * Covers the device list and the add flow. The flow goes from choosing a device type, through the
 * Bluetooth search, binding and the result dialog, to setting the sleep time. The bound device is
 * stored in the user data under type 16 and then appears in the list. The second test covers the
 * type catalogue: the offline tip, fetching and caching the catalogue once a network is back, and
 * refusing a type that counts as the same monitor as a bound one. Screens are reached through
 * DevicesTestBase helpers together with TestSupport.
 */
package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.reportActivity.AddBleDeviceActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.reportActivity.SelectDeviceActivity2;
import com.talrovia.patient.activity.reportActivity.SetSleepTimeActivity;
import com.talrovia.patient.fragment.reportFragment.SearchBleDevice1Activity;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.SleepUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** List my devices and add one (pick the type, search over Bluetooth, bind, the bind result). */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends DevicesTestBase {

    @Test
    public void addsASleepDotFoundOverBluetooth() {
        TestSupport.signIn();
        DeviceActivity devices = deviceList();
        // A signed-in user with no devices sees the empty-list text.
        assertTrue(TestSupport.texts(devices).contains(string(R.string.devices_empty)));

        TestSupport.click(devices.findViewById(R.id.add_rl));
        SelectDeviceActivity2 select = TestSupport.follow(SelectDeviceActivity2.class);
        TestSupport.clickText(select.findViewById(R.id.lv_devices), "睡眠精灵2代");
        Intent install = TestSupport.next(AddBleDeviceActivity.class);
        // This catalogue entry carries device type 16 to the install screen.
        assertEquals(16, install.getShortExtra("deviceType", (short) 0));
        AddBleDeviceActivity add = TestSupport.start(AddBleDeviceActivity.class, install);
        TestSupport.click(add.findViewById(R.id.btn_next));
        SearchBleDevice1Activity search = TestSupport.follow(SearchBleDevice1Activity.class);

        // A device with a fixed address and name, used to advertise over Bluetooth.
        SleepDotStandIn dot = new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C");
        // The search is given 500 ms to start before the first advertisement.
        TestSupport.run(500);
        dot.advertise();
        // Advertising twice checks that the same device is listed once.
        dot.advertise();
        ListView found = search.findViewById(R.id.list);
        TestSupport.await(found, dot.name);
        // One row despite two advertisements, so results are keyed by device.
        assertEquals(1, found.getCount());
        found.performItemClick(found.getChildAt(0), 0, 0);
        Dialog result = TestSupport.dialog("绑定成功");
        assertTrue(TestSupport.texts(result.getWindow().getDecorView()).contains("绑定成功"));
        Device bound = App.getUserData().getDevice((short) 16);
        assertEquals(dot.address, bound.address);
        // The advertised name is stored as the device id.
        assertEquals(dot.name, bound.deviceId);

        // "OK" goes on to placing the monitor and setting its monitoring time
        TestSupport.click(result.findViewById(R.id.btn_ok));
        // The time screen is told it was opened from binding.
        assertEquals("bindDevice", TestSupport.next(SetSleepTimeActivity.class).getStringExtra("extra_from"));

        List<String> listed = TestSupport.texts(deviceList());
        // The list names the device by its product name for type 16.
        assertTrue(listed.toString(), listed.contains(SleepUtil.getProductName(16)));
    }

    @Test
    public void catalogueRules() {
        TestSupport.signIn();
        // offline: the tip and the retry button; online again, retry fetches the catalogue from the device cloud and keeps it
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen show the offline layout when it starts.
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        SelectDeviceActivity2 select = TestSupport.start(SelectDeviceActivity2.class);
        assertTrue(select.findViewById(R.id.layout_no_netWork).isShown());
        // Both the default-network flag and a connected Wi-Fi network info are set, so that the
        // retry sees a working connection.
        Shadows.shadowOf(net).setDefaultNetworkActive(true);
        Shadows.shadowOf(net).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        TestSupport.click(select.findViewById(R.id.album_detail_bt_retry));
        assertTrue(TestSupport.runUntil(() -> select.findViewById(R.id.lv_devices).isShown(), 5000));
        assertFalse(select.findViewById(R.id.layout_no_netWork).isShown());
        // The fetched catalogue is kept in preferences under a key that ends with the current
        // language, so each language caches its own copy.
        assertTrue(select.mSp.getString("server_devices_info" + com.talrovia.patient.utils.LanguageUtil.getLanguage(select), "").contains("睡眠精灵2代"));

        // a SleepDot 2 is bound: the first SleepDot counts as the same monitor, so it is refused with a tip
        bound(new SleepDotStandIn("C8:FD:19:0A:1B:2D", "Z502T-0A1B2D"));
        TestSupport.clickText(select.findViewById(R.id.lv_devices), "睡眠精灵");
        assertEquals(string(R.string.tips_has_common_device), tip());
        // No screen starts within 300 ms, so the refusal stops at the tip.
        assertNull(TestSupport.nextScreen(300));
    }
}

package com.talrovia.patient.devices;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.utils.reportUtils.BleDevice;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** What the device tests share: a phone as the device module expects it, the way in, and touching its widgets. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen (the device pictures fill its width)
abstract class DevicesTestBase {

    /** A phone with Bluetooth on, location and Bluetooth granted and a 24-hour clock. */
    @Before
    public void phone() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    /** the device list, opened as the user does: the Mine tab's "my devices" entry */
    static DeviceActivity deviceList() {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        // The Mine tab's content appears after the click, so the entry is polled for up to 3
        // seconds.
        TestSupport.runUntil(() -> main.findViewById(R.id.add_device) != null && main.findViewById(R.id.add_device).isShown(), 3000);
        TestSupport.click(main.findViewById(R.id.add_device));
        return TestSupport.follow(DeviceActivity.class);
    }

    /** a SleepDot 2 as binding stores it on the phone */
    static <T extends BleStandIn> T bound(T device) {
        // Type 16 is the type the other tests query with getDevice((short) 16) and
        // hasDevice((short) 16).
        bound(device, 16);
        return device;
    }

    /** a device of the given type as binding stores it on the phone */
    static BleDevice bound(BleStandIn device, int type) {
        BleDevice bound = new BleDevice();
        bound.deviceType = (short) type;
        bound.deviceId = device.name;
        bound.deviceName = device.name;
        bound.address = device.address;
        bound.btAddress = device.address;
        App.getUserData().addDevice(bound);
        return bound;
    }

    static String string(int id, Object... args) {
        // getString formats args into the resource; the connect-failed title, for example, takes a
        // device type name.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** the text of the device module's last tip (DialogUtil.showTips: a toast with its own view) */
    static String tip() {
        // Null when no toast has been shown; otherwise the toast's view is cast to a TextView, as
        // DialogUtil.showTips builds it.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** drags a wheel by this many rows (up: later items) slowly, as a finger does, and lets it settle */
    static void drag(View wheel, int rows) {
        float rowHeight;
        try {
            // getDeclaredField looks only at the wheel's own class, not its superclasses, so that
            // class must declare itemHeight itself.
            Field f = wheel.getClass().getDeclaredField("itemHeight");
            f.setAccessible(true);
            rowHeight = f.getFloat(wheel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long t = android.os.SystemClock.uptimeMillis();
        // All events sit at y=500 and the move ends rows row-heights higher; rows = -2 moves the
        // finger down two rows, toward earlier items.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - rows * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 500 - rows * rowHeight, 0));
        TestSupport.run(1500); // the wheel settles on its own timer thread
    }
}

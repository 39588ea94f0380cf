/*
 * Follows a mattress from binding to unbinding through the app's screens, with SleepDeviceService
 * created by Robolectric and handed to bindService so the screens reach a live instance. The plan
 * screen is opened once and kept, and later stages check that its device label flips between the
 * unbound and bound texts. In order, the test binds by scanning a device code and waits for the
 * device page's status and ring. It then opens the nights of data, compares the alarm list with
 * what the server returns for the same device, and unbinds through the confirm dialog.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MatDataActivity;
import com.talrovia.patient.MVP.activity.SleepBedDeviceActivity;
import com.talrovia.patient.MVP.activity.SleepBedGuideActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.SleepBedListActivity;
import com.talrovia.patient.activity.WorkPlanActivity;
import com.talrovia.patient.service.SleepDeviceService;
import com.widget.circleprogressbar.SleepDeviceProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** The smart mattress — bind, status, the data of a night, alarm records, unbind. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MattressTest extends DiaryTestBase {

    /** The older diary screen (registered, opened by its Intent), focused as a window is on a device. */
    static WorkPlanActivity openPlan() {
        WorkPlanActivity plan = TestSupport.start(WorkPlanActivity.class, new Intent(App.getInstance(), WorkPlanActivity.class));
        // The condition never holds, so this always runs the full 500 ms drawing frames; focus is
        // given only after that first draw, as on a device.
        until(plan, () -> false, 500); // laid out and drawn before the window gets focus
        plan.onWindowFocusChanged(true);
        return plan;
    }

    @Test
    public void bindSeeDataAndUnbind() {
        TestSupport.signIn();
        SleepDeviceService live = Robolectric.buildService(SleepDeviceService.class).create().get();
        // Without this mapping, bindService in the test would not reach the service instance
        // created above.
        Shadows.shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), SleepDeviceService.class), live.onBind(null));
        WorkPlanActivity plan = openPlan();
        TextView device = plan.findViewById(R.id.tv_add_device);
        // The unfinished-item text appearing shows the plan's data has loaded; only then is the
        // device label meaningful.
        assertTrue(until(plan, () -> TestSupport.byText(plan.findViewById(R.id.tv_not_finish), "还有10项未完成") != null, 8000));
        assertEquals("添加设备", device.getText().toString());

        TestSupport.click(plan.findViewById(R.id.smrj_add_device));
        SleepBedDeviceActivity unbound = TestSupport.follow(SleepBedDeviceActivity.class);
        TestSupport.click(unbound.findViewById(R.id.tv_bind_device));
        SleepBedGuideActivity guide = TestSupport.follow(SleepBedGuideActivity.class);
        TestSupport.click(guide.findViewById(R.id.guide1_btn_confirm));
        TestSupport.scan(guide, R.id.guide2_btn_confirm, "TM20240002");
        // A successful bind closes both the guide and the unbound device page.
        assertTrue(TestSupport.runUntil(() -> guide.isFinishing() && unbound.isFinishing(), 5000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(until(plan, () -> "智能床垫".equals(device.getText().toString()), 5000));

        TestSupport.click(plan.findViewById(R.id.smrj_add_device));
        SleepBedDeviceActivity bed = TestSupport.follow(SleepBedDeviceActivity.class);
        // The bedtime field shows "--" until the device data arrive.
        assertTrue(until(bed, () -> !"--".equals(((TextView) bed.findViewById(R.id.tv_go_bed_time)).getText().toString()), 5000));
        SleepDeviceProgressBar ring = bed.findViewById(R.id.main_progress_bar);
        // bedOrNot is private to the progress bar, so it is read by reflection. The Object cast
        // makes String.valueOf take its Object overload, which turns null into "null" instead of
        // failing.
        assertTrue(until(bed, () -> String.valueOf((Object) ReflectionHelpers.getField(ring, "bedOrNot")).startsWith("当前"), 5000));

        TestSupport.click(bed.findViewById(R.id.tv_sleep_detail));
        MatDataActivity nights = TestSupport.follow(MatDataActivity.class);
        TextView slept = nights.findViewById(R.id.tv_date);
        // The nights screen is expected to open on the date seven days before today.
        assertTrue(until(nights, () -> LocalDate.now().minusDays(7).toString().equals(slept.getText().toString()), 5000));
        // Data counts as shown once no "--" placeholder is left in the pager and the sleep length
        // reads in hours.
        assertTrue(until(nights, () -> TestSupport.byText(nights.findViewById(R.id.view_pager), "--") == null
                && nights.findViewById(R.id.tv_mat_sleep) != null
                && ((TextView) nights.findViewById(R.id.tv_mat_sleep)).getText().toString().contains("小时"), 5000));

        // The device page is still alive under the nights screen, so its alarm button is clicked
        // directly.
        TestSupport.click(bed.findViewById(R.id.tv_exception));
        SleepBedListActivity alarms = TestSupport.follow(SleepBedListActivity.class);
        // The expected alarm list is fetched from the server as the signed-in user, for the same
        // device code that was bound.
        JSONArray expected = TestSupport.callAsMe("Sleepdiary/deviceAlarmData", "equipmentid", "TM20240002").getJSONArray("data");
        RecyclerView list = alarms.findViewById(R.id.recyclerview);
        // && binds tighter than ||. Either the adapter holds exactly the server's count, or the
        // server has none and the empty view is shown.
        assertTrue(until(alarms, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.size()
                || expected.isEmpty() && alarms.findViewById(R.id.tv_no_data).isShown(), 5000));

        TestSupport.clickText(bed, "解绑");
        TestSupport.clickInDialog("解绑");
        assertTrue(TestSupport.runUntil(bed::isFinishing, 5000));
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        // After unbinding, the plan's label goes back to the unbound text.
        assertTrue(until(plan, () -> "添加设备".equals(device.getText().toString()), 5000));
    }
}

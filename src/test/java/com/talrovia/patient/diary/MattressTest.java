package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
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
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.widget.circleprogressbar.SleepDeviceProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Job 6: the smart mattress — bind, status, the data of a night, alarm records, unbind. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MattressTest {

    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The older diary screen (registered, opened by its Intent), focused as a window is on a device. */
    static WorkPlanActivity openPlan() {
        WorkPlanActivity plan = TestSupport.start(WorkPlanActivity.class, new Intent(App.getInstance(), WorkPlanActivity.class));
        DiaryHelp.until(plan, () -> false, 500); // laid out and drawn before the window gets focus
        plan.onWindowFocusChanged(true);
        return plan;
    }

    /** Scans this code with the scanner the code starts (the camera allowed). */
    static void scan(Activity host, String code) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        Bundle result = new Bundle();
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, code);
        Shadows.shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtras(result));
        TestSupport.run(300);
    }

    static String field(Object view, String name) throws Exception {
        java.lang.reflect.Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return String.valueOf(f.get(view));
    }

    @Test
    public void bindSeeDataAndUnbind() throws Exception {
        TestSupport.signIn();
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SleepDeviceService live = Robolectric.buildService(SleepDeviceService.class).create().get();
        Shadows.shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), SleepDeviceService.class), live.onBind(null));
        WorkPlanActivity plan = openPlan();
        TextView device = plan.findViewById(R.id.tv_add_device);
        assertTrue(DiaryHelp.until(plan, () -> DiaryHelp.byText(plan.findViewById(R.id.tv_not_finish), "还有10项未完成") != null, 8000));
        assertEquals("添加设备", device.getText().toString());

        TestSupport.click(plan.findViewById(R.id.smrj_add_device));
        SleepBedDeviceActivity unbound = DiaryHelp.next(SleepBedDeviceActivity.class);
        TestSupport.click(unbound.findViewById(R.id.tv_bind_device));
        SleepBedGuideActivity guide = DiaryHelp.next(SleepBedGuideActivity.class);
        TestSupport.click(guide.findViewById(R.id.guide1_btn_confirm));
        TestSupport.click(guide.findViewById(R.id.guide2_btn_confirm));
        scan(guide, "TM20240002");
        assertTrue(TestSupport.runUntil(() -> guide.isFinishing() && unbound.isFinishing(), 5000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DiaryHelp.until(plan, () -> "智能床垫".equals(device.getText().toString()), 5000));

        TestSupport.click(plan.findViewById(R.id.smrj_add_device));
        SleepBedDeviceActivity bed = DiaryHelp.next(SleepBedDeviceActivity.class);
        assertTrue(DiaryHelp.until(bed, () -> !"--".equals(((TextView) bed.findViewById(R.id.tv_go_bed_time)).getText().toString()), 5000));
        SleepDeviceProgressBar ring = bed.findViewById(R.id.main_progress_bar);
        assertTrue(DiaryHelp.until(bed, () -> {
            try {
                return field(ring, "bedOrNot").startsWith("当前");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 5000));

        TestSupport.click(bed.findViewById(R.id.tv_sleep_detail));
        MatDataActivity nights = DiaryHelp.next(MatDataActivity.class);
        TextView slept = nights.findViewById(R.id.tv_date);
        assertTrue(DiaryHelp.until(nights, () -> LocalDate.now().minusDays(7).toString().equals(slept.getText().toString()), 5000));
        assertTrue(DiaryHelp.until(nights, () -> DiaryHelp.byText(nights.findViewById(R.id.view_pager), "--") == null
                && nights.findViewById(R.id.tv_mat_sleep) != null
                && ((TextView) nights.findViewById(R.id.tv_mat_sleep)).getText().toString().contains("小时"), 5000));

        TestSupport.click(bed.findViewById(R.id.tv_exception));
        SleepBedListActivity alarms = DiaryHelp.next(SleepBedListActivity.class);
        JSONArray expected = TestSupport.call("Sleepdiary/deviceAlarmData", DiaryHelp.me("equipmentid", "TM20240002")).getJSONArray("data");
        RecyclerView list = alarms.findViewById(R.id.recyclerview);
        assertTrue(DiaryHelp.until(alarms, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.size()
                || expected.isEmpty() && alarms.findViewById(R.id.tv_no_data).isShown(), 5000));

        DiaryHelp.clickText(bed.getWindow().getDecorView(), "解绑");
        DiaryHelp.clickText(DiaryHelp.dialog().getWindow().getDecorView(), "解绑");
        assertTrue(TestSupport.runUntil(bed::isFinishing, 5000));
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(DiaryHelp.until(plan, () -> "添加设备".equals(device.getText().toString()), 5000));
        assertNotEquals("Y", TestSupport.call("Sleepdiary/deviceDiary", DiaryHelp.me()).getJSONObject("data").getString("isbind"));
    }
}

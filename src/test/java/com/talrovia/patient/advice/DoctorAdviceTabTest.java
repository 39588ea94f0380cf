package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.DoctorAdviceActivity;
import com.talrovia.patient.MVP.activity.MyDoctorAdviceMissionActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 1: the doctor-advice tab (医嘱), with no doctor bound and after binding one through the scan prompt. */
@RunWith(RobolectricTestRunner.class)
public class DoctorAdviceTabTest {

    /** Scans a doctor's QR code on the no-doctor page as the camera screen would hand it back. */
    static void scan(Activity host, String qr) {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(host.findViewById(R.id.btn_scan_doctor));
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, qr);
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void showsTheAdviceOfTheBoundDoctor() {
        TestSupport.signIn();
        MainActivity main = Advice.adviceTab().get();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(main).contains("绑定医生后，医生开具的药物会显示在这里"), 10_000));
        assertTrue(TestSupport.texts(main).containsAll(Arrays.asList("作息时间", "22:30 ~ 06:30", "认识失眠", "失眠严重程度评估")));
        main.finish();

        DoctorAdviceActivity bind = TestSupport.start(DoctorAdviceActivity.class);
        assertTrue(TestSupport.texts(bind).contains("您还没有绑定医生"));
        scan(bind, "https://www.app.example:8080/wap/doctor?code=QR1001");
        assertNotNull(Advice.next(MyDoctorAdviceMissionActivity.class));

        MainActivity again = Advice.adviceTab().get();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(again).contains("右佐匹克隆片"), 10_000));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(again).stream().anyMatch(t -> t.startsWith("下一次复诊:线下咨询,")), 5_000));
        assertTrue(TestSupport.texts(again).containsAll(Arrays.asList("每晚睡前1次", "睡前 1片")));
        assertFalse(TestSupport.texts(again).contains("推荐"));
    }

    @Test
    public void aCodeThatIsNoDoctorsIsRefusedAndTheScanButtonComesBack() {
        TestSupport.signIn();
        DoctorAdviceActivity bind = TestSupport.start(DoctorAdviceActivity.class);
        scan(bind, "https://www.example.com/not-a-doctor");
        assertTrue(TestSupport.runUntil(() -> "无效的医生二维码".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_scan_doctor).getVisibility());
        assertFalse(bind.isFinishing());
    }
}

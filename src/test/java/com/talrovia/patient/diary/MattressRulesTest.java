package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.SleepBedGuideActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Binding refused: a code that is no mattress, and a mattress another user has bound; the guide starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MattressRulesTest {

    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
    }

    static void scanIn(SleepBedGuideActivity guide, String code, String refusal) {
        TestSupport.click(guide.findViewById(R.id.guide1_btn_confirm));
        TestSupport.click(guide.findViewById(R.id.guide2_btn_confirm));
        MattressTest.scan(guide, code);
        assertTrue(TestSupport.runUntil(() -> guide.findViewById(R.id.guide1_btn_confirm) != null, 5000)); // back at step 1
        assertEquals("绑定失败，请重新绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(refusal));
    }

    @Test
    public void bindingRefused() {
        TestSupport.signIn();
        TestSupport.call("Sleepdiary/bind", DiaryHelp.me("devicetype", "00001", "equipmentid", "TM20240003")); // another user's mattress
        TestSupport.signIn();
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SleepBedGuideActivity guide = TestSupport.start(SleepBedGuideActivity.class);
        scanIn(guide, "http://example.com/not-a-mattress", "无法识别的设备");
        scanIn(guide, "TM20240003", "该床垫已被其他用户绑定");
    }
}

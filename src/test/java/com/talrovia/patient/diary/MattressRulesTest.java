/*
 * Walks the mattress binding guide with a scanned code that is not a device and checks that
 * binding fails. The guide returns to its first step, the latest toast reports the failed binding,
 * and an earlier toast reports the unrecognised device.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrovia.patient.MVP.activity.SleepBedGuideActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Binding refused (a code that is no mattress): the guide starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MattressRulesTest extends DiaryTestBase {

    @Test
    public void bindingRefused() {
        TestSupport.signIn();
        SleepBedGuideActivity guide = TestSupport.start(SleepBedGuideActivity.class);
        TestSupport.click(guide.findViewById(R.id.guide1_btn_confirm));
        TestSupport.scan(guide, R.id.guide2_btn_confirm, "http://example.com/not-a-mattress");
        // The step-one button exists only while the first step is shown, so its reappearing marks
        // the guide's restart.
        assertTrue(TestSupport.runUntil(() -> guide.findViewById(R.id.guide1_btn_confirm) != null, 5000)); // back at step 1
        assertEquals("绑定失败，请重新绑定", ShadowToast.getTextOfLatestToast());
        // showedToast looks at every toast shown in the test, not only the latest, so this finds
        // the message shown before the failure toast.
        assertTrue(ShadowToast.showedToast("无法识别的设备"));
    }
}

package com.talrovia.patient.home;

import android.content.Intent;

import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {

    /** Job 1: the home tab shows the feed of Home/index and Index/indexNewNew, and its tiles open their screens. */
    @Test
    public void homeFeedOpensItsScreens() {
        TestSupport.signIn();
        SPUtils.getInstance().put("done_doctor_advice_guide", true);
        SPUtils.getInstance().put("done_relax_music_guide", true);
        MainActivity main = TestSupport.start(MainActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(main).contains("失眠了怎么办"), 15_000));
        TestSupport.click(main.findViewById(R.id.earn_coin_layout));
        Intent next = nextActivity(2_000);
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
    }
}

package com.talrovia.patient.home;

import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** Job 1: the home tab shows the feed of Home/index and Index/indexNewNew, and its tiles open their screens. */
    @Test
    public void homeFeedOpensItsScreens() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.await(main, "失眠了怎么办");
        TestSupport.click(main.findViewById(R.id.earn_coin_layout));
        assertNotNull(TestSupport.next(TaskActivity.class));
    }
}

/*
 * Checks the home tab of MainActivity: its feed loads, the coin tile starts the task screen, and
 * the events tile switches to the market tab. Each test signs in and starts a fresh MainActivity.
 */
package com.talrovia.patient.home;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** The home tab shows the feed of Home/index and Index/indexNewNew, and its tiles open their screens. */
    @Test
    public void homeFeedOpensItsScreens() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.await(main, "失眠了怎么办");
        TestSupport.click(main.findViewById(R.id.earn_coin_layout));
        // Only the started intent is checked; the task screen itself is not opened.
        assertNotNull(TestSupport.next(TaskActivity.class));
    }

    /** 精彩活动 on the home tab opens the market tab on its 活动 page at the first tap. */
    @Test
    public void eventsTileOpensTheEventsPage() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.clickText(main, "精彩活动");
        // On the first tap, the events tile must check the community button and put the discover
        // pager on page 1, and that page must then show the check-in event.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_community)).isChecked());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_discover)).getCurrentItem());
        TestSupport.await(main.findViewById(R.id.viewpager_discover), "21天早睡打卡");
    }
}

/*
 * Checks the guides on the first home visits. The first start of MainActivity opens the 医嘱 guide,
 * whose arrow moves the main pager to page 1. Tapping the home tab after that opens the music
 * guide, whose music button starts the music screen. The steps must run in this order, because the
 * music guide is the second guide shown.
 */
package com.talrovia.patient.home;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.GuideMusicActivity;
import com.talrovia.patient.activity.GuideYiZhuActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** The first home visit shows the 医嘱 guide (it leads to the 医嘱 tab), the next one the music guide (it opens the music). */
    @Test
    public void guidesOnFirstVisits() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        GuideYiZhuActivity yizhu = TestSupport.follow(GuideYiZhuActivity.class);
        assertTrue(TestSupport.texts(yizhu).contains("完成睡眠评估，了解你的睡眠状况"));
        TestSupport.click(yizhu.findViewById(R.id.iv_arrow));
        // Page 1 of the main pager is the 医嘱 tab that the guide leads to.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.my_viewpager)).getCurrentItem());

        TestSupport.click(main.findViewById(R.id.rb_main));
        GuideMusicActivity music = TestSupport.follow(GuideMusicActivity.class);
        TestSupport.click(music.findViewById(R.id.relax_music_layout));
        // The test only checks that the music screen was started.
        assertNotNull(TestSupport.next(MusicNew2Activity.class));
    }
}

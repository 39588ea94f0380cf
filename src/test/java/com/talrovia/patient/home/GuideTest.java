package com.talrovia.patient.home;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.GuideMusicActivity;
import com.talrovia.patient.activity.GuideYiZhuActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends HomeTestBase {

    /** Job 11: the first home visit shows the 医嘱 guide (it leads to the 医嘱 tab), the next one the music guide (it opens the music). */
    @Test
    public void guidesOnFirstVisits() {
        TestSupport.signIn();
        SPUtils.getInstance().put("done_doctor_advice_guide", false); // a first visit (SPUtils outlives a test's App)
        SPUtils.getInstance().put("done_relax_music_guide", false);
        MainActivity main = TestSupport.start(MainActivity.class);
        Intent first = nextActivity(15_000);
        assertEquals(GuideYiZhuActivity.class.getName(), first.getComponent().getClassName());
        GuideYiZhuActivity yizhu = TestSupport.start(GuideYiZhuActivity.class, first);
        assertTrue(TestSupport.texts(yizhu).contains("完成睡眠评估，了解你的睡眠状况"));
        TestSupport.click(yizhu.findViewById(R.id.iv_arrow));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.my_viewpager)).getCurrentItem());

        TestSupport.click(main.findViewById(R.id.rb_main));
        Intent second = nextActivity(10_000);
        assertEquals(GuideMusicActivity.class.getName(), second.getComponent().getClassName());
        GuideMusicActivity music = TestSupport.start(GuideMusicActivity.class, second);
        TestSupport.click(music.findViewById(R.id.relax_music_layout));
        assertEquals(MusicNew2Activity.class.getName(), TestSupport.nextScreen(2_000).getComponent().getClassName());
    }
}

package com.talrovia.patient.home;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.HomeSearchActivity;
import com.talrovia.patient.activity.SleepClassSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeTestBase {

    /** Job 9: home search shows suggestions, refuses an empty query, finds content and opens a class; class search finds a class. */
    @Test
    public void homeAndClassSearch() {
        TestSupport.signIn();
        HomeSearchActivity search = TestSupport.start(HomeSearchActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(search).contains("李明"), 10_000));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        box.setText("失眠");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(search).contains("走出失眠：CBT-I入门"), 10_000));
        assertTrue(TestSupport.texts(search).contains("认识失眠"));
        TestSupport.click(ArticlesTest.rows(search.getWindow().getDecorView(), R.id.rv_smjt).get(0));
        Intent school = TestSupport.nextScreen(2_000);
        assertEquals(VideoDetailActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("c1", school.getStringExtra("videoid"));

        SleepClassSearchActivity classes = TestSupport.start(SleepClassSearchActivity.class);
        ((EditText) classes.findViewById(R.id.sleep_class_search_edit)).setText("安眠");
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(classes).contains("安眠药怎么吃"), 10_000));
        TestSupport.click(ArticlesTest.rows(classes.getWindow().getDecorView(), R.id.sleep_class_search_video_rcy).get(0));
        assertEquals("c2", TestSupport.nextScreen(2_000).getStringExtra("videoid"));
    }
}

/*
 * Drives the home search and the sleep-class search as a signed-in user. It checks the toast shown
 * for a blank query and the results that come back. It also checks the video id that a tapped
 * result row hands to the detail screen.
 */
package com.talrovia.patient.home;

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

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Home search shows suggestions, refuses an empty query, finds content and opens a class; class search finds a class. */
    @Test
    public void homeAndClassSearch() {
        TestSupport.signIn();
        HomeSearchActivity search = TestSupport.start(HomeSearchActivity.class);
        // Waits for this text to show before the box is used, so the blank-query check runs on a
        // loaded screen.
        TestSupport.await(search, "李明");
        EditText box = search.findViewById(R.id.et_search);
        // Two spaces count as empty, so the query is refused with a toast instead of being
        // searched.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        box.setText("失眠");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await(search, "走出失眠：CBT-I入门", "认识失眠");
        TestSupport.click(ArticlesTest.firstRow(search, R.id.rv_smjt));
        // TestSupport.next yields the intent that started the detail screen; its videoid extra
        // identifies the first listed class.
        assertEquals("c1", TestSupport.next(VideoDetailActivity.class).getStringExtra("videoid"));

        SleepClassSearchActivity classes = TestSupport.start(SleepClassSearchActivity.class);
        ((EditText) classes.findViewById(R.id.sleep_class_search_edit)).setText("安眠");
        TestSupport.await(classes, "安眠药怎么吃");
        TestSupport.click(ArticlesTest.firstRow(classes, R.id.sleep_class_search_video_rcy));
        assertEquals("c2", TestSupport.next(VideoDetailActivity.class).getStringExtra("videoid"));
    }
}

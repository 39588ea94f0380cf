package com.talrovia.patient.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.ArticleListNewActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.artcle.Article_Detail_Activity;
import com.talrovia.patient.activity.artcle.Article_More_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends HomeTestBase {

    /** Job 5: 科普 lists the knowledge videos and articles; an article opens its page, a video its class screen; reading counts as the day's task. */
    @Test
    public void articlesAndVideos() {
        TestSupport.signIn();
        ArticleListNewActivity screen = TestSupport.start(ArticleListNewActivity.class,
                new Intent().setClass(com.talrovia.patient.App.App.getInstance(), ArticleListNewActivity.class).putExtra("name", ""));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("走出失眠：CBT-I入门", "失眠了怎么办")), 15_000));
        TestSupport.click(rows(screen.getWindow().getDecorView(), R.id.article_rcy).get(0));
        Intent article = TestSupport.nextScreen(2_000);
        assertEquals(ActivityInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("id"));
        assertTrue(EventsTest.page("Discovery/activeShow", "activeid", "101").contains("认知行为治疗"));
        assertTrue(TaskTest.taskDone("阅读一篇睡眠科普"));

        TestSupport.click(rows(screen.getWindow().getDecorView(), R.id.recyclerView).get(0).findViewById(R.id.fl_video_play));
        Intent video = TestSupport.nextScreen(2_000);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("doctorid"));
    }

    /** Job 5, the older pages: 科普文章主页 shows the categories as tabs (Volley) and a row opens the article's page. */
    @Test
    public void olderArticlePages() {
        TestSupport.signIn();
        Article_More_Activity more = TestSupport.start(Article_More_Activity.class);
        View root = more.getWindow().getDecorView();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root).containsAll(java.util.Arrays.asList("睡眠知识", "用药常识", "失眠了怎么办")), 15_000));
        TestSupport.click(rows(root, R.id.recyclerview).get(0));
        Intent detail = TestSupport.nextScreen(2_000);
        assertEquals("101", detail.getStringExtra("article_id"));
        Article_Detail_Activity page = TestSupport.start(Article_Detail_Activity.class, detail);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(page).containsAll(java.util.Arrays.asList("失眠了怎么办", "睡眠医学科审核")), 5_000));
        assertTrue(((TextView) page.findViewById(R.id.content_tv)).getText().toString().contains("偶尔失眠很常见"));
    }

    /** The rows of the first list with this id that has rows. */
    static List<View> rows(View root, int id) {
        List<View> rows = new ArrayList<>();
        find(root, id, rows);
        return rows;
    }

    private static void find(View view, int id, List<View> rows) {
        if (view.getId() == id && view instanceof RecyclerView && rows.isEmpty()) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                rows.add(((RecyclerView) view).getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, rows);
            }
        }
    }
}

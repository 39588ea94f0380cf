/*
 * Checks the knowledge screens: the new list of videos and articles, a pull-to-refresh of that
 * list, and the older category and detail pages. Rows are reached through firstRow, which looks in
 * the window for a RecyclerView with the given id that already has children. Where a click should
 * open a screen, the test checks the intent returned by next.
 */
package com.talrovia.patient.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.App.App;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /** 科普 lists the knowledge videos and articles; an article opens its page, a video its class screen. */
    @Test
    public void articlesAndVideos() {
        TestSupport.signIn();
        ArticleListNewActivity screen = TestSupport.start(ArticleListNewActivity.class,
                new Intent(App.getInstance(), ArticleListNewActivity.class).putExtra("name", ""));
        TestSupport.await(screen, "走出失眠：CBT-I入门", "失眠了怎么办");
        TestSupport.click(firstRow(screen, R.id.article_rcy));
        // An article row starts the event info screen with the article's id 101, not an article
        // detail screen.
        assertEquals("101", TestSupport.next(ActivityInfoActivity.class).getStringExtra("id"));
        // On a video row, the play button opens the class screen for doctor 1, not the row itself.
        TestSupport.click(firstRow(screen, R.id.recyclerView).findViewById(R.id.fl_video_play));
        assertEquals("1", TestSupport.next(VideoDetailActivity.class).getStringExtra("doctorid"));
    }

    /** Pulling the article list down loads its first page again in place of the rows shown. */
    @Test
    public void refreshShowsTheArticlesOnce() {
        TestSupport.signIn();
        ArticleListNewActivity screen = TestSupport.start(ArticleListNewActivity.class,
                new Intent(App.getInstance(), ArticleListNewActivity.class).putExtra("name", ""));
        TestSupport.await(screen, "失眠了怎么办");
        // The list is reached through its first row's parent, and the parent of the list is the
        // refresh layout.
        RecyclerView articles = (RecyclerView) firstRow(screen, R.id.article_rcy).getParent();
        int shown = articles.getAdapter().getItemCount();
        ((TwinklingRefreshLayout) articles.getParent()).startRefresh();
        // After 3000 ms the item count must match the count before the refresh; a refresh that
        // appended page one again would double it and fail the test.
        TestSupport.run(3000);
        assertEquals(shown, articles.getAdapter().getItemCount());
    }

    /** The older pages: 科普文章主页 shows the categories as tabs (Volley) and a row opens the article's page. */
    @Test
    public void olderArticlePages() {
        TestSupport.signIn();
        Article_More_Activity more = TestSupport.start(Article_More_Activity.class);
        TestSupport.await(more, "睡眠知识", "用药常识", "失眠了怎么办");
        // The older page's list uses the id recyclerview, unlike article_rcy on the new screen.
        TestSupport.click(firstRow(more, R.id.recyclerview));
        Intent detail = TestSupport.next(Article_Detail_Activity.class);
        assertEquals("101", detail.getStringExtra("article_id"));
        // The detail intent is started directly to check the page that the row would open.
        Article_Detail_Activity page = TestSupport.start(Article_Detail_Activity.class, detail);
        TestSupport.await(page, "失眠了怎么办", "睡眠医学科审核");
        assertTrue(((TextView) page.findViewById(R.id.content_tv)).getText().toString().contains("偶尔失眠很常见"));
    }

    /** The first row of the first list with this id that has rows. */
    static View firstRow(Activity screen, int id) {
        // Matches the first view that is a RecyclerView with this id and at least one child, so an
        // empty list with the same id, or one not yet filled, is passed over.
        return ((RecyclerView) TestSupport.find(screen.getWindow().getDecorView(), v -> v.getId() == id && v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0)).getChildAt(0);
    }
}

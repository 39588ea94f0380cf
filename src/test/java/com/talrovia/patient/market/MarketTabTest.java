/*
 * Covers the third main tab: its pager holds an online-services page and an events page, both
 * filled from the server. The tests find rows by their text, then climb to the row or list view to
 * click or count. A shared helper switches tabs and waits for the pager, because that tab builds
 * its content lazily.
 */
package com.talrovia.patient.market;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    /** Tab 3 (发现) shows the market tab's pages; its 活动 page loads the events and the card test from the server and opens an event. */
    @Test
    public void marketTabLoadsItsPagesAndOpensAnEvent() {
        TestSupport.signIn();
        MainActivity main = marketTab();
        View market = main.findViewById(R.id.viewpager_discover);
        // Exactly these two tab titles, in this order, make up the tab strip.
        assertEquals(Arrays.asList("线上服务", "活动"), TestSupport.texts(main.findViewById(R.id.tab_discover)));
        // The title's text view sits two levels inside the tab view that takes the click, so the
        // tap goes to its grandparent.
        TestSupport.click((View) TestSupport.byText(main.findViewById(R.id.tab_discover), "活动").getParent().getParent());
        TestSupport.await(market, "21天早睡打卡");
        // A row's parent is the events RecyclerView, so its adapter count covers the rows that are
        // off screen too.
        RecyclerView events = (RecyclerView) TestSupport.row(TestSupport.byText(market, "21天早睡打卡")).getParent();
        assertEquals(4, events.getAdapter().getItemCount());

        TestSupport.click(TestSupport.row(TestSupport.byText(market, "21天早睡打卡")));
        // An event opens by its id as a string extra.
        assertEquals("1", TestSupport.next(ActivityInfoActivity.class).getStringExtra("id"));
    }

    /** Its 线上服务 page lists the server's doctors (Advicemain/ylxsfw), pages on when pulled up, and a row opens the doctor. */
    @Test
    public void onlinePageListsDoctorsAndPagesOn() {
        TestSupport.signIn();
        MainActivity main = marketTab();
        // The online page is the refresh layout inside the pager; the pull-up gesture below has to
        // be sent to that layout, not to the list.
        View online = main.findViewById(R.id.viewpager_discover).findViewById(R.id.trefresh);
        TestSupport.await(online, "李明");
        RecyclerView doctors = online.findViewById(R.id.recyclerview);
        assertEquals(3, doctors.getAdapter().getItemCount());
        // Scrolling far past the end puts the list at its bottom, which the refresh layout needs
        // before a pull up counts as load-more.
        doctors.scrollBy(0, 10_000); // to the end of the list, then a pull up
        TestSupport.await(doctors, "张伟");
        int y = doctors.getHeight() / 2;
        // A synthetic drag from mid-height upward, first 50 px and then 450 px, then a release;
        // each event uses x = 100 and zero timestamps.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 50}, {MotionEvent.ACTION_MOVE, y - 450}, {MotionEvent.ACTION_UP, y - 450}}) {
            online.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        // A negative translation means the layout has dragged the list up while the next page
        // loads.
        assertTrue(doctors.getTranslationY() < 0);
        // the list moves back once the next page has come
        assertTrue(TestSupport.runUntil(() -> doctors.getTranslationY() == 0, 10_000));
        assertEquals(3, doctors.getAdapter().getItemCount());

        TestSupport.clickText(doctors, "张伟");
        // A doctor opens by its id as the "doctorid" string extra.
        assertEquals("3", TestSupport.next(DoctorInfoActivity.class).getStringExtra("doctorid"));
    }

    /** The main screen on tab 3 (发现), once the market tab's pager is in place. */
    private static MainActivity marketTab() {
        // The main screen starts on its default tab; clicking rb_community switches to the third
        // tab.
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_community));
        // The discover pager exists only after the tab switch has built its content, so later
        // findViewById calls would return null without this wait.
        assertTrue(TestSupport.runUntil(() -> main.findViewById(R.id.viewpager_discover) != null, 5000));
        return main;
    }
}

package com.talrovia.patient.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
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
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_community));
        assertTrue(TestSupport.runUntil(() -> main.findViewById(R.id.viewpager_discover) != null, 5000));
        View market = main.findViewById(R.id.viewpager_discover);
        assertEquals(Arrays.asList("线上服务", "活动"), TestSupport.texts(main.findViewById(R.id.tab_discover)));
        TestSupport.click((View) TestSupport.byText(main.findViewById(R.id.tab_discover), "活动").getParent().getParent());
        TestSupport.await(market, "21天早睡打卡");
        RecyclerView events = (RecyclerView) TestSupport.row(TestSupport.byText(market, "21天早睡打卡")).getParent();
        assertEquals(4, events.getAdapter().getItemCount());

        TestSupport.click(TestSupport.row(TestSupport.byText(market, "21天早睡打卡")));
        assertEquals("1", TestSupport.next(ActivityInfoActivity.class).getStringExtra("id"));
    }
}

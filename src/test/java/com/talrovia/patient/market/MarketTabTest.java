package com.talrovia.patient.market;

import android.content.Intent;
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
public class MarketTabTest extends MarketTestBase {

    /** Tab 3 (发现) shows the market tab's pages; its 活动 page loads the events and the card test from the server and opens an event. */
    @Test
    public void marketTabLoadsItsPagesAndOpensAnEvent() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_community));
        assertTrue(TestSupport.runUntil(() -> main.findViewById(R.id.viewpager_discover) != null, 5000));
        View market = main.findViewById(R.id.viewpager_discover);
        assertEquals(Arrays.asList("线上服务", "活动"), TestSupport.texts(main.findViewById(R.id.tab_discover)));
        TestSupport.click((View) byText(main.findViewById(R.id.tab_discover), "活动").getParent().getParent());
        assertTrue(TestSupport.runUntil(() -> byText(market, "21天早睡打卡") != null, 5000));
        RecyclerView events = (RecyclerView) row(byText(market, "21天早睡打卡")).getParent();
        assertEquals(4, events.getAdapter().getItemCount());

        TestSupport.click(row(byText(market, "21天早睡打卡")));
        Intent event = TestSupport.nextScreen(2000);
        assertEquals(ActivityInfoActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("1", event.getStringExtra("id"));
    }
}

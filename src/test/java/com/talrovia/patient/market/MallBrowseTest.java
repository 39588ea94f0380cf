/*
 * Checks the sleep-coin exchange catalogue from end to end: from the coin screen it opens the
 * exchange list, waits for the server's products, then opens one product's page from the grid and
 * checks what that page shows.
 */
package com.talrovia.patient.market;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.SMBProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

    /** My sleep coins → 兑换: the exchange products load from the server, and a product's page shows its prices and what else to exchange. */
    @Test
    public void browseTheExchangeProductsAndOpenOne() {
        TestSupport.signIn();
        MySleepCoinActivity coins = TestSupport.start(MySleepCoinActivity.class);
        TestSupport.click(coins.findViewById(R.id.tv_sleep_coin_exchange));
        SMBProductActivity list = TestSupport.follow(SMBProductActivity.class);
        GridView grid = list.findViewById(R.id.market_smb_grid);
        // The grid fills only after the server answers, so the test waits for a product name
        // before it counts the items.
        TestSupport.await(grid, "睡眠眼罩");
        // Two exchange products are expected from the server, so a changed catalogue shows up here
        // first.
        assertEquals(2, grid.getAdapter().getCount());

        // The matching text view sits inside a grid cell, so the cell is taken for the click;
        // getPositionForView maps it back to its adapter position.
        View cell = TestSupport.row(TestSupport.byText(grid, "睡眠眼罩"));
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        Intent next = TestSupport.next(MarketProductInfoActivity.class);
        // The product page is keyed only by the "productid" string extra, which
        // MallOrderTest.affirm also uses to open products directly.
        assertEquals("1", next.getStringExtra("productid"));
        MarketProductInfoActivity info = TestSupport.start(MarketProductInfoActivity.class, next);
        TestSupport.await(info, "睡眠眼罩");
        List<String> texts = TestSupport.texts(info);
        // The assertion message prints every text on the page, so a failure shows what was there;
        // the values are the price, the currency, shipping, sales, and another exchangeable item
        // with its price.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("50", "晚安豆", "运费：0", "销量 128 件", "冥想课程兑换码", "200晚安豆")));
    }
}

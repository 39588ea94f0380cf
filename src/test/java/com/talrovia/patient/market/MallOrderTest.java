/*
 * Drives the order form for mall products against the server: each test signs in, may save an
 * address and give coins through server calls, then opens a product's order form through affirm().
 * It checks the outcome both on screen (dialogs, toasts, the orders list) and on the server (coin
 * total, order list), so a change in either one is caught.
 */
package com.talrovia.patient.market;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.AffirmActivity;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.activity.MyOrderActivity;
import com.talrovia.patient.activity.OrderInfoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.model.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    /**
     * A saved-address payload in the form Mall/addressSave takes; the order details later show it
     * expanded into full place names, so these codes must stay in step with the server's region
     * data.
     */
    static final String ADDRESS = "{\"name\":\"王小明\",\"mobile\":\"13912345678\",\"province\":\"19\",\"city\":\"1901\",\"area\":\"190102\",\"address\":\"天河路100号5楼\",\"status\":\"1\"}";

    /**
     * Opens a product page straight from an intent, taps its buy button and returns the order form
     * that opens. It waits up to 5 s for the product name to be filled, because the form loads its
     * product asynchronously and clicks made before that see an empty form.
     */
    static AffirmActivity affirm(String productid) {
        Intent intent = new Intent(App.getInstance(), MarketProductInfoActivity.class).putExtra("productid", productid);
        MarketProductInfoActivity info = TestSupport.start(MarketProductInfoActivity.class, intent);
        TestSupport.click(info.findViewById(R.id.product_info_bug_click));
        AffirmActivity affirm = TestSupport.follow(AffirmActivity.class);
        TestSupport.runUntil(() -> ((TextView) affirm.findViewById(R.id.affirm_product_name)).length() > 0, 5000);
        return affirm;
    }

    /** A product is exchanged for sleep coins on the order form, the coins are taken, and the order shows under my orders with its address. */
    @Test
    public void exchangeForCoinsThenSeeTheOrder() {
        TestSupport.signIn();
        // Sixty coins against a fifty-coin price, so after a successful exchange the server total
        // must read 60 − 50 = 10.
        giveCoins(60);
        TestSupport.callAsMe("Mall/addressSave", "addressid", "", "addressdata", ADDRESS);
        AffirmActivity affirm = affirm("1");
        assertTrue(TestSupport.texts(affirm.findViewById(R.id.affirm_have_adress_show)).contains("王小明"));
        TestSupport.click(affirm.findViewById(R.id.affirm_product_ok_click));
        // The first click raises a confirmation dialog; the second button of that dialog sends the
        // exchange.
        TestSupport.click(affirm.findViewById(R.id.affirm_dialog1_click2));
        assertTrue(TestSupport.runUntil(() -> affirm.findViewById(R.id.affirm_dialog2).isShown(), 5000));
        // The balance is read back from the server rather than the screen, which proves the coins
        // were really deducted.
        assertEquals("10", TestSupport.callAsMe("Smb/coinCensus").getJSONObject("data").getString("total"));

        TestSupport.click(affirm.findViewById(R.id.affirm_dialog2_click1));
        MyOrderActivity orders = TestSupport.follow(MyOrderActivity.class);
        View list = orders.findViewById(R.id.recyclerview);
        TestSupport.await(list, "睡眠眼罩");
        // A new exchange shows as waiting to be handled, with its coin price of 50.
        assertTrue(TestSupport.texts(list).containsAll(Arrays.asList("待处理", "50")));
        TestSupport.click(TestSupport.row(TestSupport.byText(list, "睡眠眼罩")));
        // The order details show the saved address with its region codes turned into names.
        TestSupport.await(TestSupport.follow(OrderInfoActivity.class), "收货人： 王小明", "收货地址： 广东省广州市天河区天河路100号5楼");
    }

    /** The order form's rules: a product sent by post needs an address, coins must suffice, the level must be high enough; a money price goes to the payment screen. */
    @Test
    public void exchangeNeedsAnAddressEnoughCoinsAndTheLevel() {
        TestSupport.signIn();
        AffirmActivity affirm = affirm("1");
        // No address has been saved for this user yet, so the form stops at the address check and
        // never reaches the coin check.
        TestSupport.click(affirm.findViewById(R.id.affirm_product_ok_click));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        TestSupport.callAsMe("Mall/addressSave", "addressid", "", "addressdata", ADDRESS);
        AffirmActivity withAddress = affirm("1");
        TestSupport.click(withAddress.findViewById(R.id.affirm_product_ok_click));
        TestSupport.click(withAddress.findViewById(R.id.affirm_dialog1_click2));
        // With an address but no coins given, the confirmed exchange is refused by the server's
        // balance check and the success dialog stays hidden.
        assertTrue(TestSupport.runUntil(() -> "晚安豆不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(withAddress.findViewById(R.id.affirm_dialog2).isShown());

        // Three hundred coins are more than any price on the exchange list, so the refusal below
        // can only come from the level rule.
        giveCoins(300);
        AffirmActivity course = affirm("3");
        TestSupport.click(course.findViewById(R.id.affirm_product_ok_click));
        TestSupport.click(course.findViewById(R.id.affirm_dialog1_click2));
        // affirm_dialog3 is the level refusal; the unchanged total of 300 and the empty order list
        // show that nothing was taken and no order was made.
        assertTrue(TestSupport.runUntil(() -> course.findViewById(R.id.affirm_dialog3).isShown(), 5000));
        assertEquals("300", TestSupport.callAsMe("Smb/coinCensus").getJSONObject("data").getString("total"));
        assertTrue(TestSupport.callAsMe("Mall/myOrder").getJSONArray("data").isEmpty());

        // Product 2 has a money price, so the buy button goes straight to the payment screen with
        // no confirmation dialog.
        TestSupport.click(affirm("2").findViewById(R.id.affirm_product_ok_click));
        PaymentData data = TestSupport.next(PaymentActivity.class).getParcelableExtra("paymentData");
        assertEquals("buything", data.getPayType());
        // The amount passes through as the string "25.9", not as a number.
        assertEquals("25.9", data.getAmount());
    }

    /** Gives the signed-in user sleep coins, as finished tasks would. */
    private static void giveCoins(int num) {
        // Unlike callAsMe, the plain call must name the user, so the id comes from the signed-in
        // user data; coins are added to the current balance.
        Map<String, String> map = new HashMap<>();
        map.put("userid", App.getUserData().getUserid());
        map.put("num", String.valueOf(num));
        TestSupport.call("Test/coins", map);
    }
}

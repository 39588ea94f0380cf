package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talrovia.patient.MVP.activity.MyWalletNewActivity;
import com.talrovia.patient.MVP.activity.RechargeWebViewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.BuyVipGiftActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.packagelv.activity.BuyViphistoryActivity;
import com.talrovia.patient.packagelv.fragment.MyPersonalFragment;
import com.talrovia.patient.utils.AndroidInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6-8: paying an order (wallet, WeChat, Alipay), the wallet, and VIP membership. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @After
    public void tearDown() {
        PayTask.setNextResultForTest(null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order a payment screen shows, once loaded. */
    private static PaymentActivity order(String name) {
        PaymentActivity pay = TestSupport.start(PaymentActivity.class, TestSupport.nextScreen(3000));
        assertTrue(TestSupport.runUntil(() -> name.equals(text(pay, R.id.tv_order_name)), 5000));
        return pay;
    }

    /** Opens the gift-pack screen and picks the pack with this title; returns its payment screen. */
    private static PaymentActivity buyGift(String title) {
        BuyVipGiftActivity gifts = TestSupport.start(BuyVipGiftActivity.class);
        assertTrue(TestSupport.runUntil(() -> AccountHelp.byText(gifts.getWindow().getDecorView(), title) != null, 5000));
        View card = AccountHelp.byText(gifts.getWindow().getDecorView(), title);
        while (card.findViewById(R.id.tv_buy_vip) == null) {
            card = (View) card.getParent();
        }
        TestSupport.click(card.findViewById(R.id.tv_buy_vip));
        return order(title);
    }

    /** The sub-order number the payment screen pays (what a provider's callback names). */
    private static String orderdata(PaymentActivity pay) throws Exception {
        java.lang.reflect.Field field = PaymentActivity.class.getDeclaredField("orderdata");
        field.setAccessible(true);
        return (String) field.get(pay);
    }

    /** Puts money in the wallet as a paid Alipay top-up (the provider's callback made by the test). */
    private static void topUp(String tier) {
        JSONObject order = TestSupport.call("Vip/payment", AccountHelp.me("amount", "0", "favour", "0", "buytype1", "RECHARGE", "buytype2", tier,
                "couponid", "0", "extra", "{}")).getJSONObject("data").getJSONObject("orderinfo");
        TestSupport.call("Vip/pay", AccountHelp.me("orderdata", order.getString("orderdata"), "payway", "alipay"));
        TestSupport.call("Vip/notify", AccountHelp.me("orderdata", order.getString("orderdata"), "payway", "alipay"));
    }

    private static void payWithWallet(PaymentActivity pay) {
        TestSupport.click(pay.findViewById(R.id.ll_wallet));
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        AccountHelp.clickText(AccountHelp.dialog().getWindow().getDecorView(), "完成");
        assertTrue(TestSupport.runUntil(pay::isFinishing, 3000));
    }

    private static JSONObject mine() {
        return TestSupport.call("Personal/index", AccountHelp.me()).getJSONObject("data");
    }

    @Test
    public void anOrderIsPaidFromTheWalletAfterATopUpPaidWithAlipay() throws Exception {
        TestSupport.signIn();
        PaymentActivity pay = buyGift("助眠体验包");
        assertEquals("¥ 39", text(pay, R.id.tv_real_price));
        assertEquals("暂无可用优惠券", text(pay, R.id.tv_yhq_content));
        assertEquals("(剩余: ¥ 0)", text(pay, R.id.tv_wallet_remain));

        // not enough in the wallet: the wallet row opens the top-up page, whose button pays a top-up through the JS bridge
        TestSupport.click(pay.findViewById(R.id.ll_wallet));
        RechargeWebViewActivity topUpPage = TestSupport.start(RechargeWebViewActivity.class, TestSupport.nextScreen(2000));
        String tier = AccountHelp.payButtons(AccountHelp.page("VipPrivilege/wallet", AccountHelp.me())).get(1);
        ((AndroidInterface) AccountHelp.jsBridge(topUpPage.getWindow().getDecorView(), "android")).pay(tier);
        PaymentActivity recharge = order("钱包充值100元");
        TestSupport.click(recharge.findViewById(R.id.ll_alipay));
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        TestSupport.click(recharge.findViewById(R.id.tv_confirm_pay));
        TestSupport.run(1500);
        TestSupport.call("Vip/notify", AccountHelp.me("orderdata", orderdata(recharge), "payway", "alipay"));
        assertEquals("105", mine().getString("wallet"));

        // back on the order: it is fetched again with another method, and the wallet now pays it
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        assertTrue(TestSupport.runUntil(() -> "(剩余: ¥ 105)".equals(text(pay, R.id.tv_wallet_remain)), 5000));
        payWithWallet(pay);
        JSONObject after = mine();
        assertEquals("66", after.getString("wallet"));
        assertTrue(after.getString("vipdate"), after.getString("vipdate").startsWith("会员有效期至 "));
    }

    @Test
    public void weChatAndAlipayAnswerUnpaid() {
        TestSupport.signIn();
        PaymentActivity pay = buyGift("助眠体验包");
        TestSupport.click(pay.findViewById(R.id.ll_wechat_pay));
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        assertTrue(TestSupport.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        assertTrue(TestSupport.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(pay.isFinishing());
        assertTrue(mine().getString("vipdate").startsWith("免费试用至 "));
    }

    @Test
    public void walletShowsTheBalanceAndEntriesAndOpensTheTopUpPage() {
        TestSupport.signIn();
        topUp("RECHARGE_100");
        JSONObject plan = TestSupport.call("Vip/payment", AccountHelp.me("amount", "30", "favour", "0", "buytype1", "KFB", "buytype2", "KFB_1",
                "couponid", "0", "extra", "{}")).getJSONObject("data").getJSONObject("orderinfo");
        TestSupport.call("Vip/pay", AccountHelp.me("orderdata", plan.getString("orderdata"), "payway", "wallet"));

        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        TestSupport.click(AccountHelp.fragment(main, MyPersonalFragment.class).getView().findViewById(R.id.layout_wallet));
        MyWalletNewActivity wallet = TestSupport.start(MyWalletNewActivity.class, TestSupport.nextScreen(2000));
        assertTrue(TestSupport.runUntil(() -> "75.0".equals(text(wallet, R.id.tv_my_wallet_num)), 5000));
        assertEquals("本月收入 105", text(wallet, R.id.tv_month_recharge));
        assertEquals("本月支出 30.0", text(wallet, R.id.tv_month_spend));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_nodata).getVisibility());
        TestSupport.click(wallet.findViewById(R.id.layout_expenditure));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(wallet).contains("-30"), 5000));
        assertTrue(TestSupport.texts(wallet).contains("月度会员"));
        TestSupport.click(wallet.findViewById(R.id.layout_recharge));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(wallet).contains("+105"), 5000));
        assertTrue(TestSupport.texts(wallet).contains("钱包充值100元"));
        TestSupport.click(wallet.findViewById(R.id.tv_recharge));
        assertEquals(RechargeWebViewActivity.class.getName(), TestSupport.nextScreen(2000).getComponent().getClassName());
    }

    @Test
    public void vipIsBoughtThroughItsPageAndListedInTheHistory() {
        TestSupport.signIn();
        topUp("RECHARGE_50");
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        View mine = AccountHelp.fragment(main, MyPersonalFragment.class).getView();
        TestSupport.click(mine.findViewById(R.id.layout_vip));
        BuyVipActivity vip = TestSupport.start(BuyVipActivity.class, TestSupport.nextScreen(2000));
        String plan = AccountHelp.payButtons(AccountHelp.page("vip/webBuyVip", AccountHelp.me())).get(0);
        ((AndroidInterface) AccountHelp.jsBridge(vip.getWindow().getDecorView(), "android")).pay(plan);
        payWithWallet(order("月度会员"));
        assertTrue(mine().getString("vipdate").startsWith("会员有效期至 "));

        TestSupport.click(mine.findViewById(R.id.layout_buyvip));
        BuyViphistoryActivity history = TestSupport.start(BuyViphistoryActivity.class, TestSupport.nextScreen(2000));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(history).contains("月度会员"), 5000));
        assertTrue(TestSupport.texts(history).contains("￥ 30"));
    }
}

/*
 * Checks paying orders on PaymentActivity with the wallet, WeChat and Alipay, plus the wallet
 * screen and buying VIP, against the signed-in account. Orders are opened either from the gift
 * pack list or through a page's JS bridge with a pay button taken from the server page. Each order
 * is then awaited on the payment screen by its name. Results are checked on screen and through
 * Personal/index, whose wallet and vipdate fields show balance and membership. Top-ups are
 * completed either by simulating an Alipay notification or with TestSupport.topUp, so the wallet
 * payment that follows has funds.
 */
package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying an order (wallet, WeChat, Alipay), the wallet, and VIP membership. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Reads the text of a TextView on the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The payment screen the code opened, once it shows the order of this name. */
    private static PaymentActivity order(String name) {
        // The payment screen may show before its order arrives, so this waits up to 5000 ms for
        // the order name to match.
        PaymentActivity pay = TestSupport.follow(PaymentActivity.class);
        assertTrue(TestSupport.runUntil(() -> name.equals(text(pay, R.id.tv_order_name)), 5000));
        return pay;
    }

    /** Opens the gift-pack screen and picks the pack with this title; returns its payment screen. */
    private static PaymentActivity buyGift(String title) {
        BuyVipGiftActivity gifts = TestSupport.start(BuyVipGiftActivity.class);
        TestSupport.await(gifts, title);
        View card = TestSupport.byText(gifts.getWindow().getDecorView(), title);
        // Climbs from the title text to the first ancestor that contains a buy button, which is
        // that pack's own card. This makes sure the click buys the named pack and not a
        // neighbouring one.
        while (card.findViewById(R.id.tv_buy_vip) == null) {
            card = (View) card.getParent();
        }
        TestSupport.click(card.findViewById(R.id.tv_buy_vip));
        return order(title);
    }

    private static JSONObject mine() {
        // Personal/index is the server's view of the account: wallet balance and vipdate as
        // strings.
        return TestSupport.callAsMe("Personal/index").getJSONObject("data");
    }

    @Test
    public void anOrderIsPaidFromTheWalletAfterATopUpPaidWithAlipay() throws Exception {
        TestSupport.signIn();
        PaymentActivity pay = buyGift("助眠体验包");
        // A fresh account sees the pack at ¥39 with no coupon and an empty wallet (¥0), so the
        // wallet alone cannot pay.
        assertEquals("¥ 39", text(pay, R.id.tv_real_price));
        assertEquals("暂无可用优惠券", text(pay, R.id.tv_yhq_content));
        assertEquals("(剩余: ¥ 0)", text(pay, R.id.tv_wallet_remain));

        // not enough in the wallet: the wallet row opens the top-up page, whose button pays a top-up through the JS bridge
        TestSupport.click(pay.findViewById(R.id.ll_wallet));
        RechargeWebViewActivity topUpPage = TestSupport.follow(RechargeWebViewActivity.class);
        // The second pay button on the wallet page is used, which leads to an order named as a 100
        // top-up.
        TestSupport.bridge(topUpPage).pay(AccountHelp.payButtons(TestSupport.page("VipPrivilege/wallet", TestSupport.me())).get(1));
        PaymentActivity recharge = order("钱包充值100元");
        TestSupport.click(recharge.findViewById(R.id.ll_alipay));
        // The Alipay result is set before confirming, so the payment call returns status 9000.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        TestSupport.click(recharge.findViewById(R.id.tv_confirm_pay));
        java.lang.reflect.Field orderdata = PaymentActivity.class.getDeclaredField("orderdata");
        orderdata.setAccessible(true);
        // orderdata is private, so it is read by reflection and passed to alipayNotified, which
        // marks the order paid.
        TestSupport.alipayNotified((String) orderdata.get(recharge));
        // After this top-up the server reports a balance of 105.
        assertEquals("105", mine().getString("wallet"));

        // back on the order: it is fetched again with another method, and the wallet now pays it
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        assertTrue(TestSupport.runUntil(() -> "(剩余: ¥ 105)".equals(text(pay, R.id.tv_wallet_remain)), 5000));
        TestSupport.payWithWallet(pay);
        assertTrue(TestSupport.runUntil(pay::isFinishing, 3000));
        JSONObject after = mine();
        // Worked through: 105 in the wallet minus the 39 pack price leaves 66, and the pack turns
        // the trial into membership.
        assertEquals("66", after.getString("wallet"));
        assertTrue(after.getString("vipdate"), after.getString("vipdate").startsWith("会员有效期至 "));
    }

    @Test
    public void weChatAndAlipayAnswerUnpaid() {
        TestSupport.signIn();
        PaymentActivity pay = buyGift("助眠体验包");
        TestSupport.click(pay.findViewById(R.id.ll_wechat_pay));
        // The 500 ms pause lets the method switch take effect before confirming.
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        assertTrue(TestSupport.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The toast is reset, so the second wait can only pass on a new failure toast and not on
        // the WeChat one.
        ShadowToast.reset();
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        assertTrue(TestSupport.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(pay.isFinishing());
        // A failed payment leaves the trial untouched.
        assertTrue(mine().getString("vipdate").startsWith("免费试用至 "));
    }

    @Test
    public void walletShowsTheBalanceAndEntriesAndOpensTheTopUpPage() {
        TestSupport.signIn();
        // The setup is done through server calls only: a RECHARGE_100 top-up, then a wallet-paid
        // order of 30 with no coupon.
        TestSupport.topUp("RECHARGE_100");
        TestSupport.paid(TestSupport.order("amount", "30", "favour", "0", "buytype1", "KFB", "buytype2", "KFB_1", "couponid", "0", "extra", "{}"), "wallet");

        TestSupport.click(AccountHelp.mineTab(TestSupport.start(MainActivity.class)).findViewById(R.id.layout_wallet));
        MyWalletNewActivity wallet = TestSupport.follow(MyWalletNewActivity.class);
        // 105 from the top-up minus the 30 spent gives 75, shown with one decimal as "75.0".
        assertTrue(TestSupport.runUntil(() -> "75.0".equals(text(wallet, R.id.tv_my_wallet_num)), 5000));
        assertEquals("本月收入 105", text(wallet, R.id.tv_month_recharge));
        assertEquals("本月支出 30.0", text(wallet, R.id.tv_month_spend));
        // The list opened by default is expected to be empty, showing the no-data layout.
        assertTrue(TestSupport.runUntil(() -> wallet.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE, 5000));
        TestSupport.click(wallet.findViewById(R.id.layout_expenditure));
        // The spend tab lists the 30 order as a monthly membership at -30, and the recharge tab
        // lists the top-up at +105.
        TestSupport.await(wallet, "-30", "月度会员");
        TestSupport.click(wallet.findViewById(R.id.layout_recharge));
        TestSupport.await(wallet, "+105", "钱包充值100元");
        TestSupport.click(wallet.findViewById(R.id.tv_recharge));
        assertNotNull(TestSupport.next(RechargeWebViewActivity.class));
    }

    @Test
    public void vipIsBoughtThroughItsPageAndListedInTheHistory() {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_50");
        View mine = AccountHelp.mineTab(TestSupport.start(MainActivity.class));
        TestSupport.click(mine.findViewById(R.id.layout_vip));
        BuyVipActivity vip = TestSupport.follow(BuyVipActivity.class);
        // The first pay button on the VIP page starts the order named as a monthly membership.
        TestSupport.bridge(vip).pay(AccountHelp.payButtons(TestSupport.page("vip/webBuyVip", TestSupport.me())).get(0));
        PaymentActivity pay = order("月度会员");
        TestSupport.payWithWallet(pay);
        assertTrue(TestSupport.runUntil(pay::isFinishing, 3000));
        assertTrue(mine().getString("vipdate").startsWith("会员有效期至 "));

        TestSupport.click(mine.findViewById(R.id.layout_buyvip));
        // The purchase history must then list that membership at 30.
        TestSupport.await(TestSupport.follow(BuyViphistoryActivity.class), "月度会员", "￥ 30");
    }
}

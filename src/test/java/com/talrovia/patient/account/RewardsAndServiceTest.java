/*
 * Covers the sleep coin screens, customer service with its common questions, and the referral code
 * and page, each started from the signed-in account. Expected values are read from the server
 * first (coins from TaskManage/init, the user id from App's user data). They are then compared
 * with what the screens show and send. Screens opened by clicks are checked through the intents
 * they start, and share content through TestSupport.share.
 */
package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MyCustomServiceActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.CommonProblemTypeActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MatterInfoActivity;
import com.talrovia.patient.activity.MatterListActivity;
import com.talrovia.patient.activity.MineCodeActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.SMBProductActivity;
import com.talrovia.patient.activity.RecommendAwardActivity;
import com.talrovia.patient.activity.SleepCoinRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;

/** The referral page and code with share, sleep coins (balance, records, rules) and customer service with the common questions. */
@RunWith(RobolectricTestRunner.class)
public class RewardsAndServiceTest {

    @Test
    public void sleepCoinsShowTheBalanceRecordsAndRules() {
        TestSupport.signIn();
        // The coin count comes from TaskManage/init and must be positive, so the records below
        // have an entry to show.
        int earned = TestSupport.callAsMe("TaskManage/init").getJSONObject("data").getIntValue("smb");
        assertTrue(earned > 0);
        View mine = AccountHelp.mineTab(TestSupport.start(MainActivity.class));
        // The Mine tab shows the same coin count as the server.
        assertTrue(TestSupport.runUntil(() -> String.valueOf(earned).equals(((TextView) mine.findViewById(R.id.text_smb)).getText().toString()), 5000));
        TestSupport.click(mine.findViewById(R.id.layout_sleep_money));
        MySleepCoinActivity coins = TestSupport.follow(MySleepCoinActivity.class);
        // The records list holds a first-day sign-in entry for the coins just earned.
        TestSupport.await(coins, "+" + earned, "第1天签到");
        TestSupport.await(coins, "本月赚取 " + earned); // the balance comes in its own reply
        // The balance and monthly earnings both equal the coins earned, since a fresh account has
        // no other coins.
        assertEquals(String.valueOf(earned), ((TextView) coins.findViewById(R.id.tv_sleep_coin_num)).getText().toString());
        assertEquals("本月赚取 " + earned, ((TextView) coins.findViewById(R.id.tv_month_earn)).getText().toString());
        TestSupport.click(coins.findViewById(R.id.layout_exchange));
        // The exchange tab is empty for a fresh account and shows the no-data layout.
        assertTrue(TestSupport.runUntil(() -> coins.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE, 5000));

        TestSupport.click(coins.findViewById(R.id.tv_sleep_coin_exchange));
        assertNotNull(TestSupport.next(SMBProductActivity.class));
        TestSupport.click(coins.findViewById(R.id.tv_sleep_coin_earn));
        assertNotNull(TestSupport.next(TaskActivity.class));
        ((android.view.ViewGroup) coins.findViewById(R.id.my_titlebar)).getChildAt(3).performClick(); // the rules icon
        assertTrue(TestSupport.texts(TestSupport.follow(SleepCoinRuleActivity.class)).contains("晚安豆规则"));
    }

    @Test
    public void customerServiceAndCommonQuestionsAnswer() {
        TestSupport.signIn();
        MyCustomServiceActivity service = TestSupport.start(MyCustomServiceActivity.class);
        View root = service.getWindow().getDecorView();
        TestSupport.clickText(root, "会员与支付");
        TestSupport.clickText(root, "钱包余额可以做什么？");
        MatterInfoActivity answer = TestSupport.follow(MatterInfoActivity.class);
        assertTrue(TestSupport.runUntil(() -> ((TextView) answer.findViewById(R.id.matter_info_context)).getText().toString().startsWith("钱包余额可用于"), 5000));
        // The phone button stays disabled until the service number has loaded, so the click waits
        // for it to be enabled.
        assertTrue(TestSupport.runUntil(() -> root.findViewById(R.id.btn_phone_service).isEnabled(), 5000));
        TestSupport.click(root.findViewById(R.id.btn_phone_service));
        Intent dial = TestSupport.nextScreen(2000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number must be opened in the dialer with ACTION_DIAL, not called directly.
        assertEquals("tel:400-000-0000", dial.getDataString());

        CommonProblemTypeActivity types = TestSupport.start(CommonProblemTypeActivity.class);
        TestSupport.clickText(types, "账号问题");
        MatterListActivity list = TestSupport.follow(MatterListActivity.class);
        android.widget.ListView matters = list.findViewById(R.id.matter_list);
        // The account questions category is expected to hold exactly two entries.
        assertTrue(TestSupport.runUntil(() -> matters.getChildCount() == 2, 5000));
        // Clicks the second row (position 1), which must open the question with id "12".
        matters.performItemClick(matters.getChildAt(1), 1, 1);
        assertEquals("12", TestSupport.next(MatterInfoActivity.class).getStringExtra("problemid"));
    }

    @Test
    public void referralCodeAndReferAFriendPageShareTheInviteLink() {
        TestSupport.signIn();
        // The invite link ends with the signed-in user's id as the code parameter, and both share
        // paths below must produce it.
        String link = "share?code=" + App.getUserData().getUserid();
        TestSupport.click(AccountHelp.mineTab(TestSupport.start(MainActivity.class)).findViewById(R.id.mine_code));
        MineCodeActivity code = TestSupport.follow(MineCodeActivity.class);
        // The QR image is drawn asynchronously, so the test waits for it before sharing.
        assertTrue(TestSupport.runUntil(() -> ((android.widget.ImageView) code.findViewById(R.id.code_imageview)).getDrawable() != null, 5000));
        ((android.view.ViewGroup) code.findViewById(R.id.my_titlebar)).getChildAt(3).performClick(); // the share icon
        assertTrue(TestSupport.share(code).endsWith(link));

        // The storage permission is granted before the referral page starts.
        Shadows.shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecommendAwardActivity page = TestSupport.start(RecommendAwardActivity.class);
        // The page is given 1000 ms to load before its JS bridge is asked to share.
        TestSupport.run(1000);
        TestSupport.bridge(page).share();
        assertTrue(TestSupport.share(page).endsWith(link));
    }
}

/*
 * Drives the messages tab end to end under Robolectric: system pushes go straight into
 * ReceiveMessageListener, then MainActivity is started and its unread badge and message list are
 * checked. Each test signs in, pushes, and only then starts the main screen, so the badge already
 * counts every push when it is first read. Messages are opened by their visible text, and the read
 * state is checked two ways: the badge count drops, and the ActiveMessage row in the GreenDao
 * session gets a readed value of "1".
 */
package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.MVP.fragment.MessageFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.CommentMessageActivity;
import com.talrovia.patient.activity.CommunityInfoActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.chat.ReceiveMessageListener;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The messages tab lists the messages pushed to the device, with unread counts; opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** A system push as the app's receive listener (registered in App) gets it from the IM connection (sender "admin"). */
    private static void push(String customData) {
        // The text body is left empty because everything the app reads is carried in the extra
        // JSON built on the next line.
        TextMessage content = TextMessage.obtain("");
        // customData is spliced in without quotes, so callers must pass a JSON object literal.
        // sendTime is always today's date at 08:00:00, so every push looks like it was received
        // that morning.
        content.setExtra("{\"customData\":" + customData + ",\"sendTime\":\"" + java.time.LocalDate.now() + " 08:00:00\",\"messageText\":\"\"}");
        Message message = Message.obtain("admin", Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId("admin");
        message.setSentTime(System.currentTimeMillis());
        // Calling the listener directly stands in for delivery over the IM connection, so no
        // network connection is needed for the push to be stored.
        new ReceiveMessageListener().onReceived(message, 0);
    }

    @Test
    public void pushedMessagesAreListedAndOpenedFromTheMessagesTab() {
        TestSupport.signIn();
        // Three pushes of different pushtypes, each with its own messagekey (m1 to m3). Together
        // they are expected to give an unread badge of 3.
        push("{\"pushtype\":\"push101\",\"messagekey\":\"m1\",\"title\":\"睡眠币到账\",\"content\":\"完成任务获得10睡眠币\"}");
        push("{\"pushtype\":\"push104\",\"messagekey\":\"m2\",\"title\":\"会员即将到期\",\"content\":\"续费享优惠\"}");
        // This push has no title or content, only did and type. It is reached under the comments
        // entry below, and did becomes the trendid of the opened post.
        push("{\"pushtype\":\"push200\",\"messagekey\":\"m3\",\"did\":\"7\",\"type\":\"trend\"}");

        MainActivity main = TestSupport.start(MainActivity.class);
        TextView badge = main.findViewById(R.id.main_message_pop);
        assertEquals("3", badge.getText().toString());
        TestSupport.click(main.findViewById(R.id.rb_message));
        // The fragment is attached only after the tab click, so the test waits for it for up to
        // 3000 ms before reading its view.
        TestSupport.runUntil(() -> AccountHelp.fragment(main, MessageFragment.class) != null, 3000);
        View tab = AccountHelp.fragment(main, MessageFragment.class).getView();

        TestSupport.clickText(tab, "睡眠币到账");
        assertNotNull(TestSupport.next(MySleepCoinActivity.class));
        // Opening m1 must set its stored readed field to "1", which is looked up by messagekey
        // with unique().
        assertEquals("1", GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder()
                .where(ActiveMessageDao.Properties.Messagekey.eq("m1")).unique().getReaded());
        // The badge view read before the click is the same view, so going from 3 to 2 shows that
        // the count is refreshed in place.
        assertEquals("2", badge.getText().toString());

        TestSupport.clickText(tab, "我的评论");
        TestSupport.clickText(TestSupport.follow(CommentMessageActivity.class), "您在社区的评论有新回复");
        // The did "7" from the third push comes back as the trendid extra, and the badge drops to
        // 1 because only the push104 message is still unread.
        assertEquals("7", TestSupport.next(CommunityInfoActivity.class).getStringExtra("trendid"));
        assertEquals("1", badge.getText().toString());
    }

    /** A topic push (push120) opened from the messages tab shows the market tab's topic page in the main screen already open. */
    @Test
    public void topicPushOpensTheMarketTab() {
        TestSupport.signIn();
        // push120 carries only a title and content, and how the app routes it is checked below.
        push("{\"pushtype\":\"push120\",\"messagekey\":\"m4\",\"title\":\"本周话题\",\"content\":\"聊聊你的睡前习惯\"}");
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_community));
        // The market pager is first moved to page 1, so the reset to page 0 after opening the push
        // is a real change.
        TestSupport.clickText(main.findViewById(R.id.tab_discover), "活动");
        ViewPager market = main.findViewById(R.id.viewpager_discover);
        assertEquals(1, market.getCurrentItem());
        TestSupport.click(main.findViewById(R.id.rb_message));
        TestSupport.clickText(AccountHelp.fragment(main, MessageFragment.class).getView(), "本周话题");

        // assertSame shows that the push brings back the MainActivity already running, not a new
        // instance.
        assertSame(main, TestSupport.follow(MainActivity.class));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_community)).isChecked());
        // Besides switching to the community tab, the push moves the market pager back to its
        // first page (index 0).
        assertEquals(0, market.getCurrentItem());
    }
}

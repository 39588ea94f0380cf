/*
 * Covers the community as a signed-in user: the feed, a post's likes and comments, replies to
 * another user, and deleting one's own comment. It also covers posting a topic with a picked
 * photo, the topic category list, and the text that a post or comment needs. send() types into a
 * post's comment bar and presses send; whom the comment answers depends on what was tapped just
 * before. Results are checked on screen and again through server calls such as Personal/mytopic
 * and Discovery/getTrendInfo.
 */
package com.talrovia.patient.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.shuyu.textutillib.model.TopicModel;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.CommunityActivity;
import com.talrovia.patient.activity.CommunityInfoActivity;
import com.talrovia.patient.activity.CommunitySendActivity;
import com.talrovia.patient.activity.MyTopicActivity;
import com.talrovia.patient.activity.TopicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /** Writes text in the post's comment bar and sends it. */
    static void send(CommunityInfoActivity post, String text) {
        ((EditText) post.findViewById(R.id.bar_edit_text)).setText(text);
        TestSupport.click(post.findViewById(R.id.bar_btn_send));
    }

    /** The community feed → a post: like it, comment, reply to another user's comment, delete my comment. */
    @Test
    public void readLikeCommentReplyAndDeleteMyComment() {
        TestSupport.signIn();
        CommunityActivity feed = TestSupport.start(CommunityActivity.class);
        RecyclerView posts = feed.findViewById(R.id.recyclerview);
        // At least two posts must be loaded before scrolling to the last one.
        assertTrue(TestSupport.runUntil(() -> posts.getAdapter().getItemCount() >= 2, 5000));
        // A RecyclerView only creates rows near the visible ones, so the list is scrolled to its
        // end for the wanted post's row to exist.
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        TestSupport.await(posts, "小眠官方");
        // row() climbs from the author's name to the whole post row, whose click opens the post.
        TestSupport.click(TestSupport.row(TestSupport.byText(posts, "小眠官方")));
        CommunityInfoActivity post = TestSupport.follow(CommunityInfoActivity.class);
        View comments = post.findViewById(R.id.community_info_pl_rcy);
        TestSupport.await(comments, "睡前泡脚对我很有用");
        TextView likes = post.findViewById(R.id.community_info_goods_text);
        // The like count is kept as text to compare with the value after the tap.
        String before = likes.getText().toString();

        TestSupport.click(post.findViewById(R.id.ll_emotion_footer_good));
        assertTrue(TestSupport.runUntil(() -> !likes.getText().toString().equals(before), 5000));
        // The count rises by exactly one; for example, "3" becomes "4".
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likes.getText().toString()));

        // Opens the comment bar for a comment on the post itself.
        TestSupport.click(post.findViewById(R.id.tv_emotion_footer_write));
        send(post, "我也试试泡脚");
        TestSupport.await(comments, "我也试试泡脚", "睡前泡脚对我很有用");

        TestSupport.click(TestSupport.row(TestSupport.byText(comments, "睡前泡脚对我很有用")));
        // Tapping another user's comment turns the bar into a reply, with the target named in its
        // hint.
        assertEquals("回复李安:", ((EditText) post.findViewById(R.id.bar_edit_text)).getHint().toString());
        send(post, "谢谢分享");
        // The reply is shown with the target's name before the text.
        TestSupport.await(comments, "回复 李安: 谢谢分享");

        // Tapping one's own comment offers 删除 in a dialog instead of starting a reply.
        TestSupport.click(TestSupport.row(TestSupport.byText(comments, "我也试试泡脚")));
        TestSupport.clickInDialog("删除");
        assertTrue(TestSupport.runUntil(() -> TestSupport.byText(comments, "我也试试泡脚") == null, 5000));
        // Only the signed-in user's comment is removed; the other user's comment stays.
        assertNotNull(TestSupport.byText(comments, "睡前泡脚对我很有用"));
    }

    /** A user whose name holds a colon replies to a comment; the reply shows under it. */
    @Test
    public void aNameWithAColonReplies() {
        TestSupport.signIn();
        // The nickname contains a colon, the same character that separates a name from the reply
        // text.
        TestSupport.callAsMe("Personal/saveOthername", "content", "Q:小眠");
        CommunityInfoActivity post = TestSupport.start(CommunityInfoActivity.class,
                new Intent(App.getInstance(), CommunityInfoActivity.class).putExtra("trendid", "1"));
        View comments = post.findViewById(R.id.community_info_pl_rcy);
        TestSupport.await(comments, "睡前泡脚对我很有用");
        TestSupport.click(TestSupport.row(TestSupport.byText(comments, "睡前泡脚对我很有用")));
        send(post, "谢谢分享");
        // The whole line must keep the colon inside the name as well as the one after the target.
        TestSupport.await(comments, "Q:小眠 回复 李安: 谢谢分享");
    }

    /** The feed's new-post button → a topic with a photo from the picker; it shows in the feed and under my topics. */
    @Test
    public void postATopicWithAPhotoThenSeeItInMyTopics() {
        TestSupport.signIn();
        CommunityActivity feed = TestSupport.start(CommunityActivity.class);
        TestSupport.click(feed.findViewById(R.id.fab_add_topic));
        CommunitySendActivity send = TestSupport.follow(CommunitySendActivity.class);
        ((EditText) send.findViewById(R.id.community_send_edit)).setText("#助眠好物# 新买的眼罩很好用");
        RecyclerView photos = send.findViewById(R.id.community_send_rcy);
        // The first cell of the photo grid opens the picker, which pickPicture answers with a 64
        // by 48 picture.
        TestSupport.click(photos.getChildAt(0));
        TestSupport.pickPicture(send, 64, 48);
        TestSupport.click(send.findViewById(R.id.community_send_click));
        // The send screen closes once the post goes through.
        assertTrue(TestSupport.runUntil(send::isFinishing, 5000));

        View posts = feed.findViewById(R.id.recyclerview);
        // The feed started before the send screen shows the new post.
        TestSupport.await(posts, "#助眠好物# 新买的眼罩很好用");
        MyTopicActivity mine = TestSupport.start(MyTopicActivity.class);
        View list = mine.findViewById(R.id.recyclerview);
        TestSupport.await(list, "#助眠好物# 新买的眼罩很好用");
        JSONObject pic = TestSupport.callAsMe("Personal/mytopic").getJSONObject("data").getJSONArray("trendlists").getJSONObject(0).getJSONArray("pics").getJSONObject(0);
        // The stored thumbnail width matches the picked picture's 64 pixels.
        assertEquals("64", pic.getString("thumbwidth"));
    }

    /** The topic list loads the topics with how many people posted in each, and hands back the one picked. */
    @Test
    public void pickATopicCategory() {
        TestSupport.signIn();
        TopicListActivity topics = TestSupport.start(TopicListActivity.class);
        View list = topics.findViewById(R.id.user_list);
        TestSupport.await(list, "#早睡打卡#");
        assertTrue(TestSupport.texts(list).contains("1人参与"));
        View early = TestSupport.row(TestSupport.byText(list, "#早睡打卡#"));
        ((android.widget.ListView) list).performItemClick(early, ((android.widget.ListView) list).getPositionForView(early), 0);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(topics).getResultCode());
        // The picked topic comes back without the # marks around it.
        assertEquals("早睡打卡", ((TopicModel) Shadows.shadowOf(topics).getResultIntent().getSerializableExtra(TopicListActivity.DATA)).getTopicName());
    }

    /** A post or a comment needs text: 发布 stays off without it, blank text is refused by the server, and an empty comment is not sent. */
    @Test
    public void aPostOrACommentNeedsText() {
        TestSupport.signIn();
        CommunitySendActivity send = TestSupport.start(CommunitySendActivity.class);
        // The send button stays disabled while the box is empty.
        assertFalse(send.findViewById(R.id.community_send_click).isEnabled());
        ((EditText) send.findViewById(R.id.community_send_edit)).setText("   ");
        // Three spaces are enough to send, but the server refuses them with the toast below.
        TestSupport.click(send.findViewById(R.id.community_send_click));
        assertTrue(TestSupport.runUntil(() -> "请输入话题内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(send.isFinishing());
        // Nothing was posted under the user's topics.
        assertTrue(TestSupport.callAsMe("Personal/mytopic").getJSONObject("data").getJSONArray("trendlists").isEmpty());

        CommunityInfoActivity post = TestSupport.start(CommunityInfoActivity.class,
                new Intent(App.getInstance(), CommunityInfoActivity.class).putExtra("trendid", "2"));
        TestSupport.await(post, "李安");
        TestSupport.click(post.findViewById(R.id.tv_emotion_footer_write));
        send(post, "");
        // Gives the empty send half a second to act before the bar is checked.
        TestSupport.run(500);
        // The bar is still open because nothing was sent.
        assertTrue(post.findViewById(R.id.bar_edit_text).isShown());
        // takenum stays "0", so no comment reached the post.
        assertEquals("0", TestSupport.callAsMe("Discovery/getTrendInfo", "trendid", "2").getJSONObject("data").getString("takenum"));
    }
}

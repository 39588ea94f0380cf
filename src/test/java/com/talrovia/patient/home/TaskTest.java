/*
 * Exercises the task centre as a signed-in user: the daily check-in and its popup, tasks finished
 * on other screens or by direct server calls, the coin total shown as "N  >", and the stage
 * rewards. taskDone reads server state through TaskManage/init, the same call the task centre
 * reads, so each check matches what a refreshed screen would show. The coin totals below assume an
 * account still in its VIP trial.
 */
package com.talrovia.patient.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.activity.ArticleListNewActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.CommunityActivity;
import com.talrovia.patient.activity.CommunitySendActivity;
import com.talrovia.patient.activity.MissionInfoActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.RecommendAwardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /** The task centre checks in for the day, shows the popup and the daily tasks, and a task opens its screen. */
    @Test
    public void checkInAndOpenATask() {
        TestSupport.signIn();
        TaskActivity task = TestSupport.start(TaskActivity.class);
        TestSupport.await(task, "阅读一篇睡眠科普", "已签到");
        // The success popup shows because this first visit of the day is when the check-in
        // happens.
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_qd_success_show).getVisibility());
        // Tapping the first row of the task list opens the article list.
        TestSupport.click(((RecyclerView) task.findViewById(R.id.task_task_rcy)).getChildAt(0));
        assertNotNull(TestSupport.next(ArticleListNewActivity.class));
    }

    /** 赚晚安豆 → the community, post and referral tasks open their screens; what is done there finishes each, with its coins. */
    @Test
    public void communityPostAndReferralTasks() {
        TestSupport.signIn();
        MySleepCoinActivity coins = TestSupport.start(MySleepCoinActivity.class);
        TestSupport.click(coins.findViewById(R.id.tv_sleep_coin_earn));
        // This list view is kept and reused for all three taps below, each of which starts its
        // screen from the same list.
        View tasks = TestSupport.follow(TaskActivity.class).findViewById(R.id.task_task_rcy);

        TestSupport.clickText(tasks, "逛一逛睡眠社区");
        TestSupport.await(TestSupport.follow(CommunityActivity.class).findViewById(R.id.recyclerview), "小眠官方");
        assertTrue(taskDone("逛一逛睡眠社区"));

        TestSupport.clickText(tasks, "发布一条社区话题");
        CommunitySendActivity send = TestSupport.follow(CommunitySendActivity.class);
        ((EditText) send.findViewById(R.id.community_send_edit)).setText("今天十点就睡了");
        TestSupport.click(send.findViewById(R.id.community_send_click));
        // The post closes the send screen only after it goes through, so waiting on isFinishing
        // keeps the task check from running too early.
        assertTrue(TestSupport.runUntil(send::isFinishing, 5000));
        assertTrue(taskDone("发布一条社区话题"));

        TestSupport.clickText(tasks, "邀请好友，分享有礼");
        TestSupport.follow(RecommendAwardActivity.class);
        // Opening the referral screen is all that finishes this task, but the server state may
        // lag, so the check polls.
        assertTrue(TestSupport.runUntil(() -> taskDone("邀请好友，分享有礼"), 5000));
        // the check-in (2 x 2 in the VIP trial), then 5 + 10 + 5 for the three tasks
        TestSupport.await(TestSupport.start(TaskActivity.class), "24  >");
    }

    /** Whether the signed-in user's daily task of this title is done today (as the task centre reads it). */
    static boolean taskDone(String title) {
        // Walks data.lists from TaskManage/init and compares each title exactly; the first match
        // decides the answer.
        for (Object task : TestSupport.callAsMe("TaskManage/init").getJSONObject("data").getJSONArray("lists")) {
            if (title.equals(((JSONObject) task).getString("title"))) {
                // Only status "Y" counts as done; any other value, or a missing one, gives false.
                return "Y".equals(((JSONObject) task).getString("status"));
            }
        }
        // A title that is not in today's list reads as not done.
        return false;
    }

    /** Check-in happens once a day; a task done elsewhere (a music share) shows as done, with its coins. */
    @Test
    public void checkInOnceAndTasksDoneElsewhere() {
        TestSupport.signIn();
        // A total of 4 is the check-in alone: 2 coins, doubled by the trial.
        TestSupport.await(TestSupport.start(TaskActivity.class), "4  >");
        TestSupport.callAsMe("Index/shareRelaxMusic", "did", "101");
        TaskActivity again = TestSupport.start(TaskActivity.class);
        // a new account is in its VIP trial: 2 x 2 for the check-in; then 5 for the task and 5 for the music's own first share of the day
        TestSupport.await(again, "已完成", "14  >");
        // The popup stays hidden on the second visit, which shows that the check-in was not
        // repeated.
        assertEquals(View.GONE, again.findViewById(R.id.task_qd_success_show).getVisibility());
    }

    /** Task stages: three tasks done reach the first stage, whose reward is claimed once; later stages can't be claimed yet. */
    @Test
    public void stageRewardClaimedOnce() {
        TestSupport.signIn();
        // A music share, a finished video (next line) and an article read (the page call after it)
        // complete three tasks without the UI.
        TestSupport.callAsMe("Index/shareRelaxMusic", "did", "101");
        TestSupport.callAsMe("Yizhu/playEnding", "did", "101", "videoid", "1");
        TestSupport.page("Discovery/activeShow", TestSupport.me("activeid", "101")); // an article read
        MissionInfoActivity stages = TestSupport.start(MissionInfoActivity.class);
        TestSupport.await(stages, "完成3个任务");
        GridView grid = stages.findViewById(R.id.mission_info_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The claim answers with a toast only after a server call, so this polls for up to ten
        // seconds.
        assertTrue(TestSupport.runUntil(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Lets the claim settle before the same cell is tapped again.
        TestSupport.run(1_000);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("您已经领取过了", ShadowToast.getTextOfLatestToast());
        // The second cell is a later stage that three tasks do not reach, so it is refused with
        // its own toast.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("不可领取该奖励", ShadowToast.getTextOfLatestToast());
    }
}

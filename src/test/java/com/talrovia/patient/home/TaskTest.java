package com.talrovia.patient.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.ArticleListNewActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.activity.MissionInfoActivity;
import android.widget.GridView;
import org.robolectric.shadows.ShadowToast;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.App.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskTest extends HomeTestBase {

    /** Job 2: the task centre checks in for the day, shows the popup and the daily tasks, and a task opens its screen. */
    @Test
    public void checkInAndOpenATask() {
        TestSupport.signIn();
        TaskActivity task = TestSupport.start(TaskActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(task).contains("阅读一篇睡眠科普"), 10_000));
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_qd_success_show).getVisibility());
        assertTrue(TestSupport.texts(task).contains("已签到"));
        RecyclerView list = task.findViewById(R.id.task_task_rcy);
        TestSupport.click(list.getChildAt(0));
        Intent next = TestSupport.nextScreen(2_000);
        assertEquals(ArticleListNewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Whether the signed-in user's daily task of this title is done today (as the task centre reads it). */
    static boolean taskDone(String title) {
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        for (Object task : TestSupport.call("TaskManage/init", fields).getJSONObject("data").getJSONArray("lists")) {
            com.alibaba.fastjson.JSONObject t = (com.alibaba.fastjson.JSONObject) task;
            if (title.equals(t.getString("title"))) {
                return "Y".equals(t.getString("status"));
            }
        }
        return false;
    }

    /** Check-in happens once a day; a task done elsewhere (a music share) shows as done and pays its coins once. */
    @Test
    public void checkInOnceAndTasksPayOnce() {
        TestSupport.signIn();
        TaskActivity first = TestSupport.start(TaskActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(first).contains("4  >"), 10_000));
        Map<String, String> share = new HashMap<>();
        share.put("userid", App.getUserData().getUserid());
        share.put("utoken", App.getUserData().getUtoken());
        share.put("did", "101");
        TestSupport.call("Index/shareRelaxMusic", share);
        TestSupport.call("Index/shareRelaxMusic", share);
        TaskActivity again = TestSupport.start(TaskActivity.class);
        // a new account is in its VIP trial: 2 x 2 for the check-in; then 5 for the task and 5 for the music's own first share of the day
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(again).contains("已完成"), 10_000));
        assertEquals(View.GONE, again.findViewById(R.id.task_qd_success_show).getVisibility());
        assertTrue(TestSupport.texts(again).contains("14  >"));
    }

    /** Job 2, task stages: three tasks done reach the first stage, whose reward is claimed once; later stages can't be claimed yet. */
    @Test
    public void stageRewardClaimedOnce() {
        TestSupport.signIn();
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        fields.put("did", "101");
        TestSupport.call("Index/shareRelaxMusic", fields);
        fields.put("videoid", "1");
        TestSupport.call("Yizhu/playEnding", fields);
        EventsTest.page("Discovery/activeShow", "activeid", "101");
        MissionInfoActivity stages = TestSupport.start(MissionInfoActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(stages).contains("完成3个任务"), 10_000));
        GridView grid = stages.findViewById(R.id.mission_info_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(TestSupport.runUntil(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        TestSupport.run(1_000);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("您已经领取过了", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("不可领取该奖励", ShadowToast.getTextOfLatestToast());
    }
}

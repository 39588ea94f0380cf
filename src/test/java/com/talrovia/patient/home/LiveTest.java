package com.talrovia.patient.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.LiveAndVideoActivity;
import com.talrovia.patient.MVP.live.LiveRoomNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.chat.LinkRong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.talrovia.patient.music.MusicPlayerHost;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MusicPlayerHost.Session.class, MusicPlayerHost.Controller.class, MusicPlayerHost.Controls.class})
public class LiveTest extends HomeTestBase {

    /** Job 8: the channel shows the live room and its video tabs; the room plays, a chat message shows, a like counts on the server. */
    @Test
    public void channelRoomChatAndLikes() {
        TestSupport.signIn();
        new LinkRong().connect(App.getUserData().getRongtoken()); // as the login screen does
        LiveAndVideoActivity channel = TestSupport.start(LiveAndVideoActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(channel).contains("365睡眠直播间"), 10_000));
        assertTrue(TestSupport.texts(channel).contains("走出失眠：CBT-I入门"));
        TestSupport.click(channel.findViewById(R.id.live_button_click));
        Intent enter = TestSupport.nextScreen(2_000);
        assertEquals(LiveRoomNewActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("room1", enter.getStringExtra("targetId"));

        MusicPlayerHost.install(); // the room's background sound plays through the music services
        LiveRoomNewActivity room = TestSupport.start(LiveRoomNewActivity.class, enter);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(room).contains("失眠专家在线答疑"), 10_000));
        assertTrue(TaskTest.taskDone("进入直播间"));
        View root = room.getWindow().getDecorView();
        clickText(root, "说点什么...");
        edit(root).setText("医生您好，我总是半夜醒来");
        clickText(root, "发送");
        assertTrue(TestSupport.runUntil(() -> String.join("", TestSupport.texts(room)).contains("医生您好，我总是半夜醒来"), 10_000));

        TestSupport.click(root.findViewById(R.id.btn_heart));
        assertTrue(TestSupport.runUntil(() -> goodnum() > 100, 15_000));
    }

    private static EditText edit(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room's likes as the server counts them. */
    private static int goodnum() {
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        fields.put("oid", "1");
        return TestSupport.call("Chatroom/zbroom", fields).getJSONObject("data").getIntValue("goodnum");
    }
}

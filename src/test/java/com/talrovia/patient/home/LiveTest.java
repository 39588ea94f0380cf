/*
 * Walks through the live channel. The channel lists the room and the videos, the room opens for
 * target room1, a chat message shows, and a like raises the room's count on the server. The class
 * extends MusicPlayerHost so that install can prepare the music services before the room starts.
 */
package com.talrovia.patient.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.LiveAndVideoActivity;
import com.talrovia.patient.MVP.live.LiveRoomNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.music.MusicPlayerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends MusicPlayerHost {

    /** The channel shows the live room and its video tabs; the room plays, a chat message shows, a like counts on the server. */
    @Test
    public void channelRoomChatAndLikes() {
        TestSupport.signIn();
        new LinkRong().connect(App.getUserData().getRongtoken()); // as the login screen does
        LiveAndVideoActivity channel = TestSupport.start(LiveAndVideoActivity.class);
        TestSupport.await(channel, "365睡眠直播间", "走出失眠：CBT-I入门");
        TestSupport.click(channel.findViewById(R.id.live_button_click));
        // The room is entered with the intent that the live button started, which carries targetId
        // room1.
        Intent enter = TestSupport.next(LiveRoomNewActivity.class);
        assertEquals("room1", enter.getStringExtra("targetId"));

        install(); // the room's background sound plays through the music services
        LiveRoomNewActivity room = TestSupport.start(LiveRoomNewActivity.class, enter);
        TestSupport.await(room, "失眠专家在线答疑");
        // Entering the room must complete the 进入直播间 task, checked through TaskTest.taskDone.
        assertTrue(TaskTest.taskDone("进入直播间"));
        View root = room.getWindow().getDecorView();
        // The input is reached by its hint text across the whole window, not by its id.
        TestSupport.clickText(root, "说点什么...");
        TestSupport.find(root, EditText.class).setText("医生您好，我总是半夜醒来");
        TestSupport.clickText(root, "发送");
        TestSupport.await(room, "医生您好，我总是半夜醒来");

        TestSupport.click(root.findViewById(R.id.btn_heart));
        // The like is checked on the server: goodnum for room 1 must rise above 100 within 15 000
        // ms.
        assertTrue(TestSupport.runUntil(() -> TestSupport.callAsMe("Chatroom/zbroom", "oid", "1").getJSONObject("data").getIntValue("goodnum") > 100, 15_000));
    }
}

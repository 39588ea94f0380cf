/*
 * Activates the family video doctor plan with an invitation code and then adds a family member.
 * Robolectric does not deliver activity results by itself. So the test starts the code screen from
 * the intent the plan screen requested for a result, reads the result code and intent, and hands
 * them back to the plan screen before reopening it.
 */
package com.talrovia.patient.doctors;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.videodoctor.AddUserActivity;
import com.talrovia.patient.activity.videodoctor.VerifyCodeActivity;
import com.talrovia.patient.activity.videodoctor.VideoDoctorActivity;
import com.talrovia.patient.packagelv.activity.VideoUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoDoctorTest {

    /** The video doctor's plans; the family plan activated with an invitation code; a family member added. */
    @Test
    public void activateWithCodeAndAddMember() {
        TestSupport.signIn();
        VideoDoctorActivity video = TestSupport.start(VideoDoctorActivity.class);
        TestSupport.await(video, "家庭版视频医生");
        TestSupport.click(video.findViewById(R.id.hand_activate_tv));
        // Hand activation starts the code screen for a result; the started intent is used both to
        // launch that screen and to match the result back.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(video).getNextStartedActivityForResult();
        VerifyCodeActivity verify = TestSupport.start(VerifyCodeActivity.class, started.intent);
        TestSupport.find(verify.findViewById(R.id.verify_code_view), EditText.class).setText("FAM001");
        // Entering the code is enough for the screen to finish itself; the test waits up to 10 000
        // ms for this.
        TestSupport.runUntil(verify::isFinishing, 10_000);
        assertEquals(1001, Shadows.shadowOf(verify).getResultCode());
        // The result code 1001 checked above is passed back to the plan screen together with the
        // code screen's result intent.
        Shadows.shadowOf(video).receiveResult(started.intent, 1001, Shadows.shadowOf(verify).getResultIntent());

        VideoDoctorActivity again = TestSupport.start(VideoDoctorActivity.class);
        TestSupport.await(again, "家庭版视频医生");
        TestSupport.click(again.findViewById(R.id.add_user_tv));
        VideoUserListActivity members = TestSupport.follow(VideoUserListActivity.class);
        TestSupport.clickText(members, "添加成员");
        AddUserActivity add = TestSupport.follow(AddUserActivity.class);
        ((EditText) add.findViewById(R.id.ev_name)).setText("李奶奶");
        ((TextView) add.findViewById(R.id.tv_sex)).setText("女");
        ((TextView) add.findViewById(R.id.tv_birth)).setText("1950-03-08");
        ((TextView) add.findViewById(R.id.tv_rela)).setText("祖母");
        ((EditText) add.findViewById(R.id.mobile_edit)).setText("13700000000");
        TestSupport.click(add.findViewById(R.id.confirm_textview));
        TestSupport.runUntil(add::isFinishing, 10_000);
        // The members list is started again from a copy of its first intent, so it reloads and
        // must show the new member.
        TestSupport.await(TestSupport.start(VideoUserListActivity.class, new Intent(members.getIntent())), "李奶奶");
    }
}

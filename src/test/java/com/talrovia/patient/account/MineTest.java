/*
 * Robolectric tests for the Mine tab and the account-editing screens, run against the server the
 * signed-in account uses. The first test checks the summary texts, then clicks every entry and
 * compares the screen it starts with the expected activity. The second edits the avatar, nickname
 * and phone number in turn, confirming each change on screen and, for avatar and phone, through
 * Personal/accountInfo. The others check that bad input is refused, and that the default avatar
 * depends on gender.
 */
package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.ChangePhoneActivity;
import com.talrovia.patient.MVP.activity.MyWalletNewActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.ChangeBasicInfoActivity;
import com.talrovia.patient.activity.ChangeNameActivity;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MineCodeActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;
import com.talrovia.patient.activity.MyCouponsListActivity;
import com.talrovia.patient.activity.MyInfoActivity;
import com.talrovia.patient.activity.MyOrderActivity;
import com.talrovia.patient.activity.MySettingActivity;
import com.talrovia.patient.activity.MySignUpActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.SleepReportActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.videodoctor.MyDoctorServiceActivity;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.packagelv.activity.BuyViphistoryActivity;
import com.talrovia.patient.packagelv.activity.OfflineConsultationActivity;
import com.talrovia.patient.packagelv.activity.QuickinterrogationActivity;
import com.talrovia.patient.packagelv.activity.TelephoneConsultationActivity;
import com.talrovia.patient.packagelv.activity.TuWenConsultationActivity;
import com.talrovia.patient.packagelv.activity.VideoDoctorOrderActivity;
import com.yanzhenjie.durban.DurbanActivity;
import com.yanzhenjie.durban.view.CropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Mine tab and editing the account (avatar, nickname, phone number). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsTheSummaryAndOpensEachEntry() {
        // signIn returns the phone number the test account signed in with.
        String phone = TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        View mine = AccountHelp.mineTab(main);
        // A new account's nickname is 用户 followed by the characters from index 7 of the phone,
        // which are the last four digits of an 11-digit number.
        String name = "用户" + phone.substring(7);
        TestSupport.await(mine, name);
        List<String> texts = TestSupport.texts(mine);
        // The text just after the nickname, in view order, must be the trial-expiry line. The full
        // text list is the failure message.
        assertTrue(texts.toString(), texts.get(texts.indexOf(name) + 1).startsWith("免费试用至 "));
        assertEquals("立即续费", ((TextView) mine.findViewById(R.id.textbuyvip)).getText().toString());

        // Pairs of clicked view id and the activity that click must start. Some targets repeat:
        // two entries lead to MyDoctorServiceActivity and two to MyOrderActivity.
        Object[][] entries = {
                {R.id.layout_userinfo, MyInfoActivity.class}, {R.id.layout_sleep_money, MySleepCoinActivity.class},
                {R.id.layout_wallet, MyWalletNewActivity.class}, {R.id.layout_coupon, MyCouponsListActivity.class},
                {R.id.layout_vip, BuyVipActivity.class}, {R.id.layout_consultation, TuWenConsultationActivity.class},
                {R.id.layout_telephoneinformation, TelephoneConsultationActivity.class},
                {R.id.layout_quickinterrogation, QuickinterrogationActivity.class},
                {R.id.layout_offlineinformation, OfflineConsultationActivity.class}, {R.id.rl_video_docter, VideoDoctorOrderActivity.class},
                {R.id.layout_myhealthy, MyBaseInfoActivity.class}, {R.id.layout_mydoctor, MyDoctorServiceActivity.class},
                {R.id.layout_myassessment, EvaluateReportActivity.class}, {R.id.layout_sleep_report, SleepReportActivity.class},
                {R.id.layout_dispensing, MyDoctorServiceActivity.class}, {R.id.layout_buyvip, BuyViphistoryActivity.class},
                {R.id.layout_shangcheng, MyOrderActivity.class}, {R.id.layout_myclass, MyOrderActivity.class},
                {R.id.my_activity, MySignUpActivity.class}, {R.id.layout_award, TaskActivity.class},
                {R.id.mine_code, MineCodeActivity.class}, {R.id.add_device, DeviceActivity.class},
                {R.id.setting_textview, MySettingActivity.class}};
        for (Object[] entry : entries) {
            TestSupport.click(mine.findViewById((Integer) entry[0]));
            // Waits up to 2000 ms for a started screen. null means none started, and the assertion
            // then reports null instead of throwing.
            Intent next = TestSupport.nextScreen(2000);
            assertEquals(((Class<?>) entry[1]).getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps for the crop
    public void accountInfoEditsAvatarNicknameAndPhone() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(AccountHelp.mineTab(main).findViewById(R.id.layout_userinfo));
        MyInfoActivity info = TestSupport.follow(MyInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_user_name);
        // The name is loaded asynchronously; the rename check below compares against it, so it
        // must be filled first.
        TestSupport.runUntil(() -> name.length() > 0, 5000);

        // avatar: the picked picture is cropped on Durban's own screen, shown, and uploaded as the new headpic
        String oldHead = TestSupport.callAsMe("Personal/accountInfo").getJSONObject("data").getString("headpic");
        TestSupport.click(info.findViewById(R.id.iv_user_head));
        // A 600 by 400 picture is picked; the app then asks Durban to crop it.
        TestSupport.pickPicture(info, 600, 400);
        Intent crop = TestSupport.next(DurbanActivity.class);
        // Storage permission is granted before the crop screen starts.
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DurbanActivity durban = TestSupport.start(DurbanActivity.class, crop);
        CropView cropView = (CropView) durban.findViewById(R.id.crop_view);
        // OK is pressed only once the crop view has loaded the picture.
        assertTrue(TestSupport.runUntil(() -> cropView.getCropImageView().getDrawable() != null, 5000));
        Shadows.shadowOf(durban).clickMenuItem(R.id.menu_action_ok);
        assertTrue(TestSupport.runUntil(durban::isFinishing, 5000));
        // The crop screen's result code and intent are handed back to the info screen, as the
        // system would.
        Shadows.shadowOf(info).receiveResult(crop, Shadows.shadowOf(durban).getResultCode(), Shadows.shadowOf(durban).getResultIntent());
        assertTrue(TestSupport.runUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!oldHead.equals(TestSupport.callAsMe("Personal/accountInfo").getJSONObject("data").getString("headpic")));
        ImageView head = info.findViewById(R.id.iv_user_head);
        // The new head must be shown as a decoded bitmap whose pixel at (20, 20) is white.
        assertTrue(TestSupport.runUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(20, 20) == Color.WHITE, 5000));

        // nickname: an empty one is refused on the screen, a new one is saved and shown
        TestSupport.click(info.findViewById(R.id.ll_user_name));
        ChangeNameActivity rename = TestSupport.follow(ChangeNameActivity.class);
        EditText field = rename.findViewById(R.id.edit_text);
        // The rename field starts with the current nickname.
        assertEquals(name.getText().toString(), field.getText().toString());
        // Spaces only count as empty; the refusal is expected at once, without reaching the
        // server.
        field.setText("  ");
        TestSupport.clickText(rename, "保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!rename.isFinishing());
        field.setText("小睡");
        TestSupport.clickText(rename, "保存");
        assertTrue(TestSupport.runUntil(rename::isFinishing, 5000));
        assertTrue(TestSupport.runUntil(() -> "小睡".equals(name.getText().toString()), 5000));

        // phone number: an SMS code sent to the new number moves the account there (and gives a new token)
        TestSupport.click(info.findViewById(R.id.ll_user_phone));
        ChangePhoneActivity change = TestSupport.follow(ChangePhoneActivity.class);
        // 137 followed by the first eight digits of nanoTime makes an 11-digit number that differs
        // between runs, so it is not already taken.
        String newPhone = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
        ((EditText) change.findViewById(R.id.et_tel)).setText(newPhone);
        TestSupport.click(change.findViewById(R.id.tv_count_down));
        assertTrue(TestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("短信已发送"), 5000));
        ((EditText) change.findViewById(R.id.et_validate_code)).setText(
                TestSupport.callAsMe("Test/sms", "username", newPhone).getJSONObject("data").getString("smscode"));
        // Moving the account issues a new token, so the old one is kept for comparison.
        String oldToken = App.getUserData().getUtoken();
        TestSupport.click(change.findViewById(R.id.btn_ok));
        assertTrue(TestSupport.runUntil(change::isFinishing, 5000));
        assertTrue(!oldToken.equals(App.getUserData().getUtoken()));
        // The server returns the number masked: its first three digits, four stars, then the
        // digits from index 7, its last four.
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7),
                TestSupport.callAsMe("Personal/accountInfo").getJSONObject("data").getString("username"));
    }

    @Test
    public void accountFormsRefuseBadInput() {
        TestSupport.signIn();
        // a number that is no phone number is refused before any code is sent; a wrong code is refused by the server
        ChangePhoneActivity change = TestSupport.start(ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_tel)).setText("12345678901");
        // This check happens on the device: the toast is read at once, with no wait for the
        // server.
        TestSupport.click(change.findViewById(R.id.tv_count_down));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("手机号不合法"));
        ((EditText) change.findViewById(R.id.et_tel)).setText("13712345678");
        ((EditText) change.findViewById(R.id.et_validate_code)).setText("000000");
        // 000000 passes the local checks, so the refusal comes from the server and is awaited.
        TestSupport.click(change.findViewById(R.id.btn_ok));
        assertTrue(TestSupport.runUntil(() -> "验证码错误或已过期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertTrue(!change.isFinishing());

        // an ID card number that fails its check digit is refused with the reason
        Intent idcard = new Intent(App.getInstance(), ChangeBasicInfoActivity.class).putExtra("come_type", ChangeBasicInfoActivity.TYPE_OF_CHANGE_IDCARD);
        ChangeBasicInfoActivity edit = TestSupport.start(ChangeBasicInfoActivity.class, idcard);
        ((EditText) edit.findViewById(R.id.edit_text)).setText("110101199003071234");
        // The invalid number is refused on the device, with the toast read at once and the screen
        // left open.
        TestSupport.clickText(edit, "保存");
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    /** With no picture of their own, a man gets the men's default head and a woman the women's. */
    @Test
    public void defaultHeadFollowsGender() {
        // A plain User with no picture of its own, so no sign-in or server is needed.
        User user = new User();
        user.gender = User.SEX_MALE;
        assertEquals(R.drawable.me_pic_defaulthead_men, user.getDefaultAvatarResId());
        user.gender = User.SEX_FEMALE;
        assertEquals(R.drawable.me_pic_defaulthead_women, user.getDefaultAvatarResId());
    }
}

/*
 * Follows the app's start path against the live server. A first run registers the device, shows
 * the guide and sends the user to login. An SMS login reads the sent code back from the server's
 * Test/sms call. A signed-in start shows the launch advert, and a token the server rejects forces
 * a new login. The login screen's input checks are tested last. assertMainScreen is the shared
 * final check for the two paths that end on MainActivity.
 */
package com.talrovia.patient.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.LoginActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.FirstLoadingActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.SecondLoadingActivity;
import com.talrovia.patient.activity.WelcomeActivity;
import com.talrovia.patient.model.AdvertModel;
import com.talrovia.patient.utils.UserSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The start path: first run, SMS login, the launch advert, token expiry; and the login screen's refusals. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunRegistersTheDeviceShowsTheGuideAndAsksToLogIn() {
        TestSupport.start(WelcomeActivity.class);
        // Before any login, the device already has a stored user_id and islogin is "N".
        FirstLoadingActivity loading = TestSupport.follow(FirstLoadingActivity.class); // past the system's location prompt
        assertFalse(UserSPUtil.getString("user_id").isEmpty());
        assertEquals("N", UserSPUtil.getString("islogin"));
        ViewPager pages = loading.findViewById(R.id.viewpager_loading);
        // Page 2 is the guide's last page; running 300 ms lets the pager settle there.
        pages.setCurrentItem(2);
        TestSupport.run(300);
        // The pager also holds neighbouring pages, so the start button used is the one that is
        // visible. If several are visible the last one wins; if none is, start stays null.
        View start = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.tv_start);
            start = button.getVisibility() == View.VISIBLE ? button : start;
        }
        TestSupport.click(start);
        // The start button opens MainActivity, which immediately sends the user to LoginActivity
        // and finishes itself.
        MainActivity main = TestSupport.follow(MainActivity.class);
        assertNotNull(TestSupport.next(LoginActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logsInWithAnSmsCodeAndShowsTheMainScreen() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        // 10000000 plus at most 89999998 always gives eight digits. For example, Math.random() of
        // 0.5 gives 10000000 + 44999999 = 54999999, and so the phone number 13754999999.
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
        TestSupport.click(login.findViewById(R.id.tv_count_down));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        assertTrue(TestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("短信已发送"), 10_000));

        // The code the server issued for this number is read back through its Test/sms call, from
        // data.smscode.
        String code = TestSupport.call("Test/sms", Collections.singletonMap("username", phone)).getJSONObject("data").getString("smscode");
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(code);
        TestSupport.click(login.findViewById(R.id.btn_ok));
        MainActivity main = TestSupport.follow(MainActivity.class);
        assertEquals("Y", UserSPUtil.getString("islogin"));
        assertMainScreen(main);
    }

    @Test
    public void aReturningUserSeesTheLaunchAdvertThenTheMainScreen() {
        TestSupport.signIn();
        TestSupport.start(WelcomeActivity.class);
        // next returns the intent WelcomeActivity started, without running it. The test then
        // starts SecondLoadingActivity itself with that intent.
        Intent advert = TestSupport.next(SecondLoadingActivity.class);
        assertEquals("睡眠训练营", ((AdvertModel) advert.getParcelableExtra("advert_model")).title);

        SecondLoadingActivity loading = TestSupport.start(SecondLoadingActivity.class, advert);
        ImageView picture = loading.findViewById(R.id.img_ad);
        // Once the advert picture has loaded, the loading screen must go on to MainActivity by
        // itself.
        assertTrue(TestSupport.runUntil(() -> picture.getDrawable() != null, 5_000));
        assertMainScreen(TestSupport.follow(MainActivity.class));
    }

    @Test
    public void aTokenTheServerDoesNotKnowSendsTheUserBackToLogin() {
        // The unknown token is written both to the in-memory user data and to the stored
        // preferences, so neither copy can still carry a valid one.
        TestSupport.signIn();
        App.getUserData().setUtoken("unknown");
        UserSPUtil.put("utoken", "unknown");
        TestSupport.start(MainActivity.class);

        // A dialog with the "got it" button is dismissed first. The latest dialog must then carry
        // the "login expired" text, and login opens with islogin reset to "N".
        TestSupport.clickInDialog("知道啦");
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        assertNotNull(TestSupport.next(LoginActivity.class));
        assertEquals("N", UserSPUtil.getString("islogin"));
    }

    @Test
    public void theLoginScreenRefusesAnEmptyOrIllegalPhoneAndAWrongCode() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_tel);
        EditText code = login.findViewById(R.id.et_validate_code);
        View ok = login.findViewById(R.id.btn_ok);
        TestSupport.click(login.findViewById(R.id.tv_count_down));
        // Asking for a code with no phone entered is refused with a toast.
        assertEquals("⚠ 请输入手机号", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        phone.setText("12345678901");
        // The OK button is enabled as long as both fields hold text, so the 11-digit but invalid
        // number 12345678901 still reaches the click. There it is refused as illegal; emptying the
        // phone field disables the button again.
        assertTrue(ok.isEnabled());
        TestSupport.click(ok);
        assertEquals("⚠ 手机号不合法", ShadowToast.getTextOfLatestToast());
        phone.setText("");
        assertFalse(ok.isEnabled());

        String number = "137" + (10000000 + (int) (Math.random() * 89999999));
        phone.setText(number);
        TestSupport.click(login.findViewById(R.id.tv_count_down));
        assertTrue(TestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("短信已发送"), 10_000));
        String sent = TestSupport.call("Test/sms", Collections.singletonMap("username", number)).getJSONObject("data").getString("smscode");
        // The typed code always differs from the one sent: 111111 is used when the server sent
        // 000000, and 000000 otherwise.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        TestSupport.click(ok);
        assertTrue(TestSupport.runUntil(() -> "登录失败，验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // No new screen opens within 500 ms, and login stays open after the refusal.
        assertNull(TestSupport.nextScreen(500));
        assertFalse(login.isFinishing());
    }

    /** MainActivity stays open with its five tabs over the pager. */
    private static void assertMainScreen(MainActivity main) {
        // One second of running lets the main screen finish starting before it is checked.
        TestSupport.run(1_000);
        assertFalse(main.isFinishing());
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(tabs.getChildAt(i) instanceof RadioButton && tabs.getChildAt(i).isShown());
        }
        // The pager's adapter has one page for each of the five tabs.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.my_viewpager)).getAdapter().getCount());
        // The tabs read home, doctor's advice, messages, discover and me, in that order.
        assertEquals(TestSupport.texts(tabs).toString(), "[首页, 医嘱, 消息, 发现, 我的]");
    }
}

package com.talrovia.patient.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.ViewTarget;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.LoginActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.FirstLoadingActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.SecondLoadingActivity;
import com.talrovia.patient.activity.WelcomeActivity;
import com.talrovia.patient.model.AdvertModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.UserSPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** The start path (issues 2 and 3): first run, SMS login, the launch advert, token expiry; and the login screen's refusals. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A device with no stored account. */
    @Before
    public void freshDevice() {
        UserSPUtil.getSharedPreference().edit().clear().commit();
        App.setUserData(new UserData());
        App.isReLogin = false;
        while (Shadows.shadowOf(App.getInstance()).getNextStartedActivity() != null) {
        }
    }

    /** App.onCreate sets Glide's tag id, which Glide allows once per process; every test here starts an App in one process. */
    @After
    public void releaseGlideTag() throws Exception {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }

    @Test
    public void firstRunRegistersTheDeviceShowsTheGuideAndAsksToLogIn() {
        TestSupport.start(WelcomeActivity.class);
        Intent guide = TestSupport.nextScreen(10_000);
        while (guide.getComponent() == null) { // the location prompt (settings or permission request) is the system's
            guide = TestSupport.nextScreen(10_000);
        }
        assertEquals(FirstLoadingActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(UserSPUtil.getString("user_id").isEmpty());
        assertEquals("N", UserSPUtil.getString("islogin"));

        FirstLoadingActivity loading = TestSupport.start(FirstLoadingActivity.class, guide);
        ViewPager pages = loading.findViewById(R.id.viewpager_loading);
        pages.setCurrentItem(2);
        TestSupport.run(300);
        View start = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.tv_start);
            start = button.getVisibility() == View.VISIBLE ? button : start;
        }
        TestSupport.click(start);
        Intent main = TestSupport.nextScreen(1_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = TestSupport.start(MainActivity.class, main);
        Intent login = TestSupport.nextScreen(1_000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(mainActivity.isFinishing());
    }

    @Test
    public void logsInWithAnSmsCodeAndShowsTheMainScreen() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
        TestSupport.click(login.findViewById(R.id.tv_count_down));
        assertTrue(TestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("短信已发送"), 10_000));

        String code = TestSupport.call("Test/sms", Collections.singletonMap("username", phone)).getJSONObject("data").getString("smscode");
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(code);
        TestSupport.click(login.findViewById(R.id.btn_ok));
        Intent main = TestSupport.nextScreen(10_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Y", UserSPUtil.getString("islogin"));

        assertMainScreen(TestSupport.start(MainActivity.class, main));
    }

    @Test
    public void aReturningUserSeesTheLaunchAdvertThenTheMainScreen() {
        TestSupport.signIn();
        TestSupport.start(WelcomeActivity.class);
        Intent advert = TestSupport.nextScreen(10_000);
        assertEquals(SecondLoadingActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("睡眠训练营", ((AdvertModel) advert.getParcelableExtra("advert_model")).title);

        SecondLoadingActivity loading = TestSupport.start(SecondLoadingActivity.class, advert);
        ImageView picture = loading.findViewById(R.id.img_ad);
        assertTrue(TestSupport.runUntil(() -> picture.getDrawable() != null, 5_000));
        Intent main = TestSupport.nextScreen(5_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        assertMainScreen(TestSupport.start(MainActivity.class, main));
    }

    @Test
    public void aTokenTheServerDoesNotKnowSendsTheUserBackToLogin() {
        TestSupport.signIn();
        App.getUserData().setUtoken("unknown");
        UserSPUtil.put("utoken", "unknown");
        TestSupport.start(MainActivity.class);

        Dialog logout = null;
        for (int i = 0; i < 100 && logout == null; i++) {
            TestSupport.run(100);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                logout = dialog.isShowing() && TestSupport.texts(dialog.getWindow().getDecorView()).contains("登录已失效，请重新登录") ? dialog : logout;
            }
        }
        assertNotNull(logout);
        TestSupport.click(findText(logout.getWindow().getDecorView(), "知道啦"));
        Intent login = TestSupport.nextScreen(10_000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("N", UserSPUtil.getString("islogin"));
    }

    @Test
    public void theLoginScreenRefusesAnEmptyOrIllegalPhoneAndAWrongCode() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_tel);
        EditText code = login.findViewById(R.id.et_validate_code);
        View ok = login.findViewById(R.id.btn_ok);
        TestSupport.click(login.findViewById(R.id.tv_count_down));
        assertEquals("⚠ 请输入手机号", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        phone.setText("12345678901");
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
        code.setText(sent.equals("000000") ? "111111" : "000000");
        TestSupport.click(ok);
        assertTrue(TestSupport.runUntil(() -> "登录失败，验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(TestSupport.nextScreen(500));
        assertFalse(login.isFinishing());
    }

    /** MainActivity stays open with its five tabs over the pager. */
    private static void assertMainScreen(MainActivity main) {
        TestSupport.run(1_000);
        assertFalse(main.isFinishing());
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(tabs.getChildAt(i) instanceof RadioButton && tabs.getChildAt(i).isShown());
        }
        assertEquals(5, ((ViewPager) main.findViewById(R.id.my_viewpager)).getAdapter().getCount());
        assertEquals(TestSupport.texts(tabs).toString(), "[首页, 医嘱, 消息, 发现, 我的]");
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

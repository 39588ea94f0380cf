package com.talrovia.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.UserSPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the tests share: running the main looper as a device does, and a user of their own on the replacement server. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper and the clock with real time (replies arrive on other threads) until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper and the clock for this long. */
    public static void run(long millis) {
        runUntil(() -> false, millis);
    }

    /** Starts a screen as Android does (create, start, resume, visible). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen that the code started, waiting for it up to maxMillis; null if none. */
    public static Intent nextScreen(long maxMillis) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, maxMillis);
        return next[0];
    }

    /** Clicks a view and lets the click run (ButterKnife ignores a second click until the looper has run). */
    public static void click(View view) {
        view.performClick();
        run(100);
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Calls the replacement server directly (setup only), in the app's own request form. Returns the reply envelope. */
    public static JSONObject call(String path, Map<String, String> fields) {
        FormBody body = new FormBody.Builder().add("params", SafeUtils.rerankMap(fields, true)).build();
        Request request = new Request.Builder().url("https://www.app.example:8080/patient/" + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /**
     * Makes a new phone account on the replacement server (Login/sms, the code the server sent, Login/login) and stores
     * it on the device as the login screen does. Returns the phone number.
     */
    public static String signIn() {
        String phone = "139" + (10000000 + ThreadLocalRandom.current().nextInt(89999999));
        String device = "test-" + phone;
        Map<String, String> fields = new HashMap<>();
        fields.put("deviceid", device);
        fields.put("username", phone);
        call("Login/sms", fields);
        String code = call("Test/sms", fields).getJSONObject("data").getString("smscode");
        fields.put("smscode", code);
        JSONObject user = call("Login/login", fields).getJSONObject("data");
        App.setUserData(new UserData(user.getString("userid"), user.getString("utoken"), user.getString("rongkey"),
                user.getString("rongtoken"), user.getString("islogin"), user.getString("nickname"), user.getString("remarkName")));
        UserSPUtil.put("user_id", user.getString("userid"));
        UserSPUtil.put("utoken", user.getString("utoken"));
        UserSPUtil.put("rongkey", user.getString("rongkey"));
        UserSPUtil.put("rongtoken", user.getString("rongtoken"));
        UserSPUtil.put("islogin", user.getString("islogin"));
        return phone;
    }
}

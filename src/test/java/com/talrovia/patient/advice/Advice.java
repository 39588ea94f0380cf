package com.talrovia.patient.advice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the advice tests share: the doctor-advice tab, and the web pages its screens show. */
final class Advice {

    private Advice() {
    }

    /** The main screen on its doctor-advice tab, picked as the user picks it. */
    static ActivityController<MainActivity> adviceTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.run(500);
        TestSupport.click(main.get().findViewById(R.id.rb_appointment));
        return main;
    }

    private static final List<Intent> passedOver = new ArrayList<>();
    private static Object passedOverApp;

    /**
     * The next screen of this type that the code started, or null. Robolectric hands started screens back newest first;
     * others met on the way (e.g. a first-run guide) are kept for a later call.
     */
    static Intent next(Class<?> type) {
        if (passedOverApp != App.getInstance()) {
            passedOver.clear();
            passedOverApp = App.getInstance();
        }
        for (int i = 0; ; i++) {
            for (Intent seen : passedOver) {
                if (seen.getComponent() != null && seen.getComponent().getClassName().equals(type.getName())) {
                    passedOver.remove(seen);
                    return seen;
                }
            }
            Intent next = TestSupport.nextScreen(i == 0 ? 10_000 : 1_000);
            if (next == null) {
                return null;
            }
            passedOver.add(next);
        }
    }

    /** The TextView under root that shows text, or null. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (the parent of the title) under root whose title is title. */
    static View row(View root, String title) {
        return (View) text(root, title).getParent();
    }

    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static WebView webView(Activity activity) {
        return webView(activity.getWindow().getDecorView());
    }

    /** What the web view would show for this address: GET, or POST of a form body. */
    static String page(String url, String form) {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }
}

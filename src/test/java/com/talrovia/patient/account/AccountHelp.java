package com.talrovia.patient.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrovia.patient.App.App;
import com.talrovia.patient.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** What the account part's tests share: the signed-in user's request fields, finding views and fragments, dialogs. */
final class AccountHelp {

    private AccountHelp() {
    }

    /** The signed-in user's userid and utoken plus the given fields, for TestSupport.call. */
    static Map<String, String> me(String... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", App.getUserData().getUserid());
        map.put("utoken", App.getUserData().getUtoken());
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return map;
    }

    /** The visible TextView under root whose whole text is text, or null. */
    static TextView byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a visible TextView with this text is under root, then clicks the nearest clickable view holding it. */
    static void clickText(View root, String text) {
        if (!TestSupport.runUntil(() -> byText(root, text) != null, 8000)) {
            throw new AssertionError("no \"" + text + "\" in " + TestSupport.texts(root));
        }
        View view = byText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        TestSupport.click(view);
    }

    /** The fragment of this type in the activity, also inside other fragments (the main tabs are lazy wrappers). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The page a screen shows at this address (a web page of the replacement server), fetched as the screen posts it. */
    static String page(String path, Map<String, String> fields) {
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("params", com.talrovia.patient.utils.SafeUtils.rerankMap(fields, true)).build();
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://www.app.example:8080/patient/" + path).post(body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** What the page's buttons hand to the app's JS bridge (android.pay(this.dataset.pay)), in page order. */
    static java.util.List<String> payButtons(String html) {
        java.util.List<String> buttons = new java.util.ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("data-pay=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            buttons.add(m.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        return buttons;
    }

    /** The object a screen's web view gives its page under this name (the app's JS bridge). */
    static Object jsBridge(View root, String name) {
        if (root instanceof android.webkit.WebView) {
            return org.robolectric.Shadows.shadowOf((android.webkit.WebView) root).getJavascriptInterface(name);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Object found = jsBridge(((ViewGroup) root).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dialog that is showing now, waiting for it up to 8 s. */
    static Dialog dialog() {
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000);
        return ShadowDialog.getLatestDialog();
    }
}

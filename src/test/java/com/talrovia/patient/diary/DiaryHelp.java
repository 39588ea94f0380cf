package com.talrovia.patient.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the diary part's tests share: the user's request fields, running with drawing, views by type or text, pickers. */
final class DiaryHelp {

    private DiaryHelp() {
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

    /** A web page the server makes (posted as the app's WebViews post it). */
    static String page(String path, Map<String, String> fields) {
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("params", com.talrovia.patient.utils.SafeUtils.rerankMap(fields, true)).build();
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://www.app.example:8080/patient/" + path).post(body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** TestSupport.runUntil, drawing the screen between steps as a device does (pagers settle their scroll when drawn). */
    static boolean until(Activity activity, BooleanSupplier condition, long maxMillis) {
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        return TestSupport.runUntil(() -> {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0) {
                decor.draw(new Canvas(frame));
            }
            return condition.getAsBoolean();
        }, maxMillis);
    }

    /** Starts the next screen the code starts, skipping others, and checks that it is of this type. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            intent = TestSupport.nextScreen(5000);
        } while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())));
        if (intent == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        return TestSupport.start(type, intent);
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The visible TextView under root with this text, or null. */
    static TextView byText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds the visible text. */
    static void clickText(View root, String text) {
        View view = byText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + TestSupport.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        TestSupport.click(view);
    }

    /** The dialog shown last, once it shows. */
    static Dialog dialog() {
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        return ShadowDialog.getLatestDialog();
    }

    /** Sets the wheels of the open picker and confirms it. */
    static void pick(int... values) {
        View picker = dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(picker, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(picker, "确定");
    }
}

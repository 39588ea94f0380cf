package com.talrovia.patient.home;

import com.bumptech.glide.request.target.ViewTarget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrovia.patient.TestSupport;

import org.junit.After;

import java.lang.reflect.Field;

/** Base of this part's tests. */
public abstract class HomeTestBase {

    /** App.onCreate sets Glide's tag id, which Glide allows once per process; here every test starts an App in one process. */
    @After
    public void releaseGlideTag() throws Exception {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }

    /** Clicks the visible views under root that show this text. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            TestSupport.click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The next screen the code started, past the system's permission requests (MainActivity asks for location). */
    static android.content.Intent nextActivity(long maxMillis) {
        android.content.Intent next;
        while ((next = TestSupport.nextScreen(maxMillis)) != null && next.getComponent() == null) {
            continue;
        }
        return next;
    }
}

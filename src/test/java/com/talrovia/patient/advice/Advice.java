/*
 * Shared steps for the advice tests: opening the main screen on its doctor-advice tab and pressing
 * back. Both helpers run the main looper afterwards, so callers see the settled result.
 */
package com.talrovia.patient.advice;

import android.app.Activity;
import android.view.KeyEvent;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the advice tests share: the doctor-advice tab, and the back key. */
final class Advice {

    private Advice() {
    }

    /** The main screen on its doctor-advice tab, picked as the user picks it. */
    static ActivityController<MainActivity> adviceTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The 500 ms lets the main screen's startup work finish before the tab is clicked.
        TestSupport.run(500);
        TestSupport.click(main.get().findViewById(R.id.rb_appointment));
        return main;
    }

    /** The back key pressed and released. */
    static void back(Activity activity) {
        // Both the down and the up event are sent because Activity only handles back when the key
        // goes up after a tracked down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.run(100);
    }
}

/*
 * Walks the app's screens from its launcher entry under Robolectric. Each pass builds the activity
 * named by the current Intent, takes the next of the app's screens that it started through
 * TestSupport.next, then prints the screen's visible texts and renders it to a PNG. The walk ends
 * when no further screen is started within next's wait, or after ten screens, so a screen that
 * keeps starting itself cannot loop forever.
 */
package com.talrovia.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talrovia.patient.App.App;
import com.talrovia.patient.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): runs the app under Robolectric from its launcher, as Android would,
 * following the Intents that the code starts. Prints each screen with its visible texts and saves a PNG
 * of each under target/screens/. It does the host's part only: it presses nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.talrovia.patient", WelcomeActivity.class.getName());
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        // n numbers the printed screens and caps the walk at 10. intent becomes null once
        // TestSupport.next has waited its 10 s without one of the app's screens being started.
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = TestSupport.next(Activity.class); // past system screens (settings, permission requests)
            // Printing comes after next, which has run the main looper, so texts filled in by the
            // screen's start-up work can already show.
            print(n, activity, dir);
        }
    }

    static void print(int n, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = TestSupport.texts(root);
        System.out.println("screen " + n + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
        // An exact 1080x1920 measure and layout give every screen the same canvas size. Without a
        // layout pass the decor view has no size to draw into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third screen, a WelcomeActivity, is saved as 03-WelcomeActivity.png.
        // The two-digit prefix keeps the files sorted in the order they were visited.
        File file = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    saved " + file);
    }
}

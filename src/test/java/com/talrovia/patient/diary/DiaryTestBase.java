/*
 * Shared helpers for the diary tests. The Choreographer is paused, so frames advance only with the
 * test clock. A wait loop also draws the window, a lookup reaches a RecyclerView row once it is
 * scrolled into place, and a picker filler sets every NumberPicker in the open dialog and presses
 * its confirm text. Subclasses sign in and start activities through TestSupport, then chain these
 * helpers. pick needs a dialog already open, and row needs the list in a laid-out window.
 */
package com.talrovia.patient.diary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.TestSupport;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the diary part's tests share: frames with the clock, running with drawing, pickers. */
abstract class DiaryTestBase {

    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true); // the loading spinner repeats forever: frames only as the clock runs
    }

    /** TestSupport.runUntil, drawing the screen between steps as a device does (pagers settle their scroll when drawn). */
    static boolean until(Activity activity, BooleanSupplier condition, long maxMillis) {
        // One bitmap is reused for every frame; its size need only be nonzero, since the draw
        // matters for its effect on the views, not for the pixels.
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        return TestSupport.runUntil(() -> {
            View decor = activity.getWindow().getDecorView();
            // Before the first layout the decor has zero width, so drawing waits until layout has
            // happened.
            if (decor.getWidth() > 0) {
                decor.draw(new Canvas(frame));
            }
            return condition.getAsBoolean();
        }, maxMillis);
    }

    /** The row at this position of a list (scrolled into view). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Gives the scroll a layout pass; without it the holder lookup below finds nothing and the
        // call throws on null.
        TestSupport.run(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sets the wheels of the open picker and confirms it. */
    static void pick(int... values) {
        View picker = TestSupport.dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in depth-first order of the dialog's view tree, so values[0] goes
        // to the first picker found. More values than wheels throws; fewer leave the remaining
        // wheels as they were.
        wheels(picker, wheels);
        for (int i = 0; i < values.length; i++) {
            // NumberPicker.setValue does not fire the value-change listener, so the dialog has to
            // read the wheels itself when its confirm text is clicked.
            wheels.get(i).setValue(values[i]);
        }
        TestSupport.clickText(picker, "确定");
    }

    private static void wheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        }
        // A NumberPicker is itself a ViewGroup, so its inner children are visited too; they are
        // not pickers and add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }
}

// Stand-in for SuperCalendar (not served): draws one day cell of a calendar page.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void refreshContent();

    /** Draws day into its cell (width x height) on the canvas. */
    void drawDay(Canvas canvas, Day day, int width, int height);

    IDayRenderer copy();
}

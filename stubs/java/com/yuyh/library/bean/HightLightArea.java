// Stand-in for EasyGuide (not served): something drawn on the guide's dark mask for one view of the screen.
package com.yuyh.library.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public abstract class HightLightArea {
    protected final View view;

    protected HightLightArea(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The view's bounds in the guide's coordinates, given the guide's top-left on screen. */
    public RectF viewRect(int[] guideOnScreen) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float left = loc[0] - guideOnScreen[0];
        float top = loc[1] - guideOnScreen[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    /** The area a tap counts as a tap on the view; null when it cuts no hole. */
    public RectF hole(RectF viewRect) {
        return null;
    }

    /** clearPaint punches holes through the mask. */
    public abstract void draw(Canvas canvas, RectF viewRect, Paint clearPaint, Context context);
}

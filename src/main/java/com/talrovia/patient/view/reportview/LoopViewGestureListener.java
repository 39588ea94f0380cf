/*
 * Feeds each fling's vertical velocity to WheelView.scrollBy and consumes the event; horizontal
 * velocity is ignored.
 */
package com.talrovia.patient.view.reportview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    LoopViewGestureListener(WheelView wheelView) {
        loopView = wheelView;
    }

    @Override
	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float vX, float vY) {
        loopView.scrollBy(vY);
        return true;
    }
    final WheelView loopView;
}

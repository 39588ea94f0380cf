/*
 * Runs a decaying fling on a WheelView, one step per timer run. Each run moves totalScrollY by
 * currentVelocity/100 and, unless the wheel loops, clamps it to the item range. It then eases the
 * speed 20 toward zero and posts message 1000 to the wheel's handler. Once the speed is within 20,
 * it calls cancelFuture and posts 2000 instead.
 */
package com.talrovia.patient.view.reportview;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    float currentVelocity;
    final float velocityY;
    final WheelView loopView;

    InertiaTimerTask(WheelView loopview, float velocity) {
        loopView = loopview;
        velocityY = velocity;
        // Integer.MAX_VALUE marks that the first run has not yet clamped the fling speed.
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            // Speed is capped at ±2000, so one step never moves more than 20.
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = velocityY;
            }
        }
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // Example: speed 1500 gives a step of 15, subtracted from totalScrollY.
        int i = (int) ((10F * currentVelocity) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        if (!loopView.isLoop) {
            float itemHeight = loopView.itemHeight;
            float top = (-loopView.initPosition) * itemHeight;
            float bottom = ((loopView.getItemsCount() - 1) - loopView.initPosition) * itemHeight;
            // Within 0.3 of an item of an edge, that edge becomes the position before this step,
            // so the clamp below holds the wheel where it was.
            if (loopView.totalScrollY - itemHeight * 0.3D < top) {
                top = loopView.totalScrollY + i;
            } else if (loopView.totalScrollY + itemHeight * 0.3D > bottom) {
                bottom = loopView.totalScrollY + i;
            }
            if (loopView.totalScrollY <= top) {
                // Hitting an edge sets speed to ±40; after the decay below it is 20, so the next
                // run stops.
                currentVelocity = 40F;
                loopView.totalScrollY = (int) top;
            } else if (loopView.totalScrollY >= bottom) {
                loopView.totalScrollY = (int) bottom;
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}

/*
 * Timer task that scrolls a WheelView toward a pixel offset in shrinking steps, changing its
 * totalScrollY and posting handler messages. Each run moves a tenth of the distance still left, at
 * least one pixel in its direction. It stops the wheel's scheduled future and sends 3000 once the
 * remainder is within one pixel or, for a non-looping wheel, a step would reach a bound; otherwise
 * it sends 1000.
 */
package com.talrovia.patient.view.reportview;

import java.util.TimerTask;

final class SmoothScrollTimerTask extends TimerTask {
    final WheelView loopView;
    int offset;
    int realOffset;
    int realTotalOffset;

    SmoothScrollTimerTask(final WheelView loopView, int offset) {
        this.loopView = loopView;
        // MAX_VALUE marks that run has not yet copied offset into the remainder.
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
        this.offset = offset;
    }

    @Override
    public final void run() {
        if(this.realTotalOffset == Integer.MAX_VALUE) {
            this.realTotalOffset = this.offset;
        }

        // With an offset of 50, the first step is 5 and leaves 45, the next is 4 (4.5 truncated)
        // and leaves 41; remainders below 10 move one pixel per run.
        this.realOffset = (int)(((float)this.realTotalOffset) * 0.1f);
        if(this.realOffset == 0) {
            this.realOffset = this.realTotalOffset < 0 ? -1 : 1;
        }

        if(Math.abs(this.realTotalOffset) <= 1) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(3000);
            return;
        }

        this.loopView.totalScrollY += this.realOffset;
        if(!this.loopView.isLoop) {
            float bottom = this.loopView.itemHeight;
            // Bounds are relative to initPosition. With itemHeight 40, initPosition 2 and 5 items,
            // totalScrollY must stay strictly between -80 and 80, and a step that reaches either
            // bound is undone before stopping.
            float top = ((float)(-this.loopView.initPosition)) * bottom;
            bottom *= ((float)(this.loopView.getItemsCount() - 1 - this.loopView.initPosition));
            if(this.loopView.totalScrollY <= top || this.loopView.totalScrollY >= bottom) {
                this.loopView.totalScrollY -= this.realOffset;
                this.loopView.cancelFuture();
                this.loopView.handler.sendEmptyMessage(3000);
                return;
            }
        }

        this.loopView.handler.sendEmptyMessage(1000);
        this.realTotalOffset -= this.realOffset;
    }
}

/*
 * Drives one self-rescheduling Runnable on a main-looper Handler, so the listener runs on the main
 * thread. schedule records the due time in nextAt, pause turns it into remaining, and resume posts
 * with that delay.
 */
package com.talrovia.patient.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating timer on the main thread that can be paused: the first event comes after
 * initialDelay, then one every period; after resume the remaining time of the paused period is
 * kept. The listener gets the running event count.
 */
public class PauseResumeTimer {

    public interface Listener {
        void onEvent(int iteration);
    }

    private final long initialDelay;
    private final long period;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int iteration;
    private long nextAt;
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reports before counting, so the first event carries 0.
            if (listener != null) {
                listener.onEvent(iteration);
            }
            iteration++;
            schedule(period);
        }
    };

    public PauseResumeTimer(long initialDelay, long period) {
        this.initialDelay = initialDelay;
        this.period = period;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removes any pending tick, so a second start restarts the timer instead of running two
        // chains.
        stop();
        iteration = 0;
        running = true;
        schedule(initialDelay);
    }

    public void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            // Example: with period 1000, pausing 300 ms after a tick leaves 700, and resume fires
            // 700 ms later.
            remaining = Math.max(0, nextAt - SystemClock.uptimeMillis());
        }
    }

    public void resume() {
        if (!running) {
            running = true;
            schedule(remaining);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void schedule(long delay) {
        // Uses the Handler's own clock, uptimeMillis, so nextAt matches when the tick is really
        // due.
        nextAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(tick, delay);
    }
}

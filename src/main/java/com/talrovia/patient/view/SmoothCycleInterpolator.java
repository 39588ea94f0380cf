/*
 * Produces a smooth wave repeated cycle times over the animation: within each cycle the value
 * rises from 0 to 1, returns to 0 at mid-cycle, dips to -1 and comes back to 0.
 */
package com.talrovia.patient.view;

import android.view.animation.Interpolator;

public class SmoothCycleInterpolator implements Interpolator {

    private int cycle;

    public SmoothCycleInterpolator(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public float getInterpolation(float input) {
        float newInput = input * cycle;
        // Keeps the fractional part: with cycle 2, input 0.75 gives 1.5 and then 0.5, and input
        // 1.0 wraps to 0.
        float realInput = newInput - (int) newInput;
        return smoothFunction(realInput);
    }

    // 39.478416F is 4π²
    private float smoothFunction(float input) {
        return foo((float) (input * 16 * Math.PI)) / 39.478416F;
    }

    private float foo(float x) {
        if (x < 0 || x > (16 * Math.PI)) {
            return 0;
        }


        if (x <= 2 * Math.PI) {
            return (float) (x * x / 2 + Math.cos(x) - 1);
        }

        if (x <= 4 * Math.PI) {
            return (float) (4 * Math.PI * x - x * x / 2 - Math.cos(x) + 1 - 4 * Math.PI * Math.PI);
        }

        if (x <= 8 * Math.PI) {
            return foo((float) (8 * Math.PI - x));
        }

        return -foo((float) (16 * Math.PI - x));
    }
}

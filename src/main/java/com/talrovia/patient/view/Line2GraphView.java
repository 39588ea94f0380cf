/*
 * Extends the line graph by limiting drawSeries to a leading share of the points and by adding a
 * dashed average line with a caption. setAnimaAble(true) hides every point; startAnim then runs a
 * ValueAnimator from 0 to 1 that raises shownFraction and redraws on each frame, reporting start
 * and end to the OnClubAnimListener. The average is always taken over all points, so only the
 * series is revealed gradually, never the average line.
 */
package com.talrovia.patient.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.talrovia.patient.interfs.GraphViewDataInterface;
import com.talrovia.patient.interfs.GraphViewSeries;
import com.talrovia.patient.view.reportview.LineGraphView;

/**
 * The week score graph: a line graph that draws itself point by point when animated, with the
 * week's average as a dashed line and a text under it.
 */
public class Line2GraphView extends LineGraphView {
    /**
     * Handed to the listener's onStart as its secondAxis argument.
     */
    private final int type;
    private String avgBelowTxt = "";
    private boolean animaAble;
    private ClubGraphView.OnClubAnimListener animListener;
    private float shownFraction = 1f;
    private final Paint avgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Line2GraphView(Context context, String title, int type) {
        super(context, title);
        this.type = type;
    }

    public void setAvgBelowTxt(String text) {
        avgBelowTxt = text == null ? "" : text;
    }

    public void setAnimaAble(boolean animaAble) {
        this.animaAble = animaAble;
        // Turning animation on blanks the series until startAnim runs; turning it off shows every
        // point at once.
        shownFraction = animaAble ? 0f : 1f;
    }

    public void setOnAnimListener(ClubGraphView.OnClubAnimListener listener) {
        animListener = listener;
    }

    /** reveals the points one step at a time */
    public void startAnim(int steps) {
        // Without setAnimaAble(true) this returns at once, and no listener call is made.
        if (!animaAble) {
            return;
        }
        if (animListener != null) {
            animListener.onStart(type);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // 120 ms per step with at least one step: 7 steps give 840 ms, and 0 steps give 120 ms.
        animator.setDuration(120L * Math.max(1, steps));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the full series is restored whatever
                // the last animated value was.
                shownFraction = 1f;
                invalidate();
                if (animListener != null) {
                    animListener.onOver(true, getWidth());
                }
            }
        });
        animator.start();
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float graphwidth, float graphheight,
                              float border, double minX, double minY, double diffX, double diffY, float horstart,
                              GraphViewSeries.GraphViewSeriesStyle style) {
        // Rounds up so that any progress shows at least one point: 7 points at fraction 0.3 give
        // ceil(2.1) = 3.
        int shown = (int) Math.ceil(values.length * shownFraction);
        GraphViewDataInterface[] part = new GraphViewDataInterface[shown];
        System.arraycopy(values, 0, part, 0, shown);
        super.drawSeries(canvas, part, graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart, style);
        // An empty series has no mean, so the average line and caption are skipped.
        if (values.length == 0) {
            return;
        }
        double sum = 0;
        for (GraphViewDataInterface v : values) {
            sum += v.getY();
        }
        // Maps the mean into the graph area: a mean equal to minY lands on the bottom edge (border
        // + graphheight), and a mean equal to minY + diffY lands on border.
        float y = (float) (border + graphheight - (sum / values.length - minY) / diffY * graphheight);
        avgPaint.setColor(style.color);
        avgPaint.setStrokeWidth(1);
        avgPaint.setPathEffect(new android.graphics.DashPathEffect(new float[]{8, 8}, 0));
        canvas.drawLine(horstart, y, horstart + graphwidth, y, avgPaint);
        // The dash is cleared before the caption, which is drawn one text height below the line
        // and 4 px in from the left.
        avgPaint.setPathEffect(null);
        avgPaint.setTextSize(getGraphViewStyle().getTextSize());
        canvas.drawText(avgBelowTxt, horstart + 4, y + avgPaint.getTextSize(), avgPaint);
    }
}

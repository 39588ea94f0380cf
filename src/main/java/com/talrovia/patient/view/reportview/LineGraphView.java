/*
 * Draws report charts on top of GraphView, which hands each series to drawSeries and calls
 * drawExtras with the pixel geometry of the plot (horstart, border, graphwidth, graphheight and
 * the data ranges). Both methods map data to pixels through px and py and share one Paint, setting
 * its style and colour before each step. The setters only store state that is read at the next
 * draw. onTap rebuilds the same mapping to find which pause marker a touch landed on, and reports
 * it through the inherited heartClickListener.
 */
package com.talrovia.patient.view.reportview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.talrovia.patient.CvPoint;
import com.talrovia.patient.interfs.GraphViewDataInterface;
import com.talrovia.patient.interfs.GraphViewSeries;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A line graph of a report: the series as lines (with points, a filled background and a shaded
 * normal band if set). The night graph also shows clock times from its start time, the bed-in and
 * get-up points, the leave-bed marks and the apnea and heart-pause markers, which can be tapped.
 */
public class LineGraphView extends GraphView {

    /** a marked point of the night graph: bed in/out, leave bed, or a pause marker */
    public static class BedBean {
        /**
         * The pause point this bean was built from in onTap; beans in the bed lists are read only
         * for their x.
         */
        private GraphView.GraphViewData data;
        /**
         * In bedBeans and sleepUpIn this is a data x, mapped through px when drawn; beans built by
         * onTap hold the marker's screen pixel instead.
         */
        private float x;
        private float y;
        private int status;
        private int statusValue;
        private boolean wake;
        /**
         * This field, apneaRate and heartRate have no setters; onTap writes them directly, which
         * Java allows the enclosing class. It is true when the tapped marker came from the
         * heart-pause list.
         */
        private boolean heartPause;
        private int apneaRate;
        private int heartRate;

        public GraphView.GraphViewData getData() {
            return data;
        }

        public void setData(GraphView.GraphViewData data) {
            this.data = data;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(int statusValue) {
            this.statusValue = statusValue;
        }

        public boolean isWake() {
            return wake;
        }

        public void setWake(boolean wake) {
            this.wake = wake;
        }

        public boolean isHeartPause() {
            return heartPause;
        }

        public int getApneaRate() {
            return apneaRate;
        }

        public int getHeartRate() {
            return heartRate;
        }
    }

    /** label of the top row of the night graph */
    public String testVLabel;
    /** the graph is the user's own night graph */
    public boolean isMySelft;
    public boolean HorizontalLableShowTop;
    public boolean isLearnMore;

    private final boolean isClick;
    private boolean drawBackground;
    private boolean drawDataPoints;
    /**
     * Radius in pixels of the dot drawn at each point when drawDataPoints is set.
     */
    private float dataPointsRadius = 6;
    private boolean drawYMax;
    private double invalid = Double.NaN;
    private boolean hasRect;
    private float rectUp;
    private float rectDown;
    private int rectColor;
    /**
     * Start of the night in seconds, with the offset from setBeginAndOffset already added.
     */
    private int beginTime;
    /**
     * Hours added to the clock labels; it is a float so half-hour zones work, e.g. 5.5 adds 19800
     * seconds.
     */
    private float timezone;
    private boolean hasBegin;
    private List<CvPoint> mainPoints;
    private GraphView.GraphViewData borderMin;
    private GraphView.GraphViewData borderMax;
    private List<GraphView.GraphViewData> breathPauses;
    private List<GraphView.GraphViewData> heartPauses;
    private List<BedBean> bedBeans;
    private List<BedBean> sleepUpIn;
    /**
     * Shared by every drawing step; each step sets the style, colour, width or text size it needs,
     * and a step that skips one inherits the last value.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineGraphView(Context context, String title) {
        this(context, title, false);
    }

    /** isClick: taps on the markers reach the heart-click listener */
    public LineGraphView(Context context, String title, boolean isClick) {
        super(context, title);
        this.isClick = isClick;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setDrawDataPoints(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
    }

    public void setDataPointsRadius(int radius) {
        this.dataPointsRadius = radius;
    }

    /** draws the value of the highest point */
    public void setDrawYMax(boolean drawYMax) {
        this.drawYMax = drawYMax;
    }

    /** points with this y are gaps (no data) */
    public void setInvaid(double invalid) {
        this.invalid = invalid;
    }

    /** shades the band between the two y values (the normal range) */
    public void setRect(float up, float down, int color) {
        hasRect = true;
        rectUp = up;
        rectDown = down;
        rectColor = color;
    }

    public void setRect(int up, int down, int color) {
        setRect((float) up, (float) down, color);
    }

    /** x values are seconds from startTime; labels show the clock time in the time zone (hours) */
    public void setBeginAndOffset(int startTime, float timezone, int offset) {
        // The offset is folded into beginTime once, so formatLabel only has to add x and the zone.
        this.beginTime = startTime + offset;
        this.timezone = timezone;
        this.hasBegin = true;
    }

    /** the lowest and highest points, whose values are written beside them */
    public void setBorderData(GraphView.GraphViewData min, GraphView.GraphViewData max) {
        borderMin = min;
        borderMax = max;
    }

    public void setMainPoint(List<CvPoint> points) {
        mainPoints = points;
    }

    public void setPauseData(List<GraphView.GraphViewData> breathPauses, List<GraphView.GraphViewData> heartPauses) {
        this.breathPauses = breathPauses;
        this.heartPauses = heartPauses;
    }

    public void setBedBeans(List<BedBean> bedBeans) {
        this.bedBeans = bedBeans;
    }

    public void setSleepUpIn(List<BedBean> sleepUpIn) {
        this.sleepUpIn = sleepUpIn;
    }

    @Override
    protected String formatLabel(double value, boolean isValueX) {
        // Example: beginTime at 22:00 UTC, x = 5400 and timezone 8 give 22:00 + 1:30 + 8:00, so
        // the label reads 07:30.
        if (isValueX && hasBegin) {
            SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Formatting in GMT after adding the zone by hand keeps the device's own zone from
            // shifting the label a second time.
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            return f.format(new Date((beginTime + (long) value + (long) (timezone * 3600)) * 1000L));
        }
        // y labels, and x labels before setBeginAndOffset is called, fall back to GraphView.
        return super.formatLabel(value, isValueX);
    }

    private float px(double x, double minX, double diffX, float graphwidth, float horstart) {
        // Linear map from the data x range onto graphwidth, starting at horstart, the left edge of
        // the plot after the vertical labels.
        return (float) ((x - minX) / diffX * graphwidth) + horstart;
    }

    private float py(double y, double minY, double diffY, float graphheight, float border) {
        // Screen y grows downward, so the value is measured up from the bottom edge border +
        // graphheight. Example: minY 40, diffY 60, graphheight 300, border 20 and y 70 give 20 +
        // 300 - 150 = 170.
        return (float) (border + graphheight - (y - minY) / diffY * graphheight);
    }

    @Override
    protected void drawExtras(Canvas canvas, float graphwidth, float graphheight, float border, double minX,
                              double minY, double diffX, double diffY, float horstart) {
        // The normal band spans the whole plot width between the two y values; it is drawn first
        // so the bed lines, markers and labels after it land on top.
        if (hasRect) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(rectColor);
            canvas.drawRect(horstart, py(rectDown, minY, diffY, graphheight, border), horstart + graphwidth,
                    py(rectUp, minY, diffY, graphheight, border), linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        // One translucent white vertical line per bed bean, from the top to the bottom of the
        // plot.
        if (bedBeans != null) {
            linePaint.setColor(0x88ffffff);
            for (BedBean b : bedBeans) {
                float x = px(b.getX(), minX, diffX, graphwidth, horstart);
                canvas.drawLine(x, border, x, border + graphheight, linePaint);
            }
        }
        // drawMarkers only sets the colour, so the fill style must be set here first. Heart pauses
        // are drawn after breath pauses and cover them where they overlap.
        linePaint.setStyle(Paint.Style.FILL);
        drawMarkers(canvas, breathPauses, 0xff4fc3f7, graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart);
        drawMarkers(canvas, heartPauses, 0xffff7043, graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart);
        linePaint.setTextSize(graphViewStyle.getTextSize());
        linePaint.setColor(graphViewStyle.getVerticalLabelsColor());
        // Writes each border value 8 px above its point, starting at the point's x, in the
        // vertical-label colour and size; the paint is still in fill style from the markers.
        for (GraphView.GraphViewData d : new GraphView.GraphViewData[]{borderMin, borderMax}) {
            if (d != null) {
                canvas.drawText(formatLabel(d.getY(), false), px(d.getX(), minX, diffX, graphwidth, horstart),
                        py(d.getY(), minY, diffY, graphheight, border) - 8, linePaint);
            }
        }
        // Bed-in and get-up points sit as white dots on the bottom edge of the plot, whatever
        // their y.
        if (sleepUpIn != null) {
            linePaint.setColor(Color.WHITE);
            for (BedBean b : sleepUpIn) {
                canvas.drawCircle(px(b.getX(), minX, diffX, graphwidth, horstart), border + graphheight, 8, linePaint);
            }
        }
    }

    private void drawMarkers(Canvas canvas, List<GraphView.GraphViewData> list, int color, float graphwidth,
                             float graphheight, float border, double minX, double minY, double diffX, double diffY,
                             float horstart) {
        // Either pause list may be unset.
        if (list == null) {
            return;
        }
        linePaint.setColor(color);
        for (GraphView.GraphViewData d : list) {
            canvas.drawCircle(px(d.getX(), minX, diffX, graphwidth, horstart),
                    py(d.getY(), minY, diffY, graphheight, border), 8, linePaint);
        }
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float graphwidth, float graphheight,
                              float border, double minX, double minY, double diffX, double diffY, float horstart,
                              GraphViewSeries.GraphViewSeriesStyle style) {
        // line holds the stroke and breaks at gaps; fill is one outline from the bottom edge under
        // the first valid point, through every valid point and back down at the last, so it stays
        // unbroken across gaps.
        Path line = new Path();
        Path fill = new Path();
        boolean started = false;
        float firstX = 0, lastX = 0;
        GraphViewDataInterface max = null;
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(style.color);
        for (GraphViewDataInterface v : values) {
            // A gap ends the current stroke; the next valid point starts a new subpath with moveTo
            // instead of joining across the gap.
            if (v.getY() == invalid) {
                started = false;
                continue;
            }
            float x = px(v.getX(), minX, diffX, graphwidth, horstart);
            float y = py(v.getY(), minY, diffY, graphheight, border);
            if (!started) {
                line.moveTo(x, y);
                // Only the first valid point opens the fill outline at the bottom edge; restarts
                // after gaps keep adding to the same outline.
                if (fill.isEmpty()) {
                    fill.moveTo(x, border + graphheight);
                    firstX = x;
                }
                started = true;
            } else {
                line.lineTo(x, y);
            }
            fill.lineTo(x, y);
            lastX = x;
            // Dots are drawn inside the loop, before the stroke, so the line is painted over them.
            if (drawDataPoints) {
                canvas.drawCircle(x, y, dataPointsRadius, linePaint);
            }
            // The strict comparison keeps the earliest point when several share the highest value.
            if (max == null || v.getY() > max.getY()) {
                max = v;
            }
        }
        // Example: valid points from x 100 to x 400 close the fill with a drop from 400 to the
        // bottom edge and a run back to 100.
        if (drawBackground && !fill.isEmpty()) {
            fill.lineTo(lastX, border + graphheight);
            fill.lineTo(firstX, border + graphheight);
            fill.close();
            // Keeps the series RGB and sets alpha to 0x33, about 20 % opacity.
            linePaint.setColor((style.color & 0x00ffffff) | 0x33000000);
            canvas.drawPath(fill, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(style.thickness);
        linePaint.setColor(style.color);
        canvas.drawPath(line, linePaint);
        // The max label uses the series colour still set from the stroke and sits 10 px above the
        // point.
        if (drawYMax && max != null) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setTextSize(graphViewStyle.getTextSize());
            canvas.drawText(formatLabel(max.getY(), false), px(max.getX(), minX, diffX, graphwidth, horstart),
                    py(max.getY(), minY, diffY, graphheight, border) - 10, linePaint);
        }
    }

    /** a tap near an apnea or heart-pause marker reports it */
    @Override
    protected void onTap(MotionEvent event) {
        // performClick runs on every tap when isClick is set, even if no marker is hit.
        if (isClick) {
            performClick();
        }
        if (heartClickListener == null) {
            return;
        }
        // Rebuilds the plot geometry from the style: the plot starts after the vertical labels and
        // loses the legend border above and below.
        float border = graphViewStyle.getLegendBorder();
        float horstart = graphViewStyle.getVerticalLabelsWidth();
        float graphwidth = getWidth() - horstart;
        float graphheight = getHeight() - 2 * border;
        double minX = getMinX(), minY = getMinY();
        // The floor of 1e-9 avoids dividing by zero when a range is flat.
        double diffX = Math.max(1e-9, getMaxX() - minX), diffY = Math.max(1e-9, getMaxY() - minY);
        // Heart pauses (k == 0) are searched before breath pauses, so where markers of both kinds
        // lie within reach the heart marker wins.
        for (int k = 0; k < 2; k++) {
            List<GraphView.GraphViewData> list = k == 0 ? heartPauses : breathPauses;
            if (list == null) {
                continue;
            }
            for (GraphView.GraphViewData d : list) {
                float x = px(d.getX(), minX, diffX, graphwidth, horstart);
                float y = py(d.getY(), minY, diffY, graphheight, border);
                // A hit is any touch within 30 px of the marker on both axes, a 60 by 60 px
                // square; the first hit is reported and the search stops.
                if (Math.abs(event.getX() - x) < 30 && Math.abs(event.getY() - y) < 30) {
                    BedBean bean = new BedBean();
                    bean.setData(d);
                    bean.setX(x);
                    bean.setY(y);
                    bean.setStatus(d.getStatus());
                    bean.setStatusValue(d.getStatusValue());
                    bean.heartPause = k == 0;
                    bean.apneaRate = d.getApneaRate();
                    bean.heartRate = d.getHeartRate();
                    heartClickListener.onHeartClick(bean, event);
                    return;
                }
            }
        }
    }
}

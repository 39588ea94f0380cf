/*
 * Base for report charts. Series added with addSeries() are plotted by a subclass's drawSeries()
 * inside an area that starts horstart pixels from the left and border pixels from the top and
 * bottom. Each onDraw() takes the x range from the viewport, or from all points when its size is
 * 0, and the y range from setMinMaxY() or all points. It then draws the grid with vertical labels,
 * the horizontal labels, drawExtras() and every series in order. Touches go either to a scroll
 * listener or to onMyTouchEvent(), which shifts viewportStart while dragging and hands each
 * release to onTap().
 */
package com.talrovia.patient.view.reportview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.talrovia.patient.interfs.GraphViewDataInterface;
import com.talrovia.patient.interfs.GraphViewSeries;
import com.talrovia.patient.interfs.GraphViewStyle;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A report graph: series of points drawn in a viewport (start and size on x) between a y range,
 * with vertical labels on the left and horizontal labels below (given, or made from the x values).
 * Dragging scrolls the viewport when scrollable. Subclasses draw the series.
 */
public abstract class GraphView extends View {

    /** one point; report points also carry the rates and status of their sample */
    public static class GraphViewData implements GraphViewDataInterface {
        public double valueX;
        public double valueY;
        /**
         * These per-sample values default to 0 unless set, and nothing in this class reads them.
         */
        private int level;
        private int apneaRate;
        private int heartRate;
        private int status;
        private int statusValue;

        public GraphViewData(double valueX, double valueY) {
            this.valueX = valueX;
            this.valueY = valueY;
        }

        /** level: the sleep level of the point */
        public GraphViewData(double valueX, double valueY, double level) {
            this(valueX, valueY);
            // The level is truncated toward zero, e.g. 2.7 becomes 2 and -0.5 becomes 0.
            this.level = (int) level;
        }

        @Override
        public double getX() {
            return valueX;
        }

        @Override
        public double getY() {
            return valueY;
        }

        @Override
        public int getLevel() {
            return level;
        }

        public int getApneaRate() {
            return apneaRate;
        }

        public void setApneaRate(int apneaRate) {
            this.apneaRate = apneaRate;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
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
    }

    /** gets the touches of a scrollable graph (it passes them back to onMyTouchEvent) */
    public interface OnGraphViewScrollListener {
        void onTouchEvent(MotionEvent event, GraphView view);
    }

    /** a tap on a heart-pause or apnea marker */
    public interface OnHeartClickListener {
        void onHeartClick(LineGraphView.BedBean bean, MotionEvent event);
    }

    /**
     * Drawn in insertion order, so later series paint over earlier ones.
     */
    protected final List<GraphViewSeries> graphSeries = new ArrayList<>();
    /**
     * Border, label width, label counts, colours and text size are read from it on every draw, so
     * changes show on the next redraw.
     */
    protected final GraphViewStyle graphViewStyle = new GraphViewStyle();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final String title;
    /**
     * A viewportSize of 0 means no viewport, and the x axis then spans all data.
     */
    protected double viewportStart;
    protected double viewportSize;
    /**
     * When set, getMinY() and getMaxY() return the manual bounds instead of scanning points.
     */
    private boolean manualYAxis;
    private double manualMinY;
    private double manualMaxY;
    /**
     * Given labels are used as they are, whatever their count or the data range.
     */
    protected String[] horlabels;
    protected String[] verlabels;
    protected boolean scalable;
    protected boolean scrollable;
    protected boolean showLegend;
    private float lastTouchX;
    private OnGraphViewScrollListener scrollListener;
    protected OnHeartClickListener heartClickListener;
    /**
     * Uses the default locale with at most one fraction digit, set in the constructor; e.g.
     * 3.14159 prints as 3.1 in an English locale.
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        numberFormat.setMaximumFractionDigits(1);
    }

    public void addSeries(GraphViewSeries series) {
        graphSeries.add(series);
        invalidate();
    }

    public GraphViewStyle getGraphViewStyle() {
        return graphViewStyle;
    }

    /** shows size x units from start */
    public void setViewPort(double start, double size) {
        viewportStart = start;
        viewportSize = size;
        invalidate();
    }

    public void setMinMaxY(int min, int max) {
        manualYAxis = true;
        manualMinY = min;
        manualMaxY = max;
        invalidate();
    }

    public void setVerticalLabels(String[] labels) {
        verlabels = labels;
        invalidate();
    }

    public void setHorizontalLabels(String[] labels) {
        horlabels = labels;
        invalidate();
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setOnGraphViewScrollListener(OnGraphViewScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnHeartClickListener(OnHeartClickListener listener) {
        heartClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener set, every event goes only to it and is reported handled; the drag and
        // tap logic then runs only if the listener calls onMyTouchEvent().
        if (scrollListener != null) {
            scrollListener.onTouchEvent(event, this);
            return true;
        }
        return onMyTouchEvent(event);
    }

    /** scrolls the viewport by a drag; a tap goes to onTap */
    public boolean onMyTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollable && viewportSize > 0 && getWidth() > 0) {
                    // The pixel drag becomes x units at the current scale: viewportSize 60 over
                    // 600 px is 0.1 per pixel, so dragging 50 px left moves the start 5 units
                    // right.
                    double dx = (lastTouchX - event.getX()) * viewportSize / getWidth();
                    double[] range = dataRangeX();
                    // Clamped so the viewport stays within the data; when the data span is shorter
                    // than the viewport, the start is pinned to the first x.
                    viewportStart = Math.max(range[0], Math.min(range[1] - viewportSize, viewportStart + dx));
                    lastTouchX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Every release, including the end of a drag, is passed to onTap().
                onTap(event);
                break;
            default:
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    protected void onTap(MotionEvent event) {
    }

    private double[] dataRangeX() {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (GraphViewSeries s : graphSeries) {
            for (GraphViewDataInterface d : s.getValues()) {
                min = Math.min(min, d.getX());
                max = Math.max(max, d.getX());
            }
        }
        // With no points at all, the range is 0..0.
        return min > max ? new double[]{0, 0} : new double[]{min, max};
    }

    protected double getMinX() {
        // Any non-zero viewport size, negative included, selects the viewport over the data range.
        return viewportSize != 0 ? viewportStart : dataRangeX()[0];
    }

    protected double getMaxX() {
        return viewportSize != 0 ? viewportStart + viewportSize : dataRangeX()[1];
    }

    protected double getMinY() {
        if (manualYAxis) {
            return manualMinY;
        }
        double min = Double.MAX_VALUE;
        for (GraphViewSeries s : graphSeries) {
            for (GraphViewDataInterface d : s.getValues()) {
                min = Math.min(min, d.getY());
            }
        }
        // No points gives 0 here and 1 from getMaxY(), so an empty graph spans 0..1 on y.
        return min == Double.MAX_VALUE ? 0 : min;
    }

    protected double getMaxY() {
        if (manualYAxis) {
            return manualMaxY;
        }
        double max = -Double.MAX_VALUE;
        for (GraphViewSeries s : graphSeries) {
            for (GraphViewDataInterface d : s.getValues()) {
                max = Math.max(max, d.getY());
            }
        }
        return max == -Double.MAX_VALUE ? 1 : max;
    }

    /** the label of an x or y value when no labels were given */
    protected String formatLabel(double value, boolean isValueX) {
        return numberFormat.format(value);
    }

    /**
     * Generated labels number at least two and are evenly spaced: x ascends from min, and y
     * descends from max because the first label is drawn at the top. E.g. y 0..100 with 5 labels
     * gives 100, 75, 50, 25, 0.
     */
    private String[] labels(boolean x, double min, double max, int count) {
        String[] given = x ? horlabels : verlabels;
        if (given != null) {
            return given;
        }
        int n = Math.max(2, count);
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            double v = x ? min + (max - min) * i / (n - 1) : max - (max - min) * i / (n - 1);
            out[i] = formatLabel(v, x);
        }
        return out;
    }

    /**
     * Called once per series after the extras. diffX and diffY are never 0 here, and the plot area
     * is graphwidth wide from horstart and graphheight tall below border.
     */
    protected abstract void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float graphwidth,
                                       float graphheight, float border, double minX, double minY, double diffX,
                                       double diffY, float horstart, GraphViewSeries.GraphViewSeriesStyle style);

    /** hook drawn under the series (bands, markers) */
    protected void drawExtras(Canvas canvas, float graphwidth, float graphheight, float border, double minX,
                              double minY, double diffX, double diffY, float horstart) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = graphViewStyle.getLegendBorder();
        float horstart = graphViewStyle.getVerticalLabelsWidth();
        float height = getHeight();
        float width = getWidth();
        float graphheight = height - 2 * border;
        float graphwidth = width - horstart;
        if (graphheight <= 0 || graphwidth <= 0) {
            return;
        }
        double minX = getMinX(), maxX = getMaxX(), minY = getMinY(), maxY = getMaxY();
        // A flat range is widened to 1 so that subclasses can divide by the difference.
        double diffX = maxX - minX == 0 ? 1 : maxX - minX;
        double diffY = maxY - minY == 0 ? 1 : maxY - minY;
        paint.setTextSize(graphViewStyle.getTextSize());
        paint.setStrokeWidth(1);
        String[] ver = labels(false, minY, maxY, graphViewStyle.getNumVerticalLabels());
        String[] hor = labels(true, minX, maxX, graphViewStyle.getNumHorizontalLabels());
        int vers = ver.length - 1;
        for (int i = 0; i < ver.length; i++) {
            // Vertical labels are spaced evenly from border to border plus graphheight, each with
            // a grid line across the plot, and a single label goes at the top. Adding a third of
            // the text size to the baseline roughly centres the text on its line.
            float y = vers == 0 ? border : border + graphheight * i / vers;
            paint.setColor(graphViewStyle.getGridColor());
            canvas.drawLine(horstart, y, width, y, paint);
            paint.setColor(graphViewStyle.getVerticalLabelsColor());
            paint.setTextAlign(graphViewStyle.getVerticalLabelsAlign());
            // Label x follows the alignment: the middle of the label column for CENTER, its right
            // edge for RIGHT, or 0 otherwise.
            float x = graphViewStyle.getVerticalLabelsAlign() == Paint.Align.CENTER ? horstart / 2
                    : graphViewStyle.getVerticalLabelsAlign() == Paint.Align.RIGHT ? horstart : 0;
            canvas.drawText(ver[i], x, y + paint.getTextSize() / 3, paint);
        }
        int hors = hor.length - 1;
        paint.setColor(graphViewStyle.getHorizontalLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < hor.length; i++) {
            // Horizontal labels spread evenly from horstart to the right edge with their baseline
            // 4 px above the bottom, so the outer labels are centred on the plot's edges.
            float x = hors == 0 ? horstart : horstart + graphwidth * i / hors;
            canvas.drawText(hor[i], x, height - 4, paint);
        }
        // Extras are drawn after the grid and labels and before the series, so the series appear
        // on top.
        drawExtras(canvas, graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart);
        for (GraphViewSeries s : graphSeries) {
            drawSeries(canvas, s.getValues(), graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart,
                    s.getStyle());
        }
    }
}

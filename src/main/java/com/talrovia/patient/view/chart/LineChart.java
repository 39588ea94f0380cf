/*
 * Draws one or two polylines over evenly spaced horizontal rules, with points at a fixed spacing
 * and X labels under them, and lets the user drag sideways. Every horizontal position goes through
 * xOf, which subtracts positionStart. Every path that changes that offset clamps it to
 * 0..maxOffset, so the content never scrolls past either end. onTouchEvent applies each drag delta
 * here and forwards the same pair to the listener, so linked charts can call moveX with it.
 * NewLineChartAxisXY reads the package-visible dp constants to align its labels with these rules.
 */
package com.talrovia.patient.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrovia.patient.model.DotModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向拖动的折线图（纵轴刻度由旁边的 NewLineChartAxisXY 画）。
 * <p>
 * 纵向：axisMinY 到 axisMaxY 之间画 yCount 条等距横线；横向：每个点占 POINT_SPACE_DP，点多于一屏时可拖动。
 * 点的 pointType 为 2 时在该点画 pointImage 图标，否则画圆点；setSecondPoints 画第二条线。
 * 拖动时把 (本次 x, 上次 x) 通知 onMoveXListener，别的图表用 moveX 跟着移动同样的距离；
 * getPositionStart / setPositionStart 是当前拖动偏移（px），scrollEnd 拖到最右（最新的数据）。
 */
public class LineChart extends View {

    /**
     * Receives the current and previous touch X in pixels. The drag distance is their difference,
     * not an absolute offset.
     */
    public interface onMoveXListener {
        void onMoveX(float moveX, float lastMoveX);
    }

    /**
     * Vertical layout in dp: the top rule sits TOP_DP below the top edge, the bottom rule sits
     * BOTTOM_DP above the bottom edge, and the X labels go in that bottom strip.
     */
    static final int TOP_DP = 15;
    static final int BOTTOM_DP = 30;
    static final int DEFAULT_HEIGHT_DP = 200;
    /**
     * Gap between consecutive points, and the blank margin before the first and after the last
     * point, both in dp.
     */
    private static final int POINT_SPACE_DP = 50;
    private static final int SIDE_DP = 25;

    private final float density;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * setYCount keeps this at 2 or more, because onDraw divides by yCount - 1.
     */
    private int yCount = 2;
    /**
     * Value range mapped onto the rules. A zero range puts every point on the bottom rule (see
     * yOf).
     */
    private float axisMaxY = 1;
    private float axisMinY = 0;
    private List<String> xLabels = new ArrayList<>();
    private List<DotModel> points = new ArrayList<>();
    private List<DotModel> secondPoints = new ArrayList<>();
    /**
     * Current horizontal scroll in px, always clamped to 0..maxOffset.
     */
    private float positionStart;
    /**
     * Touch X from the previous DOWN or MOVE event, used to compute each move's delta.
     */
    private float lastX;
    private onMoveXListener onMoveXListener;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.parseColor("#33999999"));
        gridPaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#7C8AF0"));
        secondLinePaint.set(linePaint);
        secondLinePaint.setColor(Color.parseColor("#F0C27C"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setYCount(int yCount) {
        this.yCount = Math.max(2, yCount);
        invalidate();
    }

    public void setAxisMaxY(float axisMaxY) {
        this.axisMaxY = axisMaxY;
        invalidate();
    }

    public void setAxisMinY(float axisMinY) {
        this.axisMinY = axisMinY;
        invalidate();
    }

    public void setXLabels(List<String> xLabels) {
        this.xLabels = xLabels == null ? new ArrayList<String>() : xLabels;
        invalidate();
    }

    public void setPoints(List<DotModel> points) {
        this.points = points == null ? new ArrayList<DotModel>() : points;
        // The point count changes contentWidth and so maxOffset, so the current offset is
        // re-clamped. setPositionStart also invalidates.
        setPositionStart(positionStart);
    }

    public void setSecondPoints(List<DotModel> secondPoints) {
        this.secondPoints = secondPoints == null ? new ArrayList<DotModel>() : secondPoints;
        invalidate();
    }

    public void setOnMoveXListener(onMoveXListener listener) {
        this.onMoveXListener = listener;
    }

    public float getPositionStart() {
        return positionStart;
    }

    public void setPositionStart(float positionStart) {
        // Example: 20 points at density 2 give a contentWidth of 2*25*2 + 19*50*2 = 2000px. On a
        // 1080px-wide view maxOffset is 920, so any request lands in 0..920.
        this.positionStart = Math.max(0, Math.min(maxOffset(), positionStart));
        invalidate();
    }

    /** 跟随别的图表移动：把 lastMoveX → moveX 的拖动距离用到本图 */
    public void moveX(float moveX, float lastMoveX) {
        // Dragging right (moveX > lastMoveX) lowers the offset and reveals earlier points, so the
        // content follows the finger.
        setPositionStart(positionStart - (moveX - lastMoveX));
    }

    /** 拖到最右边（最新的数据） */
    public void scrollEnd() {
        setPositionStart(maxOffset());
    }

    private int count() {
        // Width is driven by the longest of the two series and the label list, so labels beyond
        // the point data still get their own slots.
        return Math.max(Math.max(points.size(), secondPoints.size()), xLabels.size());
    }

    private float contentWidth() {
        // One side margin at each end plus one spacing per gap. With zero or one item the width is
        // just the two margins.
        return 2 * SIDE_DP * density + Math.max(0, count() - 1) * POINT_SPACE_DP * density;
    }

    private float maxOffset() {
        // Zero when all the content fits, which pins the offset at 0.
        return Math.max(0, contentWidth() - getWidth());
    }

    private float xOf(int index) {
        return SIDE_DP * density + index * POINT_SPACE_DP * density - positionStart;
    }

    private float yOf(float value) {
        float top = TOP_DP * density;
        float bottom = getHeight() - BOTTOM_DP * density;
        float range = axisMaxY - axisMinY;
        // Linear map that puts axisMinY on the bottom rule and axisMaxY on the top rule; values
        // outside the range are not clipped to the rules. Example: min 0, max 100, value 25 gives
        // fraction 0.25, a quarter of the way up.
        float fraction = range == 0 ? 0 : (value - axisMinY) / range;
        return bottom - fraction * (bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (DEFAULT_HEIGHT_DP * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change alters maxOffset, so the offset is re-clamped on every size change.
        setPositionStart(positionStart);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = TOP_DP * density;
        float bottom = getHeight() - BOTTOM_DP * density;
        for (int i = 0; i < yCount; i++) {
            // Rule i is counted from the bottom. With yCount 5 the spacing is a quarter of the
            // plot height.
            float y = bottom - i * (bottom - top) / (yCount - 1);
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        // Places the label baseline half of the strip height plus half of the text size below the
        // bottom rule, so the text sits roughly centred in the bottom strip.
        float labelY = bottom + (BOTTOM_DP * density + textPaint.getTextSize()) / 2;
        for (int i = 0; i < xLabels.size(); i++) {
            canvas.drawText(xLabels.get(i), xOf(i), labelY, textPaint);
        }
        // The second series is drawn first, so the main line and its dots end up on top where they
        // overlap.
        drawLine(canvas, secondPoints, secondLinePaint);
        drawLine(canvas, points, linePaint);
    }

    private void drawLine(Canvas canvas, List<DotModel> dots, Paint paint) {
        if (dots.isEmpty()) {
            return;
        }
        // Both series reuse one Path, so it is reset on each call.
        path.reset();
        for (int i = 0; i < dots.size(); i++) {
            float x = xOf(i);
            float y = yOf(dots.get(i).getValueY());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        // Dots take the line's colour. The dot paint is shared by both series, so the colour is
        // set again on every call.
        dotPaint.setColor(paint.getColor());
        int iconHalf = (int) (9 * density);
        for (int i = 0; i < dots.size(); i++) {
            DotModel dot = dots.get(i);
            float x = xOf(i);
            float y = yOf(dot.getValueY());
            // An icon is used only when pointType is 2 and the drawable id is non-zero. Otherwise,
            // or if the lookup yields null, a 3dp circle is drawn.
            Drawable icon = dot.getPointType() == 2 && dot.getPointImage() != 0
                    ? ContextCompat.getDrawable(getContext(), dot.getPointImage()) : null;
            if (icon != null) {
                // The icon is an 18dp square centred on the point.
                icon.setBounds((int) x - iconHalf, (int) y - iconHalf, (int) x + iconHalf, (int) y + iconHalf);
                icon.draw(canvas);
            } else {
                canvas.drawCircle(x, y, 3 * density, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what lets the view receive the MOVE events that
                // follow.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // The delta is applied here first, and the listener then gets the same (x, lastX)
                // pair, so linked charts move by the same distance.
                moveX(x, lastX);
                if (onMoveXListener != null) {
                    onMoveXListener.onMoveX(x, lastX);
                }
                // lastX is updated only after the listener call, so both receive the previous
                // position rather than the current one.
                lastX = x;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

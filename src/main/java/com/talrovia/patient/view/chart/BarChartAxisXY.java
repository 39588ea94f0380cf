/*
 * Draws evenly spaced Y labels with a horizontal rule beside each one; each rule starts just right
 * of the widest label. All positions are derived in onDraw from the current height minus fixed top
 * and bottom margins. getYAxisHeight subtracts the same margins, so bars scaled by it line up with
 * the rules.
 */
package com.talrovia.patient.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图的坐标底板：左边纵轴标签从下往上等距排列（第一个在底线，最后一个在顶线），每个标签一条横线。
 * 柱子由上面叠着的 RecyclerView 画；getYAxisHeight() 是底线到顶线的高度（px），柱高按它换算。
 */
public class BarChartAxisXY extends View {

    /**
     * Margins in dp outside the labelled range. getYAxisHeight and onDraw both subtract them, so
     * changing one moves the labels and the bar scale together.
     */
    private static final int TOP_DP = 10;
    private static final int BOTTOM_DP = 30;
    private static final int DEFAULT_HEIGHT_DP = 220;

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();

    public BarChartAxisXY(Context context) {
        this(context, null);
    }

    public BarChartAxisXY(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(11 * density);
        gridPaint.setColor(Color.parseColor("#33999999"));
        gridPaint.setStrokeWidth(density);
    }

    public void setLable(List<String> labels) {
        this.labels = labels == null ? new ArrayList<String>() : labels;
        invalidate();
    }

    /** 底线到顶线的高度（px） */
    public float getYAxisHeight() {
        // Example: a 220dp view at density 2 is 440px high; subtracting (10+30)*2 = 80px gives
        // 360px. The result is negative before layout, when the height is 0.
        return getHeight() - (TOP_DP + BOTTOM_DP) * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is honoured. Otherwise (wrap_content or unspecified) the view uses
        // 220dp, whatever the number of labels.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (DEFAULT_HEIGHT_DP * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float bottom = getHeight() - BOTTOM_DP * density;
        // With a single label the step is 0, so that label sits on the bottom line. With 5 labels
        // on a 360px axis the step is 90px.
        float step = count > 1 ? getYAxisHeight() / (count - 1) : 0;
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, textPaint.measureText(label));
        }
        // Rules start 8dp right of the widest label, so no label overlaps its line.
        float lineStart = textWidth + 8 * density;
        // Offset from a rule to the text baseline that centres the glyphs vertically on it; ascent
        // is negative, hence the sign.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            float y = bottom - i * step;
            canvas.drawText(labels.get(i), 2 * density, y + baseline, textPaint);
            canvas.drawLine(lineStart, y, getWidth(), y, gridPaint);
        }
    }
}

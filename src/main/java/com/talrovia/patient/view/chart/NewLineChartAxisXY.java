/*
 * Draws Y labels right-aligned in a narrow column beside a LineChart, evenly spaced from the
 * bottom rule to the top rule. It reuses LineChart's TOP_DP and BOTTOM_DP. At equal heights, label
 * i therefore sits on the chart's rule i when the label count equals the chart's yCount.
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
 * LineChart 左边固定不动的纵轴刻度：标签从下往上等距排列（第一个在最下面），与 LineChart 的横线对齐。
 */
public class NewLineChartAxisXY extends View {

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();

    public NewLineChartAxisXY(Context context) {
        this(context, null);
    }

    public NewLineChartAxisXY(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setLable(List<String> labels) {
        this.labels = labels == null ? new ArrayList<String>() : labels;
        // requestLayout is needed because the measured width depends on the widest label;
        // invalidate alone would keep the old width.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, textPaint.measureText(label));
        }
        // Unless the width is exact, the column is the widest label plus 12dp: 6dp stays right of
        // the text (see onDraw) and 6dp left of it.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (textWidth + 12 * density);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (LineChart.DEFAULT_HEIGHT_DP * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float top = LineChart.TOP_DP * density;
        float bottom = getHeight() - LineChart.BOTTOM_DP * density;
        // A single label gets step 0 and sits on the bottom rule.
        float step = count > 1 ? (bottom - top) / (count - 1) : 0;
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            // With right alignment, x marks the text's right end, so labels of different widths
            // line up at the same edge.
            canvas.drawText(labels.get(i), getWidth() - 6 * density, bottom - i * step + baseline, textPaint);
        }
    }
}

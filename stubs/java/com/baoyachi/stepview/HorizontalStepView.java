// Stand-in for StepView (not served): a row of step icons joined by lines, coloured by each step's state, names below.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends View {
    private List<StepBean> steps = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.WHITE;
    private int unCompletedTextColor = Color.LTGRAY;
    /**
     * All five icons start null, and onDraw skips a null icon, so a step shows no icon until one
     * is set. The library's indicator starts from its own complete, default and attention
     * drawables.
     */
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private Drawable lastestUndoIcon;
    private Drawable lastCompletedIcon;
    private final int iconSize;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconSize = (int) (20 * density);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        requestLayout();
        invalidate();
        return this;
    }

    /** In sp. */
    public HorizontalStepView setTextSize(int textSize) {
        textPaint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    /** Icon of the last step while it is not done. */
    public HorizontalStepView setStepsViewIndicatorLastestUndoIcon(Drawable icon) {
        lastestUndoIcon = icon;
        invalidate();
        return this;
    }

    /** Icon of the last step once it is done. */
    public HorizontalStepView setStepsViewIndicatorCompletedIcon(Drawable icon) {
        lastCompletedIcon = icon;
        invalidate();
        return this;
    }

    private boolean hasNames() {
        for (StepBean step : steps) {
            if (step.getName() != null && step.getName().length() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = iconSize + getPaddingTop() + getPaddingBottom();
        if (hasNames()) {
            height += (int) (textPaint.getTextSize() * 1.6f);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private Drawable iconFor(int index) {
        StepBean step = steps.get(index);
        boolean last = index == steps.size() - 1;
        if (step.getState() == StepBean.STEP_COMPLETED) {
            return last && lastCompletedIcon != null ? lastCompletedIcon : completeIcon;
        }
        if (step.getState() == StepBean.STEP_CURRENT) {
            return attentionIcon;
        }
        return last && lastestUndoIcon != null ? lastestUndoIcon : defaultIcon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + iconSize / 2f;
        for (int i = 0; i < count - 1; i++) {
            boolean done = steps.get(i + 1).getState() == StepBean.STEP_COMPLETED;
            linePaint.setColor(done ? completedLineColor : unCompletedLineColor);
            float x1 = getPaddingLeft() + cell * i + cell / 2 + iconSize / 2f;
            float x2 = getPaddingLeft() + cell * (i + 1) + cell / 2 - iconSize / 2f;
            canvas.drawLine(x1, cy, x2, cy, linePaint);
        }
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            Drawable icon = iconFor(i);
            if (icon != null) {
                icon.setBounds((int) (cx - iconSize / 2f), getPaddingTop(), (int) (cx + iconSize / 2f), getPaddingTop() + iconSize);
                icon.draw(canvas);
            }
            String name = steps.get(i).getName();
            if (name != null && name.length() > 0) {
                textPaint.setColor(steps.get(i).getState() == StepBean.STEP_COMPLETED ? completedTextColor : unCompletedTextColor);
                canvas.drawText(name, cx, getPaddingTop() + iconSize + textPaint.getTextSize() * 1.3f, textPaint);
            }
        }
    }
}

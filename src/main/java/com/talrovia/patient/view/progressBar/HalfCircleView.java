/*
 * Draws a 240-degree background track with four colored arcs laid end to end along it, each taking
 * a share of the track. onMeasure derives the track radius from two thirds of the height and a
 * smaller radius for the colored arcs. onDraw moves the origin to the circle center and rotates it
 * so angle 0 is the start of the track. setColorPercentage stores the four shares and requests a
 * redraw.
 */
package com.talrovia.patient.view.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talrovia.common_lib.CommentUtil;

public class HalfCircleView extends View {
    private int measuredWidth;
    private int measuredHeight;
    //半径
    private float radius;

    //背景进度条宽度
    private float circleBackWidth = CommentUtil.dpToPx(getContext(), 20);
    private float circleX;
    private float circleY;
    private Paint backPaint = new Paint();
    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;

    //每条彩色弧的宽度
    private float circleWidth = CommentUtil.dpToPx(getContext(), 12);
    //每条彩色弧的半径
    private float mRadius;
    private int circleBackColor = Color.parseColor("#23000000");
    private int color1 = Color.parseColor("#19cda9");
    private int color2 = Color.parseColor("#22def0");
    private int color3 = Color.parseColor("#ffb431");
    private int color4 = Color.parseColor("#ff8431");
    private int[] colors = new int[]{0xFFFF0000, 0xFF0000FF};
    private float[] positions = new float[4];
    private float p1 = 0;
    private float p2 = 0;
    private float p3 = 0;
    private float p4 = 0;

    public HalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backPaint.setStrokeWidth(circleBackWidth);
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(circleBackColor);
        backPaint.setStrokeCap(Paint.Cap.ROUND);

        //颜色1
        mPaint1 = new Paint();
        mPaint1.setStrokeWidth(circleWidth);
        mPaint1.setAntiAlias(true);
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setColor(color1);
        mPaint1.setStrokeCap(Paint.Cap.ROUND);

        //颜色2
        mPaint2 = new Paint();
        mPaint2.setStrokeWidth(circleWidth);
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setColor(color2);
        mPaint2.setStrokeCap(Paint.Cap.ROUND);

        //颜色3
        mPaint3 = new Paint();
        mPaint3.setStrokeWidth(circleWidth);
        mPaint3.setAntiAlias(true);
        mPaint3.setStyle(Paint.Style.STROKE);
        mPaint3.setColor(color3);
        mPaint3.setStrokeCap(Paint.Cap.ROUND);

        //颜色4
        mPaint4 = new Paint();
        mPaint4.setStrokeWidth(circleWidth);
        mPaint4.setAntiAlias(true);
        mPaint4.setStyle(Paint.Style.STROKE);
        mPaint4.setColor(color4);
        mPaint4.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        //背景弧的半径
        radius = (2f * measuredHeight / 3) - circleBackWidth / 2;
        //每条彩色弧的半径
        mRadius = radius - circleBackWidth / 2 + circleWidth / 2;
        circleX = measuredWidth / 2;
        circleY = radius + circleBackWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // After the translation the ovals can be centered on the origin. After the 150-degree
        // rotation, arc angle 0 falls at the 150-degree position, so a 240-degree sweep ends at 30
        // degrees and leaves the gap at the bottom.
        canvas.translate(circleX, circleY);
        canvas.rotate(150);

        //绘制背景圆
        RectF backroundOval = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(backroundOval, 0f, 240f, false, backPaint);

        //绘制四条彩色弧
        float sweepAngle = 240f;
        //矩形区域
        RectF oval = new RectF(-mRadius, -mRadius, mRadius, mRadius);


        // Each share is multiplied by the full sweep, and every arc starts where the previous ones
        // end. Example: shares 0.25 each give four 60-degree arcs starting at 0, 60, 120 and 180.
        // Round caps extend each arc half a stroke past its angles, so neighbors overlap and the
        // later one is drawn on top.
        float arc1 = p1 * sweepAngle;
        float arc2 = p2 * sweepAngle;
        float arc3 = p3 * sweepAngle;
        float arc4 = p4 * sweepAngle;
        canvas.drawArc(oval, 0f, arc1, false, mPaint1);
        canvas.drawArc(oval, arc1, arc2, false, mPaint2);
        canvas.drawArc(oval, arc1 + arc2, arc3, false, mPaint3);
        canvas.drawArc(oval, arc1 + arc2 + arc3, arc4, false, mPaint4);

    }

    /**
     * Needs at least two input elements; the first two are scaled by 240/360 and accumulated, with
     * 0 and 1 fixed at the ends.
     */
    public void setPositions(float[] positions) {
        this.positions[0] = 0;
        this.positions[1] = positions[0] * 240f / 360f + this.positions[0];
        this.positions[2] = positions[1] * 240f / 360f + this.positions[1];
        this.positions[3] = 1f;
    }

    /**
     * postInvalidate lets this be called from any thread.
     */
    public void setColorPercentage(float p1, float p2, float p3, float p4) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        postInvalidate();
    }
}

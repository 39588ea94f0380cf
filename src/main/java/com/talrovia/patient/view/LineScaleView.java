/*
 * Draws one horizontal bar split into four coloured sleep-stage segments, deep, rem, light and
 * wake from left to right, each with a percentage and a stage label underneath. setSleep resets
 * the four ScaleBean holders, loads their values, stores the no-data flag and requests a redraw.
 * onDraw then turns each percentage into a segment length and places the later text groups so they
 * do not overlap the group before them. One shared Paint is reused for all lines and text, so each
 * draw or measure is preceded by the text size and colour it needs.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.reportUtils.DensityUtil;

/**
 * 类描述：睡眠视图
 */
public class LineScaleView extends View {

    /**
     * Shared by all drawing and by getTextWidth, which changes its text size as a side effect.
     */
    private Paint paint;

    //用于绘制的
    private float paddingLeft = 10.0f;
    private float paddingRight = 10.0f;
    /**
     * Not converted from dp, so the bar stroke is 10 raw pixels on every screen density.
     */
    private float lineHeight = 10.0f;
    private float smallSize = 12.0f;
    private float bigSize = 26.0f;
    private float labelSize = 12.0f;
    /**
     * Replaced in the constructor by screen width minus both paddings; every segment length is a
     * fraction of it, whatever the view's own measured width is.
     */
    private float width = 400.0f;

    /**
     * Starts true, so until setSleep passes false every segment is drawn in white_50 and each
     * value reads 0.
     */
    private boolean nodata = true;//用于判断是否有数据

    private Resources res;
    /**
     * The numbers passed to ScaleBean below are the levels that getColor and getScaleName switch
     * on: 3 for deepsleep, 2 for rem, 1 for light, 0 for wake.
     */
    ScaleBean deepsleep = null;
    ScaleBean light = null;
    ScaleBean rem = null;
    ScaleBean wake = null;


    public LineScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paddingLeft = DensityUtil.dip2px(context, paddingLeft);
        paddingRight = DensityUtil.dip2px(context, paddingRight);

        smallSize = DensityUtil.sp2px(context, smallSize);
        bigSize = DensityUtil.sp2px(context, bigSize);
        labelSize = DensityUtil.sp2px(context, labelSize);
        res = context.getResources();
        width = ActivityUtil.getScreenWidth(context) - paddingLeft - paddingRight;
        deepsleep = new ScaleBean(context, 3);
        light = new ScaleBean(context, 1);
        rem = new ScaleBean(context, 2);
        wake = new ScaleBean(context, 0);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(lineHeight);
    }


    /**
     * With nodata set every level gets white_50; a level outside 0 to 3 also falls to white_50.
     */
    private int getColor(int scaleLevel) {
        if (nodata) {
            return res.getColor(R.color.white_50);
        }

        int c = res.getColor(R.color.deep_sleep);
        switch (scaleLevel) {
            case 3:
                c = res.getColor(R.color.deep_sleep);
                break;
            case 2:
                c = res.getColor(R.color.rem_sleep);
                break;
            case 1:
                c = res.getColor(R.color.light_sleep);
                break;
            case 0:
                c = res.getColor(R.color.wake);
                break;
            default:
                c = res.getColor(R.color.white_50);
                break;
        }
        return c;
    }
    /**
     * 获取总宽
     */
    public int getTextWidth(String txt1, float t1size, String txt2, float t2size, Paint paint) {
        // Sums the widths of two strings, each measured at its own size; a null or empty string
        // adds 0, each width is truncated to int, and the paint is left at the last size set.
        int w1 = 0;
        if (txt1 != null && !"".equals(txt1)) {
            paint.setTextSize(t1size);
            w1 = (int) paint.measureText(txt1);
        }
        int w2 = 0;
        if (txt2 != null && !"".equals(txt2)) {
            paint.setTextSize(t2size);
            w2 = (int) paint.measureText(txt2);
        }
        return w1 + w2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifting by paddingLeft lets every x below start at 0; the restore at the end undoes it.
        canvas.save();
        canvas.translate(paddingLeft, 0);
        // Labels sit on baseline startY just below the bar at y 0, and values sit bigSize lower.
        float startY = lineHeight + labelSize;
        float t2Y = bigSize;
        String txt1 = null;

        paint.setColor(getColor(deepsleep.getScaleLevel()));
        // Segment length in pixels, truncated: with width 1000 and 35 percent it is 350.
        int distance=(int)(width*(deepsleep.getPercent())/100);

        canvas.drawLine(0, 0, distance, 0, paint);

        int labWidth = this.getTextWidth(deepsleep.getScaleName(), labelSize, null, 0, paint);
        int valWidth = this.getTextWidth(deepsleep.getPercent() + "", bigSize, "%", smallSize, paint);
        // The wider of label and value-plus-% is taken as the group width, later used to keep the
        // next group from overlapping this one.
        int t1W = labWidth < valWidth ? valWidth : labWidth;
        paint.setTextSize(bigSize);
        txt1 = deepsleep.getPercent() + "";
        float t1w = paint.measureText(txt1);
        // With no data the value is shown as 0 and re-measured, so the % sign follows the 0 rather
        // than the width of the real number.
        if(nodata) {
            txt1="0";
            canvas.drawText(txt1, 0, startY + t2Y, paint);
            t1w = paint.measureText(txt1);
        }else {
            canvas.drawText(txt1, 0, startY + t2Y, paint);
        }
        paint.setTextSize(smallSize);
        // The % sign starts at the value's measured width, on the same baseline at the smaller
        // size.
        canvas.drawText("%", t1w + 0f, startY + t2Y, paint);

        paint.setTextSize(labelSize);
        // The value was drawn in the segment colour still on the paint; only the label switches to
        // white_50.
        paint.setColor(this.getResources().getColor(R.color.white_50));
        canvas.drawText(deepsleep.getScaleName(),  0, startY, paint);

        paint.setColor(getColor(rem.getScaleLevel()));
        int remdistance=(int)(width*(rem.getPercent())/100);

        // Each segment starts where the previous one ended, so the four lie end to end from x 0.
        canvas.drawLine(distance, 0, distance+remdistance, 0, paint);

        // 前一组文字的宽度，用于避免文字重叠
        int prevW = t1W;
        labWidth = this.getTextWidth(rem.getScaleName(), labelSize, null, 0, paint);
        valWidth = this.getTextWidth(rem.getPercent() + "", bigSize, "%", smallSize, paint);
        t1W = labWidth < valWidth ? valWidth : labWidth;
        paint.setTextSize(smallSize);
        // 文字起点：取线段起点与前一组文字右端的较大者，超出宽度时左移
        float startX = distance > prevW ? distance : prevW;
        // Example: width 1000, group width 120 and start 900 give 1020, past the width, so the
        // group moves to 1000 - 360 = 640.
        if (startX + t1W > width)
            startX = width - t1W * 3;
        paint.setTextSize(bigSize);

        txt1 = rem.getPercent() + "";
        t1w = paint.measureText(txt1);
        if(nodata){
            txt1="0";
            canvas.drawText(txt1, startX, startY + t2Y, paint);
            t1w = paint.measureText(txt1);
        }else {
            canvas.drawText(txt1, startX, startY + t2Y, paint);
        }
        paint.setTextSize(smallSize);
        canvas.drawText("%", startX + t1w, startY + t2Y, paint);
        paint.setTextSize(labelSize);
        paint.setColor(this.getResources().getColor(R.color.white_50));
        canvas.drawText(rem.getScaleName(), startX, startY, paint);

        paint.setColor(getColor(light.getScaleLevel()));
        int lightdistance=(int)(width*(light.getPercent())/100);

        canvas.drawLine(distance+remdistance, 0, distance+remdistance+lightdistance, 0, paint);

        prevW = t1W;
        labWidth = this.getTextWidth(light.getScaleName(), smallSize, null, 0, paint);
        valWidth = this.getTextWidth(light.getPercent() + "", bigSize, "%", smallSize, paint);
        t1W = labWidth < valWidth ? valWidth : labWidth;
        paint.setTextSize(smallSize);
        // The light group starts after the rem group's right edge or at the start of its own
        // segment, whichever is further right: rem group at 300 with width 120 and segment start
        // 380 gives 420.
        startX = (startX + prevW > distance+remdistance) ? startX + prevW : distance+remdistance;
        if (startX + t1W > width)
            startX = width - t1W * 2;

        paint.setTextSize(bigSize);

        txt1 = light.getPercent() + "";
        t1w = paint.measureText(txt1);
        if(nodata) {
            txt1="0";
            canvas.drawText(txt1, startX, startY + t2Y, paint);
            t1w = paint.measureText(txt1);
        }else{
            canvas.drawText(txt1, startX, startY + t2Y, paint);
        }

        paint.setTextSize(smallSize);
        canvas.drawText("%", startX + t1w, startY + t2Y, paint);
        paint.setTextSize(labelSize);
        paint.setColor(this.getResources().getColor(R.color.white_50));
        canvas.drawText(light.getScaleName(), startX, startY, paint);

        paint.setColor(getColor(wake.getScaleLevel()));
        // wakedistance only decides text placement below; the wake segment itself runs to the full
        // width, taking whatever the other three leave, truncation loss included.
        int wakedistance=(int)(width*(wake.getPercent())/100);
        canvas.drawLine(distance+remdistance+lightdistance, 0, width, 0, paint);

        prevW = t1W;
        labWidth = this.getTextWidth(wake.getScaleName(), labelSize, null, 0, paint);
        valWidth = this.getTextWidth(wake.getPercent() + "", bigSize, "%", smallSize, paint);
        t1W = labWidth < valWidth ? valWidth : labWidth;
        paint.setTextSize(smallSize);

        // If the wake segment is wider than its text group, the group follows the previous group
        // or the segment start as for light; otherwise it is right-aligned at width - t1W, e.g.
        // 1000 - 110 = 890.
        startX = (wakedistance > t1W ? (startX + prevW > (distance+remdistance+lightdistance) ? startX + prevW : (distance+remdistance+lightdistance)) : width - t1W);

        paint.setTextSize(bigSize);

        // The wake value shown is 100 minus the other three, so the four numbers add up to 100
        // even after rounding: 20, 25 and 40 leave 15.
        int clW = (100 - deepsleep.getPercent() - rem.getPercent() - light.getPercent());
        txt1 = clW + "";
        t1w = paint.measureText(txt1);
        if(nodata) {
            txt1="0";
            canvas.drawText(txt1, startX, startY + t2Y, paint);
            t1w = paint.measureText(txt1);
        }else{
            canvas.drawText(clW + "", startX, startY + t2Y, paint);
        }
        paint.setTextSize(smallSize);
        canvas.drawText("%", startX + t1w, startY + t2Y, paint);
        paint.setTextSize(labelSize);
        paint.setColor(this.getResources().getColor(R.color.white_50));
        canvas.drawText(wake.getScaleName(), startX, startY, paint);
        canvas.restore();

    }

    /**
     * Arguments come in the order wake, deep, rem, light. allMin is fixed at 100, so getPercent
     * returns each argument itself, e.g. round(100 * 35 / 100) = 35; the values act as
     * percentages.
     */
    public void setSleep(int wait_min, int depth_min, int rem_min, int light_min, boolean nodata) {
        // init comes first because addMin accumulates; without it a second call would add onto the
        // values of the first.
        deepsleep.init();
        deepsleep.setAllMin(100);
        light.init();
        light.setAllMin(100);
        rem.init();
        rem.setAllMin(100);
        wake.init();
        wake.setAllMin(100);

        deepsleep.addMin(depth_min);
        light.addMin(light_min);
        rem.addMin(rem_min);
        wake.addMin(wait_min);
        this.nodata = nodata;
        // postInvalidate allows this to be called off the UI thread; the next draw reads the new
        // nodata flag and values.
        this.postInvalidate();
    }

    /**
     * Holds one stage's level, its accumulated minutes and the total they are a share of.
     */
    class ScaleBean {
        Context context;
        private int scaleLevel;
        private String scaleName;

        private int minutes;
        private int allMin;

        public ScaleBean(Context context, int scaleLevel) {
            this.context = context;
            this.scaleLevel = scaleLevel;
        }

        public void addMin(int min) {
            this.minutes += min;
        }

        public int getPercent() {
            // With allMin still 0, as before any setSleep call, every stage reports 25, so the bar
            // is split into quarters.
            return allMin != 0 ? Math.round(100f * minutes / allMin) : 25;
        }

        public int getScaleLevel() {
            return scaleLevel;
        }

        public void setScaleLevel(int scaleLevel) {
            this.scaleLevel = scaleLevel;
        }

        /**
         * The name is reloaded from resources on each call; for a level outside 0 to 3 the last
         * stored name, null at first, is returned.
         */
        public String getScaleName() {
            switch (scaleLevel) {
                case 0:
                    scaleName = context.getString(R.string.sleep_wake);
                    break;
                case 1:
                    scaleName = context.getString(R.string.sleep_light);
                    break;
                case 2:
                    scaleName = context.getString(R.string.sleep_mid);
                    break;
                case 3:
                    scaleName = context.getString(R.string.sleep_deep);
                    break;
                default:
                    break;
            }
            return scaleName;
        }

        public void setScaleName(String scaleName) {
            this.scaleName = scaleName;
        }

        public void init() {
            minutes = 0;
            allMin = 0;
        }

        public void setAllMin(int all) {
            allMin = all;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }


}

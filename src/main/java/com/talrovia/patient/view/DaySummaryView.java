/*
 * Draws a sleep summary: a blurred 70-degree arc at the top of a circle as wide as the view, then
 * a row below it with a moon icon and the start time on the left and a sun icon and the end time
 * on the right. Under that come a centred label and the total as hours and minutes in large
 * digits. setSummary fills the start and end strings and the record count. layout computes the
 * circle rect, the radial shader and the height of the arc's ends, which all of the text positions
 * rely on, so layout must run before onDraw.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.reportUtils.DensityUtil;

public class DaySummaryView extends View {

    private int LabelTextSize = 20;
    private int ValueTimeSize = 48;
    private int amTextSize = 8;
    private int angle = 70;
    private String begin = "12:00";
    private String beginAm = "";
    private String end = "12:55";
    private String endAM = "";
    /**
     * Record count, treated as one record per minute: setSummary spaces the end time (reconds - 1)
     * minutes after the start, and the total splits into reconds / 60 hours and reconds % 60
     * minutes.
     */
    private int reconds = 100;
    private RectF rectF;
    private int height;
    private int ringWidth = 40;
    private int timeSize = 16;
    private Bitmap sun, moon;

    public DaySummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void drawArc(Canvas canvas){
        // Centres the arc on 12 o'clock: with angle 70 it starts at -125 degrees and sweeps 70.
        canvas.drawArc(rectF, -90 - angle / 2, angle, false, paint);
    }

    private void drawBeginAndEndTime(Canvas canvas) {
        // The row starts below the arc's lowest point (height), plus half the ring width and one
        // icon height; the text baseline is another icon height lower, level with the icon's
        // bottom.
        int top = height + ringWidth / 2 + moon.getHeight();
        canvas.drawBitmap(moon, 0, top, paint2);

        paint2.setTextSize(DensityUtil.sp2px(getContext(), timeSize));
        canvas.drawText(begin, moon.getWidth(), top + moon.getHeight(), paint2);

        int beginHourWidth = (int) paint2.measureText(begin);

        paint2.setTextSize(DensityUtil.sp2px(getContext(), amTextSize));
        // The am/pm string is drawn in smaller text, raised half an icon height, right after the
        // start time.
        canvas.drawText(beginAm, beginHourWidth + moon.getWidth(), top + moon.getHeight() / 2, paint2);
        int beginAMWidth = (int) paint2.measureText(beginAm);

        paint2.setTextSize(DensityUtil.sp2px(getContext(), timeSize));
        float endHourWidth = paint2.measureText(end);
        // Right-aligns the sun icon and end time to the circle's right edge. The start am/pm width
        // is also subtracted to leave room for the end am/pm text.
        float left = rectF.right - endHourWidth - sun.getWidth()-beginAMWidth;
        canvas.drawBitmap(sun, left, top, paint2);
        canvas.drawText(end, sun.getWidth() + left, top + moon.getHeight(), paint2);

        int endTimeWidth = (int) paint2.measureText(end);
        paint2.setTextSize(DensityUtil.sp2px(getContext(), amTextSize));
        canvas.drawText(endAM, left + sun.getWidth() + endTimeWidth, top + moon.getHeight() / 2, paint2);

        paint2.setTextSize(DensityUtil.sp2px(getContext(), LabelTextSize));
        Rect labelRect = new Rect();
        int labelMarginTop=0;

        // 标签文字较长时下移
        String timeAsleep;
        if (getResources().getString(R.string.TimeAsleep).length() > 10) {
            // 37 is in raw pixels, added on top of the label text size in pixels.
            labelMarginTop = 37;
            timeAsleep = getResources().getString(R.string.TimeAsleep);
            labelMarginTop += DensityUtil.sp2px(getContext(), LabelTextSize);
        } else {
            labelMarginTop = DensityUtil.sp2px(getContext(), LabelTextSize);
            timeAsleep = getResources().getString(R.string.TimeAsleep);
        }
        // Centres the label: the circle's horizontal centre minus half the label width.
        float labelLeft = rectF.width() / 2 + rectF.left - paint2.measureText(timeAsleep) / 2;
        int labelTop = top + labelMarginTop;
        canvas.drawText(getResources().getString(R.string.TimeAsleep), labelLeft, labelTop, paint2);

        String h = String.valueOf(reconds / 60);
        String m = String.valueOf(reconds % 60);

        float index = rectF.width() / 2 + rectF.left;

        float timeLabelWidth = paint2.measureText(getResources().getString(R.string.hour));
        paint2.setTextSize(DensityUtil.sp2px(getContext(), ValueTimeSize));
        // The height of the digit "0" at the large size sets how far below the label the value
        // line sits.
        paint2.getTextBounds("0", 0, 1, labelRect);

        float hourValueWidth = paint2.measureText(String.valueOf(reconds / 60));
        float minuteValueWidth = paint2.measureText(String.valueOf(reconds % 60));
        // The value line is centred as a whole. Its width is the hour digits, the minute digits
        // and two unit labels measured at the hour label's width, e.g. reconds 100 draws "1", the
        // hour label, "40", the minute label.
        float textWidth = hourValueWidth + minuteValueWidth + timeLabelWidth * 2;
        index = index - textWidth / 2;

        int textTop = labelTop + labelRect.height() + DensityUtil.dip2px(getContext(), 10);
        paint2.setTextSize(DensityUtil.sp2px(getContext(), ValueTimeSize));
        canvas.drawText(h, index, textTop, paint2);
        paint2.setTextSize(DensityUtil.sp2px(getContext(), LabelTextSize));
        // Each piece advances index by the width of the one before it, so the four pieces sit end
        // to end.
        canvas.drawText(getResources().getString(R.string.hour), index += hourValueWidth, textTop, paint2);
        paint2.setTextSize(DensityUtil.sp2px(getContext(), ValueTimeSize));
        canvas.drawText(String.valueOf(reconds % 60), index += timeLabelWidth, textTop, paint2);
        paint2.setTextSize(DensityUtil.sp2px(getContext(), LabelTextSize));
        canvas.drawText(getResources().getString(R.string.minute), index += minuteValueWidth, textTop, paint2);


    }

    Paint paint ;
    Paint paint2;

    private void init(){
        if(Build.MODEL.equals("MI NOTE Pro")){
            // A single device model string gets a 50 dp ring instead of 40 dp; the value is
            // converted to pixels just below.
            ringWidth=50;
        }else
            ringWidth = 40;
        ringWidth= DensityUtil.dip2px(getContext(),ringWidth);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(ringWidth);//设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE);  //设置空心

        // Blur of 4 dp on the ring stroke, so the arc has soft edges.
        BlurMaskFilter blurMaskFilter=new BlurMaskFilter(DensityUtil.dip2px(getContext(),4),BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(blurMaskFilter);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setColor(getContext().getResources().getColor(R.color.COLOR_3));

        sun = BitmapFactory.decodeResource(getResources(), R.drawable.sun_icon);
        moon = BitmapFactory.decodeResource(getResources(), R.drawable.moon_icon);
    }
    private void setShader(RectF rectF) {
        int color = getContext().getResources().getColor(R.color.white_50);
        // Gradient from the half-white colour to fully transparent over a radius of ringWidth from
        // the circle centre. It repeats outward, so the stroke shows bands of that period.
        RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), ringWidth, new int[]{color, 0/*transparent*/}, null, Shader.TileMode.REPEAT);
        paint.setShader(radialGradient);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

        // The circle's diameter is the full view width. The rect is a square of that side, moved
        // down by half the ring width so the top stroke is not clipped.
        int diameter = r - l;    // 直径
        int top = ringWidth / 2;
        int bottom = r + ringWidth / 2 - l;
        rectF = new RectF(0, top, diameter, bottom);
        setShader(rectF);

        // 圆周率=180度
        height = (int) ((diameter / 2) * (1 - Math.cos(angle / 2 * Math.PI / 180)));

        // Layout can happen off the draw pass, so a redraw is posted for the new geometry.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArc(canvas);
        drawBeginAndEndTime(canvas);
    }

    public void setSummary(Summary summary) {
        reconds = summary.getRecordCount();

        // The summary start is in seconds, scaled to milliseconds. Element 0 of the result is
        // drawn as the time and element 1 as the small am/pm text.
        String[] startTime = TimeUtill.GetTimeStrByMill(summary.getStartTime() * 1000L, summary.getTimezone(), 0);
        begin = startTime[0];
        beginAm = startTime[1];

        // The end time is the start of the last one-minute record: 100 records end 99 minutes
        // after the start.
        String[] endTime = TimeUtill.GetTimeStrByMill((summary.getStartTime() + (reconds - 1) * 60) * 1000L, summary.getTimezone(), 0);
        end = endTime[0];
        endAM = endTime[1];

        postInvalidate();
    }
}

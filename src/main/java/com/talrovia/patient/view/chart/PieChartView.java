/*
 * Draws a pie chart from value, colour and label holders, shrinking the disc so optional callout
 * lines and their text fit inside the view. onDraw sums the values and sets the radius to the
 * smaller half-dimension minus a callout margin. It then walks the slices clockwise, with a
 * running start angle so each slice begins where the previous one ended. Callouts point outward
 * from each slice's arc midpoint, and their text is aligned away from the pie.
 */
package com.talrovia.patient.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按 value 占总和的比例，从 12 点钟方向顺时针画；需要标注的块从弧中点向外画一条标注线（长 markerLineLength px），
 * 末端写 marker 文字。
 */
public class PieChartView extends View {

    /**
     * Immutable slice description, read only by onDraw.
     */
    public static class PieceDataHolder {
        private final float value;
        private final int color;
        private final String marker;
        private final boolean showMarker;

        public PieceDataHolder(float value, int color, String marker, boolean showMarker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
            this.showMarker = showMarker;
        }
    }

    private final float density;
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieceDataHolder> pieces = new ArrayList<>();
    /**
     * Callout line length in px, not dp. It is also reserved as margin when sizing the disc.
     */
    private int markerLineLength = 30;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setStrokeWidth(density);
        markerPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.parseColor("#666666"));
    }

    public void setMarkerLineLength(int markerLineLength) {
        this.markerLineLength = markerLineLength;
        invalidate();
    }

    public void setData(List<PieceDataHolder> pieces) {
        this.pieces = pieces == null ? new ArrayList<PieceDataHolder>() : pieces;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (180 * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieceDataHolder piece : pieces) {
            total += piece.value;
        }
        // Nothing is drawn when the sum is zero or negative, which also keeps the sweep division
        // below from dividing by zero.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Reserves the callout plus two text heights on every side. Example: at density 2 the text
        // size is 22px, so with the default 30px line the margin is 74px. A 600x360px view then
        // gets a radius of 180 - 74 = 106px.
        float margin = markerLineLength + textPaint.getTextSize() * 2;
        // Clamped to at least 1px, so a view smaller than the margin still draws a tiny disc
        // instead of an inverted oval.
        float radius = Math.max(1, Math.min(cx, cy) - margin);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // In Canvas angles, -90 degrees is 12 o'clock and angles grow clockwise.
        float start = -90;
        for (PieceDataHolder piece : pieces) {
            // Example: values 1, 1, 2 give sweeps of 90, 90 and 180 degrees.
            float sweep = 360f * piece.value / total;
            piecePaint.setColor(piece.color);
            canvas.drawArc(oval, start, sweep, true, piecePaint);
            if (piece.showMarker && piece.marker != null) {
                // Midpoint of the slice's arc; its cos and sin give the outward direction used for
                // both ends of the callout line.
                double middle = Math.toRadians(start + sweep / 2);
                float cos = (float) Math.cos(middle);
                float sin = (float) Math.sin(middle);
                float x1 = cx + radius * cos;
                float y1 = cy + radius * sin;
                float x2 = cx + (radius + markerLineLength) * cos;
                float y2 = cy + (radius + markerLineLength) * sin;
                markerPaint.setColor(piece.color);
                canvas.drawLine(x1, y1, x2, y2, markerPaint);
                // Callouts on the right half grow rightward and those on the left grow leftward,
                // so text does not run back over the pie.
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                // Leaves a 3dp gap after the line end. Shifting y down by a third of the text size
                // roughly centres the text on the line end.
                canvas.drawText(piece.marker, x2 + (cos >= 0 ? 3 : -3) * density, y2 + textPaint.getTextSize() / 3, textPaint);
            }
            start += sweep;
        }
    }
}

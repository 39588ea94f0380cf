/*
 * Makes a copy of a bitmap with rounded corners: it draws a rounded mask, then paints the bitmap
 * only where the mask is.
 */
package com.talrovia.patient.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rounds the corners of a bitmap: all of them, or only the top or bottom ones.
 */
public class BitmapFillet {

    public enum ImageCutType {
        ALL, TOP, BOTTOM
    }

    public static Bitmap fillet(ImageCutType type, Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (type == ImageCutType.TOP) {
            // Filling the lower half squares the bottom corners again, so only the top stays
            // rounded; BOTTOM does the reverse.
            canvas.drawRect(0, h / 2f, w, h, paint);
        } else if (type == ImageCutType.BOTTOM) {
            canvas.drawRect(0, 0, w, h / 2f, paint);
        }
        // SRC_IN keeps the bitmap's pixels only where the mask is opaque, so the corners outside
        // it stay transparent in the ARGB_8888 output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0, w, h), paint);
        return out;
    }
}

/*
 * Exposes a blur call for bitmaps that hands back the same Bitmap it receives, with context and
 * blurRadius having no effect.
 */
package com.talrovia.patient.utils.bitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurBitmapUtil {
    private static final float BITMAP_SCALE = 0.4f;
    /***
     * 当前不做模糊处理，原样返回图片
     * */
    public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {
        return image;
    }
}

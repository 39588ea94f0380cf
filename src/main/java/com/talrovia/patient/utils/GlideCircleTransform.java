/*
 * Glide bitmap transformation that crops the centre square of an image and draws it as an
 * anti-aliased circle, taking the output bitmap from Glide's pool when one is available.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class GlideCircleTransform implements Transformation<Bitmap> {

	private BitmapPool mBitmapPool;

	/**
	 * Uses the bitmap pool from Glide's shared instance for this context.
	 */
	public GlideCircleTransform(Context context) {
		this(Glide.get(context).getBitmapPool());
	}

	public GlideCircleTransform(BitmapPool pool){
		this.mBitmapPool = pool;
	}

	@Override
	public Resource<Bitmap> transform(Context mContext, Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		// The square side is the shorter edge. For a 200×300 source, size is 200, x is 0 and y is
		// 50, so the middle 200 rows are used.
		int size = Math.min(source.getWidth(), source.getHeight());

		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		// Reuses a pooled ARGB_8888 bitmap of matching size and creates a new one only when the
		// pool has none.
		Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);

		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		BitmapShader bitmapShader = new BitmapShader(source,
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		if(x != 0 || y != 0){
			/*
			 * The bitmap is larger than the expected image view. Set the
			 * translate for the shader if it's drawn outside of the bound of
			 * the image view.
			 */
			Matrix matrix = new Matrix();
			matrix.setTranslate(-x, -y);// 偏移Shader，让最后的图像位于中心
			bitmapShader.setLocalMatrix(matrix);
		}
		paint.setShader(bitmapShader);

		paint.setAntiAlias(true);
		// Radius is half the side, so the circle is centred and touches every edge of the square.
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		// Wraps the result with the pool so Glide can recycle the bitmap when it is released.
		return BitmapResource.obtain(result, mBitmapPool);
	}


	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {

	}
}

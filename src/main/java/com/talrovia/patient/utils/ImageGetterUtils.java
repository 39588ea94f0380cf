/*
 * Lets Html.fromHtml show remote pictures. Each img source gets an empty placeholder drawable at
 * once while Glide fetches the bitmap in the background. When the bitmap arrives, the placeholder
 * receives it with scaled bounds, and the TextView re-sets its own text so the new size is laid
 * out.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;

/**
 * Pictures inside HTML text shown in a TextView.
 */
public class ImageGetterUtils {

    /**
     * Gives Html.fromHtml an empty picture for each img tag and loads the real one with Glide;
     * when it arrives it is scaled to the TextView's width and the text is laid out again.
     */
    public static class MyImageGetter implements Html.ImageGetter {
        private final Context context;
        private final TextView textView;

        public MyImageGetter(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned before loading finishes; with no inner drawable and zero bounds it takes no
            // space and draws nothing until the callback fills it.
            final UrlDrawable urlDrawable = new UrlDrawable();
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Content width inside the padding; a TextView not yet measured reports 0, so
                    // the bitmap's own width is used instead.
                    int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (width <= 0) {
                        width = resource.getWidth();
                    }
                    // Keeps the aspect ratio: a 400×300 bitmap in an 800-pixel width gets height
                    // 300 × 800 / 400 = 600.
                    int height = resource.getHeight() * width / resource.getWidth();
                    urlDrawable.drawable = new BitmapDrawable(context.getResources(), resource);
                    urlDrawable.drawable.setBounds(0, 0, width, height);
                    urlDrawable.setBounds(0, 0, width, height);
                    // Setting the same text again makes the TextView measure once more, now with
                    // the placeholder's new bounds.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return urlDrawable;
        }
    }

    /**
     * Placeholder that hands drawing to the inner drawable set by the Glide callback.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}

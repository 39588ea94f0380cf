/*
 * Implements the image picker's ImageLoader by loading a local file path with Glide,
 * center-cropped into the view, and sized to the requested width and height when both are
 * positive.
 */
package com.talrovia.patient.utils.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用 Glide 加载本地图片。
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // A zero or negative size means none was given, so Glide takes the size from the target
        // view instead.
        if (width > 0 && height > 0) {
            Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(new File(path)).centerCrop().into(imageView);
        }
    }
}

// Stand-in for ImagePicker (not served): how the picker screens load an image file into an ImageView (the app gives its Glide loader).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}

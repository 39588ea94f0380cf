/*
 * Passes every argument straight to ImagePickerAdapter and adds nothing, so its grid behaves
 * exactly like the base one.
 */
package com.talrovia.patient.adapter.imagePicker;

import android.content.Context;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 发帖页的已选图片格子（同 ImagePickerAdapter）。
 */
public class ImagePickerAdapter1 extends ImagePickerAdapter {

    public ImagePickerAdapter1(Context context, List<ImageItem> data, int maxImgCount, int addResId) {
        super(context, data, maxImgCount, addResId);
    }
}

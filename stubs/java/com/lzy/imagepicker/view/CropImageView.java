// Stand-in for ImagePicker (not served): holds the crop-frame shapes the picker's crop step knows.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}

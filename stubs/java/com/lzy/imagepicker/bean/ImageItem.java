// Stand-in for ImagePicker (not served): one picked image, passed between screens as a Serializable.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute file path of the image. */
    public String path;

    @Override
    public boolean equals(Object o) {
        // This stub matches on exact path only; ImagePicker also compares addTime and ignores
        // case.
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "ImageItem{path='" + path + "'}";
    }
}

/*
 * Checks external storage: whether it is mounted, how many bytes are free on it, and a file's
 * size.
 */
package com.talrovia.patient.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * External storage checks for the statistics log files.
 */
public class FileUtil {

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** free bytes on external storage */
    public static long getSDCardFreeSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static long getFileSize(File file) {
        // A null or missing file gives 0, the same as an empty one.
        return file != null && file.exists() ? file.length() : 0;
    }
}

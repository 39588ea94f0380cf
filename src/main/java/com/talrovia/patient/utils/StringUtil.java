/*
 * Static formatting helpers: shared two-digit and date formats, a date string from a time stamp in
 * seconds, an int array joined by commas, and a string resource filled with one int.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.PelrerexApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats shared by the device module.
 */
public class StringUtil {
    /** two digits, for hours and minutes */
    public static final DecimalFormat DF_2 = new DecimalFormat("00");
    /**
     * SimpleDateFormat keeps internal state while it formats, so these shared instances must not
     * be used by two threads at once.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /** date of a time stamp in seconds */
    public static String getDate(int seconds) {
        // 1000L makes the product a long, so seconds above 2147483 do not overflow int; e.g. 86400
        // gives one day after the epoch, in local time.
        return DATE_FORMAT.format(new Date(seconds * 1000L));
    }

    /** comma-separated values, e.g. [1, 2, 3] gives "1,2,3" */
    public static String replaceArrayWithString(int[] array) {
        if (array == null) {
            // A null array gives the same empty string as an empty one.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    /**
     * The string resource with its placeholder, if it has one, filled with value.
     */
    public static String stringNameReplace(int resId, int value) {
        String text = PelrerexApplication.getInstance().getString(resId);
        // Text with %d gets the int itself, and text with only %s gets its string form; text with
        // neither comes back unchanged.
        if (text.contains("%d")) {
            return String.format(text, value);
        }
        if (text.contains("%s")) {
            return String.format(text, String.valueOf(value));
        }
        return text;
    }
}

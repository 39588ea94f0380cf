/*
 * Thin wrappers over android.util.Log; every message passes through String.valueOf, so a null
 * message is logged as "null".
 */
package com.talrovia.patient.utils;

import android.util.Log;

import com.talrovia.patient.App.App;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * The app's log helper: one tag for the plain calls, tagged calls for the rest, a stack trace for
 * eThrowable, a hex dump of a ByteBuffer, and saveLog to write a text into a file of the app.
 */
public class LogUtil {

    private static final String TAG = "patient";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logTemp(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void eThrowable(String tag, String msg) {
        // The fresh Throwable adds the stack trace of this call to the log entry without throwing
        // anything.
        Log.e(tag, String.valueOf(msg), new Throwable());
    }

    /**
     * The method that called the method which asks, as "Class.method:line".
     */
    public static String getCaller() {
        // Index 0 is getCaller itself and 1 is the method calling it, so index 2 is that method's
        // caller; if A.run calls B.work and B.work asks, the result is "A.run:" plus the line.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "";
        }
        StackTraceElement caller = trace[2];
        return caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber();
    }

    /**
     * The bytes from 0 to the buffer's limit in hex; the buffer's position is left as it was.
     */
    public static void logByteBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.limit(); i++) {
            // Absolute get(i) reads without moving the position, and bytes from 0 are shown even
            // when they lie below the position; a byte of -1 prints as "FF ".
            sb.append(String.format("%02X ", buffer.get(i)));
        }
        Log.d(TAG, sb.toString());
    }

    /**
     * Writes content into files/log/fileName of the app, replacing an earlier copy.
     */
    public static void saveLog(String fileName, String content) {
        File dir = new File(App.getInstance().getFilesDir(), "log");
        // The result of mkdirs is not checked; if the folder cannot be made, the write below fails
        // and the failure is only logged.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Any failure is logged with the file name and not thrown.
            out.write(String.valueOf(content).getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "saveLog " + fileName, e);
        }
    }
}

/*
 * Installs itself as the process-wide uncaught-exception handler. While enabled, it saves each
 * crash's stack trace to a timestamped file, then passes the crash on to the previous handler if
 * there was one.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: while enabled, the stack trace is written to files/crash/ of the
 * app; the exception is then handed on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private boolean enable = true;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Checking for this instance keeps a second init from saving itself as the previous
        // handler, which would make uncaughtException call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Before init there is no context, so nothing is written, but the crash is still handed
        // on.
        if (enable && context != null) {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            Log.e("CrashHandler", trace.toString());
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            // File names have one-second resolution, so two crashes in the same second write to
            // the same file.
            String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(trace.toString().getBytes("UTF-8"));
            } catch (Exception e) {
                Log.e("CrashHandler", "cannot save crash", e);
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

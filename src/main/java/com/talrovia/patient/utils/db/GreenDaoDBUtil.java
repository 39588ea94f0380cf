/*
 * Creating an instance opens the database through DatabaseHelper once per process and keeps a
 * static DaoSession. getDaoSession returns null until an instance has been created.
 */
package com.talrovia.patient.utils.db;

import android.content.Context;

import com.talrovia.patient.greendao.DaoMaster;
import com.talrovia.patient.greendao.DaoSession;

/**
 * Opens the app's greenDAO database once (App creates it in the main process) and hands out the
 * shared session.
 */
public class GreenDaoDBUtil {

    private static final String DB_NAME = "patient.db";
    private static DaoSession daoSession;

    public GreenDaoDBUtil(Context context) {
        init(context);
    }

    private static synchronized void init(Context context) {
        // synchronized together with the null check means any later construction reuses the first
        // session and ignores its context.
        if (daoSession == null) {
            // The application context keeps the helper from holding on to an activity.
            DatabaseHelper helper = new DatabaseHelper(context.getApplicationContext(), DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}

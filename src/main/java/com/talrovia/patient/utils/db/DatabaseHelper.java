/*
 * Opens the greenDAO database through DaoMaster.DevOpenHelper but replaces its upgrade step with a
 * MigrationHelper call covering the PersonDao and ActiveMessageDao classes.
 */
package com.talrovia.patient.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.DaoMaster;
import com.talrovia.patient.greendao.PersonDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends DaoMaster.DevOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs the same migration for every version change; oldVersion and newVersion are not
     * consulted.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, PersonDao.class,ActiveMessageDao.class);
    }
}

/*
 * Opens the ORMLite-backed SQLite sleep database at schema version 27, with a file name made of
 * the application's DBName prefix plus "sleep2.db". Creating the database also resets three
 * SharedPreferences stores (remark times, download timestamps and report-seen marks) and reloads
 * the advice dictionary, so cached state starts fresh along with the tables. Any version change
 * drops the tables and reruns the create path, so stored rows are discarded rather than migrated.
 */
package com.talrovia.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.RemarkBean;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.bean.UpHistorysErr;

import java.io.File;
import java.sql.SQLException;

/**
 * Helper class to create tables in SQLiteDatabase.
 *
 */
public class SleepDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = SleepDBHelper.class.getSimpleName();
    /**
     * Raising this value triggers onUpgrade on existing installs, which wipes every table listed
     * there.
     */
    public static final int versoncode = 27;

    public SleepDBHelper(Context context) {
        this(context, PelrerexApplication.getInstance().DBName + "sleep2.db", null);
    }

    public SleepDBHelper(Context context, String databaseName,
                         SQLiteDatabase.CursorFactory factory) {
        super(context, databaseName, factory, versoncode);
    }

    public static String getDBPath() {
        // Builds a "medica" directory path under external storage, ending in a separator.
        String dbpath = Environment.getExternalStorageDirectory().getPath() + File.separator
                + "medica" + File.separator;
        return dbpath;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        try {
            //新建数据库时，清除保存备注时间戳数据
            RemarkTimePreference remarkTimePreference = new RemarkTimePreference(
                    PelrerexApplication.getInstance());
            remarkTimePreference.clearData();
            //新建数据库时，清除保存备注提取的数据
            SleepDataRemarkDao sleepDataRemarkDao = new SleepDataRemarkDao();
            sleepDataRemarkDao.clearData();
            ReportNewUtils reportNewUtils = new ReportNewUtils(PelrerexApplication.getInstance());
            reportNewUtils.clearData();
            // The five tables are created only after the preference stores are cleared; an
            // SQLException stops the remaining creates and the advice reload, and is only printed.
            TableUtils.createTable(connectionSource, Summary.class);
            TableUtils.createTable(connectionSource, Detail.class);
            TableUtils.createTable(connectionSource, Analysis.class);
            TableUtils.createTable(connectionSource, RemarkBean.class);
            TableUtils.createTable(connectionSource, UpHistorysErr.class);
            ReadAssetAdvice.readAdvice();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Tables are dropped by name regardless of oldVersion and newVersion; "message" is dropped
        // but onCreate does not recreate it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS summary");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS detail");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS analysis");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS remark");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UpHistorysErr");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS message");
        onCreate(sqLiteDatabase, connectionSource);
    }
}

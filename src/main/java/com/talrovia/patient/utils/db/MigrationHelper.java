/*
 * migrate works through the given DAO classes. For each table that exists, it moves the rows aside
 * under a _TEMP name, calls the DAO's static createTable to build the new schema, copies back the
 * columns both forms share, and drops the copy. At the end it creates any tables that are still
 * missing.
 */
package com.talrovia.patient.utils.db;

import android.database.Cursor;

import com.talrovia.patient.greendao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps data: each given table is renamed, created again in its new form,
 * and the columns both forms share are copied back. Tables of new entities are then created.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            // Tables not yet in the database are skipped here and created by createAllTables at
            // the end.
            if (!tableExists(db, table)) {
                continue;
            }
            // A _TEMP table left over from an interrupted run would block the rename, so it is
            // dropped first.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            try {
                Method createTable = daoClass.getMethod("createTable", Database.class, boolean.class);
                // ifNotExists is false because the old table has just been renamed away, and a
                // null target works because createTable is static.
                createTable.invoke(null, db, false);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create table " + table, e);
            }
            List<String> kept = new ArrayList<>(Arrays.asList(config.allColumns));
            // Only columns that both the new entity and the old table have are copied. E.g. new
            // A,B,C over old A,C,D copies A and C; B gets its column default or NULL, and D is
            // lost.
            kept.retainAll(columns(db, temp));
            // When no column is shared, nothing is copied and the old rows are lost with the temp
            // table.
            if (!kept.isEmpty()) {
                StringBuilder cols = new StringBuilder();
                for (String column : kept) {
                    if (cols.length() > 0) {
                        cols.append(',');
                    }
                    cols.append('"').append(column).append('"');
                }
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
        // ifNotExists true leaves the tables just rebuilt alone and only adds tables for entities
        // that had none.
        DaoMaster.createAllTables(db, true);
    }

    private static boolean tableExists(Database db, String table) {
        // moveToFirst is true only when a row matched, that is, when the table exists.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads only the column names and no rows.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}

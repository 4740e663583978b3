/*
 * Counts opens of one shared SQLite connection. initializeInstance must run before getInstance, or
 * getInstance throws. openDatabase asks the helper for the writable database only when the count
 * goes from zero to one. closeDatabase closes it only when the count falls back to zero, so
 * callers must pair each open with one close.
 */
package com.dordano.app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库的唯一入口：多处打开时共用一个连接，最后一个关闭时才真正关闭
 */
public class DataBaseManager {
    private static DataBaseManager instance;
    private static SQLiteOpenHelper helper;
    private int openCount;
    private SQLiteDatabase database;

    /**
     * A second call is ignored, so the first helper passed in stays in use for the life of the
     * process.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper openHelper) {
        if (instance == null) {
            instance = new DataBaseManager();
            helper = openHelper;
        }
    }

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DataBaseManager.initializeInstance must be called first");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // The post-increment tests the old count: the first open (0 to 1) fetches the database,
        // and later opens return the same object.
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // A close when the count is already zero does nothing, so extra closes cannot push the
        // count below zero.
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }
}

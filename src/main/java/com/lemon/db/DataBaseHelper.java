/*
 * Thin wrapper that forwards each call unchanged to a SQLiteDatabase, so return values and
 * exceptions are those of SQLiteDatabase. The database field starts null and nothing here assigns
 * it, so it must be set, for example by a subclass, before any method is called.
 */
package com.lemon.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库帮助类.
 */

public class DataBaseHelper {
    protected SQLiteDatabase database = null;

    /**
     * Pair with setTransactionSuccessful and endTransaction; changes commit at endTransaction only
     * if marked successful.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void close() {
        database.close();
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return database.replace(table, nullColumnHack, values);
    }

    /**
     * Unlike replace, which returns -1 on error, this throws SQLException.
     */
    public long replaceOrThrow(String table, String nullColumnHack, ContentValues values) {
        return database.replaceOrThrow(table, nullColumnHack, values);
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Returns the number of rows changed.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    /**
     * Same as the seven-argument query plus a LIMIT clause string, e.g. "10".
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return database.query(table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit);
    }

}

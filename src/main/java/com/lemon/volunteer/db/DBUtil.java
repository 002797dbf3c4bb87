/*
 * Reads the 'local' entries of the constantinfo table into RadioItem lists through a process-wide
 * singleton. init builds the instance once but calls initDB on every call, so a database handle
 * that was missing on an earlier call can be picked up later. getLocals needs that handle to be
 * set.
 */
package com.lemon.volunteer.db;

import android.content.Context;
import android.database.Cursor;

import com.lemon.template.dto.RadioItem;
import com.lemon.volunteer.base.App;
import com.lemon.volunteer.service.AppService;

import java.util.ArrayList;

public class DBUtil {
    private static DBUtil instance;

    private VolunteerDB DB = null;

    private DBUtil(Context context) {
        initDB(context);
    }

    public static DBUtil init(Context context) {
        if (instance == null) {
            synchronized (DBUtil.class) {
                if (instance == null) {
                    instance = new DBUtil(context);
                }
            }
        }

        // Runs again on every call, so a later call with a working App and service fills in a
        // handle that was still null.
        instance.initDB(context);
        return instance;
    }

    /**
     * Stops at the first null step (context, application or service) and leaves DB unchanged. A
     * handle that is already set is kept and never replaced.
     */
    private void initDB(Context context) {
        if (DB != null) return;
        if (context == null) return;
        // The application context must be an App, or this cast throws.
        App app = (App) context.getApplicationContext();
        if (app == null) return;
        AppService mService = app.getService();
        if (mService == null) return;
        DB = mService.getDB();
    }

    public ArrayList<RadioItem> getLocals() {
        ArrayList<RadioItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "SELECT m_strType, m_strDisplayName FROM constantinfo WHERE m_strTableName = 'local'";
            // If DB is still null, this call throws, the catch below runs, and the caller gets an
            // empty list.
            cursor = DB.rawQuery(sql, null);
            if (null != cursor && cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    int indexCode = cursor.getColumnIndex("m_strType");
                    int indexName = cursor.getColumnIndex("m_strDisplayName");
                    RadioItem item = new RadioItem();
                    item.code = cursor.getString(indexCode);
                    item.name = cursor.getString(indexName);
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // A failure part way through discards the rows already read, so callers get either
            // every row or none.
            list.clear();
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) cursor.close();
        }

        return list;
    }
}

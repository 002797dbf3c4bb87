/*
 * Opens the app's SQLite database, volunteer.db, once per process and creates its message and
 * constant tables. init builds a single instance under a lock. The helper's schema version is the
 * app version code, and onUpgrade compares that pair of versions. When usesdcard is set, the
 * context is wrapped in SDDatabaseContext before the database is opened.
 */
package com.lemon.volunteer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lemon.db.DBSQLiteOpenHelper;
import com.lemon.db.DataBaseHelper;
import com.lemon.db.SDDatabaseContext;
import com.lemon.util.ApkUtil;
import com.lemon.volunteer.dto.ConstantInfo;
import com.lemon.volunteer.dto.msg.MessageInfo;

public class VolunteerDB extends DataBaseHelper {
    public static final String MESSAGEINFO = "messageinfo";
    public static final String CONSTANTINFO = "constantinfo";

    private static final String DB_NAME = "volunteer.db";

    /**
     * The field is volatile, so the unlocked first check in init only sees a fully built instance.
     */
    private volatile static VolunteerDB instance;

    public static VolunteerDB init(Context context) {
        return init(context, false);
    }

    /**
     * usesdcard matters only on the first successful call. Later calls return the existing
     * instance whatever flag they pass.
     */
    public static VolunteerDB init(Context context, boolean usesdcard) {
        if (instance == null) {
            synchronized (VolunteerDB.class) {
                if (instance == null) {
                    try {
                        instance = new VolunteerDB(context, usesdcard);
                    } catch (Exception e) {
                        System.err.print("VolunteerDB init error");
                        e.printStackTrace();
                        // On failure init returns null, and because instance stays null the next
                        // call tries again.
                        instance = null;
                    }
                }
            }
        }

        return instance;
    }

    private VolunteerDB(Context context, boolean usesdcard) {
        int version = new ApkUtil(context).getAppVersionCode();
        if (usesdcard) {
            context = new SDDatabaseContext(context);
        }

        // getWritableDatabase opens or creates the file, running onCreate or onUpgrade as needed
        // before it returns. The handle goes into the inherited database field.
        database = new LemonSQLiteOpenHelper(context, DB_NAME, version).getWritableDatabase();
    }

    static class LemonSQLiteOpenHelper extends DBSQLiteOpenHelper {
        private LemonSQLiteOpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
            createTableByClassWithType(MESSAGEINFO, MessageInfo.class);
            createTableByClassWithType(CONSTANTINFO, ConstantInfo.class);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);

            // constantinfo came with version 8: an upgrade from below it creates the table.
            if (oldVersion < 8) {
                // Examples: 6→9 creates the table; 8→9 does not; 5→7 does not, but a later 7→9
                // does.
                if (newVersion >= 8) {
                    createTableByClassWithType(CONSTANTINFO, ConstantInfo.class);
                }
            }
        }
    }
}

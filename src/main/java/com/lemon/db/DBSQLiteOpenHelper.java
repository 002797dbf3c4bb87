/*
 * SQLiteOpenHelper subclass that keeps the database passed to onCreate and onUpgrade. It offers
 * protected builders that assemble CREATE TABLE and CREATE UNIQUE INDEX statements, with column
 * names given directly or read by reflection from a class's fields. The builders execute on the
 * database field, which this class assigns only inside those two callbacks, so they are meant to
 * run during or after one of them. Every builder catches its own exceptions and prints them, then
 * returns false or nothing.
 */
package com.lemon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lemon.util.ReflectUtil;

import java.sql.Types;

public class DBSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Stays null until onCreate or onUpgrade runs; a builder called earlier fails inside its try
     * block and reports failure.
     */
    protected SQLiteDatabase database = null;

    public DBSQLiteOpenHelper(Context context, String dbfile, int dbver) {
        // A null cursor factory and null error handler select SQLite's defaults.
        super(context, dbfile, null, dbver, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated here; only the handle is stored.
        database = db;
    }

    protected boolean createIndex(String tablename, String indexName,
                                     String[] columns) {
        try {
            // Example: table t, index i and columns {a, b} yield create unique index i on t(a, b).
            StringBuilder ssql = new StringBuilder("create unique index ");
            ssql.append(indexName);
            ssql.append(" on ");
            ssql.append(tablename);

            ssql.append("(");
            // With null columns the statement ends in (), which SQLite rejects, so the method
            // returns false.
            if (columns != null) {
                boolean needComma = false;
                for (String column : columns) {
                    if (!needComma) {
                        needComma = true;
                    } else {
                        ssql.append(", ");
                    }
                    ssql.append(column);
                }
            }
            ssql.append(")");

            database.execSQL(ssql.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    protected boolean createTable(String name, String[] columns) {
        try {
            // The if not exists clause makes a repeated call a no-op, even when the columns differ
            // from the existing table.
            StringBuilder ssql = new StringBuilder("create table if not exists ");
            ssql.append(name);

            ssql.append(" (");
            // Example: name user and columns {name, age} give create table if not exists user (_id
            // integer primary key autoincrement, name text, age text).
            ssql.append("_id integer primary key autoincrement");
            if (columns != null) {
                for (String column : columns) {
                    ssql.append(", ");
                    ssql.append(column);
                    ssql.append(" text");
                }
            }
            ssql.append(")");

            database.execSQL(ssql.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    protected boolean createTable(String name, String[] columns, int[] types) {
        try {
            StringBuilder ssql = new StringBuilder("create table if not exists ");
            ssql.append(name);

            ssql.append(" (");
            ssql.append("_id integer primary key autoincrement");

            if (columns != null) {
                int keyIndex = 0;
                for (String column : columns) {
                    ssql.append(", ");
                    ssql.append(column);
                    // types is read in step with columns and must be at least as long;
                    // java.sql.Types.INTEGER maps to int and every other code to text.
                    if (types[keyIndex] == Types.INTEGER) {
                        ssql.append(" int");
                    } else {
                        ssql.append(" text");
                    }
                    keyIndex++;
                }
            }
            ssql.append(")");

            database.execSQL(ssql.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    protected void createTableByClass(String name, Class<?> cls,
                                      String[] addColumns) {
        String[] columnNames;
        try {
            columnNames = ReflectUtil.getClassFieldsName(cls);
            if (addColumns != null && addColumns.length > 0) {
                // Reflected field names come first and the extra columns follow; all become text
                // columns after the _id key.
                String[] newColumnNames = new String[columnNames.length
                        + addColumns.length];
                System.arraycopy(columnNames, 0, newColumnNames, 0,
                        columnNames.length);
                System.arraycopy(addColumns, 0, newColumnNames,
                        columnNames.length, addColumns.length);
                columnNames = newColumnNames;
            }
            createTable(name, columnNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createTableByClassWithType(String name, Class<?> cls) {
        String[] columnNames;
        int[] types;
        try {
            columnNames = ReflectUtil.getClassFieldsName(cls);
            types = ReflectUtil.getClassFieldsType(cls);
            createTable(name, columnNames, types);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createTableByClassWithTypeAndPK(String name, Class<?> cls, String[] pkFields) {
        String[] columnNames;
        int[] types;
        try {
            columnNames = ReflectUtil.getClassFieldsName(cls);
            types = ReflectUtil.getClassFieldsType(cls);
            // Unlike the other builders, this path adds no _id column; the listed fields form a
            // composite primary key.
            createTableWithPK(name, columnNames, types, pkFields);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean createTableWithPK(String name, String[] columns, int[] types, String[] pkFields) {
        try {
            StringBuilder ssql = new StringBuilder("create table if not exists ");
            ssql.append(name);

            ssql.append(" (");

            if (columns != null) {
                boolean append = false;
                int keyIndex = 0;
                for (String column : columns) {
                    // Example: columns {id, name}, types {INTEGER, VARCHAR} and pkFields {id} give
                    // create table if not exists t (id int, name text, primary key (id)).
                    if (append) {
                        ssql.append(", ");
                    }
                    ssql.append(column);
                    if (types[keyIndex] == Types.INTEGER) {
                        ssql.append(" int");
                    } else {
                        ssql.append(" text");
                    }
                    append = true;
                    keyIndex++;
                }
            }

            // With null columns but key fields present, the list starts with a comma, SQLite
            // rejects it and false is returned.
            if (pkFields != null && pkFields.length > 0) {
                ssql.append(", primary key (");

                boolean append = false;
                for (String field : pkFields) {
                    if (append) {
                        ssql.append(", ");
                    }
                    ssql.append(field);
                    append = true;
                }
                ssql.append(")");
            }
            ssql.append(")");

            database.execSQL(ssql.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}

/*
 * ContextWrapper that places database files in the directory FileUtil.getFilesDir() gives instead
 * of the default database folder, and opens them by that full path.
 */
package com.lemon.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.lemon.util.FileUtil;

import java.io.File;

public class SDDatabaseContext extends ContextWrapper {

	private Context context;

	public SDDatabaseContext(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public File getDatabasePath(String name) {
		FileUtil filehelper = new FileUtil(context);
		File dbFile = new File(filehelper.getFilesDir(), name);
		try {
			// An empty file is created if missing; whether creation succeeds, fails or throws, the
			// same path is returned.
			if (!dbFile.exists()
					&& !dbFile.createNewFile()) {
				return dbFile;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return dbFile;
		}

		return dbFile;
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
											   SQLiteDatabase.CursorFactory factory) {
		// The mode flags are ignored; only the redirected path and the factory are used.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name)
				.getPath(), factory);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
											   SQLiteDatabase.CursorFactory factory,
											   DatabaseErrorHandler errorHandler) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name)
				.getPath(), factory, errorHandler);
	}
}

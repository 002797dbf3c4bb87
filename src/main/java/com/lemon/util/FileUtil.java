package com.lemon.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * The app's storage: the external files and cache directories where there are some, else the
 * internal ones. Named sub directories and files are created on first use.
 */
public class FileUtil {

	private final Context context;

	public FileUtil(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public File getFilesDir() {
		File dir = context.getExternalFilesDir(null);
		return mkdirs(dir != null ? dir : context.getFilesDir());
	}

	public File getCacheDir() {
		File dir = context.getExternalCacheDir();
		return mkdirs(dir != null ? dir : context.getCacheDir());
	}

	/** The named directory under getFilesDir, created. */
	public File getDir(String name) {
		return mkdirs(new File(getFilesDir(), name));
	}

	/** The file in the named directory, both created when missing (as far as they can be). */
	public File initFile(String dir, String name) {
		File file = new File(getDir(dir), name);
		try {
			file.createNewFile();
		} catch (IOException ignored) {
		}
		return file;
	}

	public boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	/** Writes the bitmap to dir/name.ext and returns its path, or null. */
	public String saveBitmap(String dir, String name, String ext, Bitmap bitmap) {
		if (bitmap == null) return null;
		File file = new File(getDir(dir), name + "." + ext);
		Bitmap.CompressFormat format = "png".equalsIgnoreCase(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		try (OutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(format, 100, out) ? file.getAbsolutePath() : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** Appends the time and the stack trace to crash/crash.txt. */
	public void saveCrashLog(Throwable e) {
		try (PrintWriter writer = new PrintWriter(new FileOutputStream(initFile("crash", "crash.txt"), true))) {
			writer.println(new Date());
			e.printStackTrace(writer);
		} catch (IOException ignored) {
		}
	}

	public static boolean copyFile(File src, File dst) {
		if (src == null || dst == null || !src.exists()) return false;
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static File mkdirs(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}

package com.lemon.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures taken or picked for upload: scaled to at most MAX_SIDE pixels and stored as JPEG.
 */
public class ImageUtil {

	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	public static boolean compressBitmap(Bitmap bitmap, String destPath) {
		if (bitmap == null || destPath == null) return false;
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side > MAX_SIDE) {
			float scale = (float) MAX_SIDE / side;
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		try (OutputStream out = new FileOutputStream(destPath)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean compressBitmap(String srcPath, String destPath) {
		int[] size = getImageSize(srcPath);
		if (size == null) return false;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		return compressBitmap(BitmapFactory.decodeFile(srcPath, options), destPath);
	}

	/** {width, height}, or null when the file is no image. */
	public static int[] getImageSize(String path) {
		if (path == null) return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) return null;
		return new int[]{options.outWidth, options.outHeight};
	}
}

package com.lemon.util;

import android.content.Context;

/**
 * Plays a short raw sound once, through the shared SoundPoolUtil.
 */
public class MediaPlayerUtil {

	public static void play(Context context, int rawResId) {
		SoundPoolUtil.init(context).play(rawResId);
	}
}

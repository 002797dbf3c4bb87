/*
 * Plays short sounds from raw resources or file paths through one shared SoundPool. init builds
 * the single instance under a class lock and reads the music stream's current volume once as the
 * playback level. A resource is loaded on its first play call and is sounded from onLoadComplete
 * once loading finishes; later calls play the cached sound ID. release frees the pool and clears
 * the instance, so the next init builds a new one.
 */
package com.lemon.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Map;

public class SoundPoolUtil implements SoundPool.OnLoadCompleteListener {

	private Context context;
	private static SoundPoolUtil instance = null;
	/**
	 * Maps a resource ID to its SoundPool sound ID; a missing entry reads as 0, which play treats
	 * as not loaded yet.
	 */
	private SparseIntArray soundArray = null;
	private Map<String, Integer> fileArray = new HashMap<String, Integer>();
	private float ratio = 0.0F;
	@SuppressWarnings("deprecation")
	private SoundPool soundPool = null;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private SoundPoolUtil(Context c) {
		this.context = c.getApplicationContext();
		AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		// Without an AudioManager the pool is never built, so every later play and unload call
		// returns at once.
		if (am == null) {
			return;
		}
		float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Playback volume as a fraction of the maximum, e.g. level 7 on a 15-step stream gives
		// about 0.47; it is read only here, so later volume changes are not picked up.
		this.ratio = (am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume);
		if (this.soundArray == null) {
			this.soundArray = new SparseIntArray();
		}
		if (this.soundPool == null) {
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
				attributesBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
				SoundPool.Builder builder = new SoundPool.Builder();
				builder.setAudioAttributes(attributesBuilder.build());
				// Up to 100 sounds can play at the same time, on the system stream type.
				builder.setMaxStreams(100);
				this.soundPool = builder.build();
			} else {
				this.soundPool = new SoundPool(100, AudioManager.STREAM_SYSTEM, 0);
			}
			this.soundPool.setOnLoadCompleteListener(this);
		}
	}

	public static SoundPoolUtil init(Context context) {
		if (instance == null) {
			synchronized (SoundPoolUtil.class) {
				if (instance == null) {
					instance = new SoundPoolUtil(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void onLoadComplete(SoundPool pool, int soundId, int status) {
		// Runs for every completed load, from a resource or a file, and plays the sound at once at
		// the stored volume, with priority 1, no loop and normal rate.
		pool.play(soundId, this.ratio, this.ratio, 1, 0, 1.0F);
	}

	public void play(int resId) {
		if ((this.soundPool == null) || (this.soundArray == null)) {
			return;
		}
		Integer soundId = this.soundArray.get(resId);
		if (soundId.intValue() == 0) {
			this.soundArray.put(resId, this.soundPool.load(this.context, resId, 1));
		} else {
			this.soundPool.play(soundId.intValue(), this.ratio, this.ratio, 1, 0, 1.0F);
		}
	}

	public void play(String fileUri) {
		if (this.soundPool == null) {
			return;
		}
		// File sounds are cached by path, so each file is loaded only once.
		Integer cachedId = this.fileArray.get(fileUri);
		if (cachedId != null) {
			this.soundPool.play(cachedId.intValue(), this.ratio, this.ratio, 1, 0, 1.0F);
			return;
		}
		int soundId = this.soundPool.load(fileUri, 1);
		if (soundId == 0) {
			return;
		}
		this.fileArray.put(fileUri, soundId);
		this.soundPool.play(soundId, this.ratio, this.ratio, 1, 0, 1.0F);
	}

	public void release() {
		if (this.soundPool != null) {
			this.soundPool.release();
			this.soundPool = null;
		}
		// Clearing the singleton lets the next init build a fresh object with a working pool.
		instance = null;
	}

	public void unload(int resId) {
		if ((this.soundPool == null) || (this.soundArray == null)) {
			return;
		}
		// Unloads the stored sound ID and forgets the entry, so the next play of resId loads the
		// sound again.
		this.soundPool.unload(this.soundArray.get(resId));
		this.soundArray.delete(resId);
	}
}

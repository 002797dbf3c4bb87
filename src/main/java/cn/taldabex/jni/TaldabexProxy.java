/*
 * Binds a further native library that covers start and stop, a parameterless Login, and media
 * calls keyed by a stackId string. GetMedia and SubscribeMedia are the only methods that return a
 * result, each as a boolean.
 */
package cn.taldabex.jni;

import cn.taldabex.common.AInitParams;
import cn.taldabex.common.AMediaStruct;

public class TaldabexProxy {
	
	static {
		try {
			// This library loads before its codec libraries, the reverse of SipProxy, and a
			// failure at any step skips the rest.
			System.loadLibrary("TaldabexProxy");
			System.loadLibrary("avutil-55");
			System.loadLibrary("swscale-4");
			System.loadLibrary("avcodec-57");
			System.loadLibrary("avformat-57");
			System.loadLibrary("swresample-2");
			System.err.println("load library TaldabexProxy success!");
		} catch (Exception | UnsatisfiedLinkError e) {
			System.err.println("WARNING: Could not load library TaldabexProxy!");
		}
	}
	
	public native static void Init(Object context);
	
	public native static void Start(AInitParams params);
	
	public native static void Stop();
	
	public native static void Login();

	public native static boolean GetMedia(String stackId, AMediaStruct[] medias,
			int width, int height, int maxFileSize);

	public native static void ReleaseMedia(String stackId, String callId,
			int status, int left, int right);

	public native static boolean SubscribeMedia(String stackId, boolean request);

}

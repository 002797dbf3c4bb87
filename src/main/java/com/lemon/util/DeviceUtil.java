package com.lemon.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen metrics, the soft keyboard, bar heights and waking the device.
 */
public class DeviceUtil {

	private final Context context;

	public DeviceUtil(Context context) {
		this.context = context;
	}

	public DisplayMetrics getDisplayMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	/** The installed package, or null. */
	public PackageInfo getPackageInfoByName(String pkg) {
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public void hideIME(View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void showIME(View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** The status bar and the action bar together. */
	public static int getBarHeight(Activity activity) {
		TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
		int actionBar = a.getDimensionPixelSize(0, 0);
		a.recycle();
		return getStatusBarHeight(activity) + actionBar;
	}

	/** Turns the screen on for a few seconds and dismisses a keyguard that has no lock. */
	@SuppressWarnings("deprecation")
	public static void wakeUpAndUnlock(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (pm != null && !pm.isInteractive()) {
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "lemon:wakeup");
			wl.acquire(10000);
		}
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (km != null && km.isKeyguardLocked() && !km.isKeyguardSecure()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context instanceof Activity) {
				km.requestDismissKeyguard((Activity) context, null);
			} else {
				km.newKeyguardLock("lemon:unlock").disableKeyguard();
			}
		}
	}
}

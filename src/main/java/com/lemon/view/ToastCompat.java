package com.lemon.view;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Toast.makeText whose show() survives the BadTokenException Android 7.1 throws when the window
 * it belongs to is already gone.
 */
public class ToastCompat extends Toast {

	public ToastCompat(Context context) {
		super(context);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		ToastCompat compat = new ToastCompat(context);
		compat.setView(Toast.makeText(context, text, duration).getView());
		compat.setText(text);
		compat.setDuration(duration);
		return compat;
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (WindowManager.BadTokenException ignored) {
		}
	}
}

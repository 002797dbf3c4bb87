package com.lemon.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Toast.makeText whose window survives the BadTokenException Android 7.1 throws when the window
 * it belongs to is already gone. That happens when the toast's view is added, after show(), with
 * the window manager of the view's application context; that window manager drops it.
 */
public class ToastCompat extends Toast {

	public ToastCompat(Context context) {
		super(context);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		ToastCompat compat = new ToastCompat(context);
		compat.setView(Toast.makeText(new SafeContext(context), text, duration).getView());
		compat.setText(text);
		compat.setDuration(duration);
		return compat;
	}

	private static class SafeContext extends ContextWrapper {

		SafeContext(Context base) {
			super(base);
		}

		@Override
		public Context getApplicationContext() {
			return new SafeContext(getBaseContext().getApplicationContext());
		}

		@Override
		public Object getSystemService(String name) {
			// The toast's view is inflated with this context, so that the window is added with it.
			if (LAYOUT_INFLATER_SERVICE.equals(name)) {
				return LayoutInflater.from(getBaseContext()).cloneInContext(this);
			}
			final Object service = super.getSystemService(name);
			if (!WINDOW_SERVICE.equals(name) || service == null) {
				return service;
			}
			return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
					(proxy, method, args) -> {
						try {
							return method.invoke(service, args);
						} catch (InvocationTargetException e) {
							if (e.getCause() instanceof WindowManager.BadTokenException) {
								return null;
							}
							throw e.getCause();
						}
					});
		}
	}
}

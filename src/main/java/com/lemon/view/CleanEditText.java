/*
 * An EditText that shows a clear icon at its right edge while it holds text and empties itself
 * when that icon area is tapped. An internal TextWatcher adds or drops the icon after each change
 * and forwards every callback, with the view itself, to at most one CleanEditTextWatcher.
 * Disabling the view removes the right drawable.
 */
package com.lemon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class CleanEditText extends EditText {

	private Context mContext = null;
	private Drawable cleanDrawable = null;
	private CleanEditTextWatcher mTextWatcher = null;
	
	/**
	 * Read only when the icon is created, so a new resource appears only after the text has been
	 * emptied and refilled.
	 */
	private int cleanRes = R.mipmap.edit_clear;

	public void setCleanRes(int cleanRes){
		this.cleanRes = cleanRes;
	}
	
	public CleanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CleanEditText(Context context) {
		super(context);
		init(context);
	}

	public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;

		setCompoundDrawablePadding(8);

		addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text drops the icon, and non-empty text loads it once and reuses it. The
				// right slot is rewritten on every change while the other three compound drawables
				// are kept.
				if (TextUtils.isEmpty(s.toString())) {
					if (cleanDrawable != null) {
						cleanDrawable = null;
					}
				} else {
					if (cleanDrawable == null) {
						cleanDrawable = ContextCompat.getDrawable(mContext,
								cleanRes);
					}
				}

				Drawable[] results = getCompoundDrawables();
				setCompoundDrawablesWithIntrinsicBounds(results[0], results[1],
						cleanDrawable, results[3]);

				if (null != mTextWatcher)
					mTextWatcher.afterTextChanged(CleanEditText.this, s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				if (null != mTextWatcher)
					mTextWatcher.beforeTextChanged(CleanEditText.this, s,
							start, count, after);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (null != mTextWatcher)
					mTextWatcher.onTextChanged(CleanEditText.this, s, start,
							before, count);
			}
		});
	}

	/**
	 * Keeps a single watcher: a later call replaces the earlier one, and null stops the
	 * forwarding. The plain TextWatcher overload is separate from this one.
	 */
	public void addTextChangedListener(CleanEditTextWatcher textWatcher) {
		mTextWatcher = textWatcher;
	}

	@Override
	public boolean onFilterTouchEventForSecurity(MotionEvent event) {
		return super.onFilterTouchEventForSecurity(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
			// Any release whose x lies within the icon's width of the view's right edge counts.
			// For example, with width 400 and icon 48, x >= 352 hits. setText("") then fires the
			// watcher, which removes the icon.
			if (cleanDrawable != null
					&& event.getX() >= (getRight() - getLeft() - cleanDrawable
							.getBounds().width())) {
				setText("");
				return true;
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Only the drawable slot is cleared and cleanDrawable stays set, so re-enabling shows no
		// icon until the text next changes. Meanwhile the isEnabled check in onTouchEvent blocks
		// clearing.
		if (!enabled) {
			Drawable[] results = getCompoundDrawables();
			setCompoundDrawablesWithIntrinsicBounds(results[0], results[1],
					null, results[3]);
		}
	}

	/**
	 * TextWatcher
	 */
	public interface CleanEditTextWatcher {
		void beforeTextChanged(CleanEditText cleanEditText, CharSequence text,
							   int start, int count, int after);

		void onTextChanged(CleanEditText cleanEditText, CharSequence text,
						   int start, int before, int count);

		void afterTextChanged(CleanEditText cleanEditText, Editable arg1);
	}
}

/*
 * Holds one text segment and turns it into styled text. initSpanText picks the display string,
 * wrapped in brackets for SPAN entries. intSpan wraps that string in a SpannableStringBuilder
 * carrying either a black foreground span or a clickable span. getTextBySpan strips the brackets
 * again.
 */
package com.lemon.template.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.lemon.util.StringUtil;

public class CharacterStyleInfo {
	public static final int TEXT = 0;
	public static final int SPAN = 1;
	public int mType = TEXT;
	public String emrId = null;
	public String emrCode = null;
	public String emrText = null;
	public String emrValue = null;
	public String value = null;
	public String text = null;

	public String spanText = null;
	public SpannableStringBuilder builder = null;

	private static final String PREFIX = "[";
	private static final String SUFFIX = "]";

	/**
	 * Strips at most one leading '[' and one trailing ']', so "[abc]" gives "abc", and "[", "]" or
	 * "[]" alone gives "".
	 */
	public static String getTextBySpan(String spanText) {
		if (spanText == null) {
			return null;
		}
		
		if (spanText.startsWith(PREFIX)) {
			spanText = spanText.substring(1);

		}

		if (spanText.endsWith(SUFFIX)) {
			if (spanText.length() == 1) {
				return "";
			}
			spanText = spanText.substring(0, spanText.length() - 1);
		}
		return spanText;
	}

	public CharacterStyleInfo(String aEmrId, String aEmrCode, String aEmrText,
			String aEmrValue, int aType) {
		this.emrId = aEmrId;
		this.emrCode = aEmrCode;
		this.emrText = aEmrText;
		this.emrValue = aEmrValue;
		this.mType = aType;
	}

	/**
	 * intSpan calls this itself, so spanText follows any change to mType, text or emrText.
	 */
	public void initSpanText() {
		if (mType == TEXT) {
			this.spanText = emrText;
		} else {
			// A non-empty text overrides emrText, so text "A" gives "[A]".
			if (StringUtil.notEmpty(text)) {
				spanText = PREFIX + text + SUFFIX;
			} else {
				spanText = PREFIX + emrText + SUFFIX;
			}

		}
	}

	/**
	 * Rebuilds spanText and builder on each call. It returns null and leaves builder unstyled when
	 * mType is neither TEXT nor SPAN.
	 */
	public CharacterStyle intSpan(final OnSpanClickListener listener) {
		CharacterStyle characterStyle = null;
		this.initSpanText();
		builder = new SpannableStringBuilder(spanText);

		if (mType == TEXT) {
			characterStyle = new ForegroundColorSpan(Color.BLACK);
			// The inclusive flags make text inserted at either edge take the black color too.
			builder.setSpan(characterStyle, 0, spanText.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		} else if (mType == SPAN) {
			characterStyle = new InnerClickableSpan(listener);
			builder.setSpan(characterStyle, 0, spanText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return characterStyle;
	}
}

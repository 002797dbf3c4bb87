package com.lemon.template.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

import com.lemon.template.InputTemplate;
import com.lemon.util.StringUtil;

public class InputViewUtil {

	/**
	 * 根据模板类型初始化输入框的输入方式
	 * 
	 * @param template
	 * @param inputView
	 */
	public static void initInputType(final InputTemplate template,
			EditText inputView) {
		// setFilters replaces all earlier filters, so each case below keeps only its own filter.
		// Types other than 0 to 4 leave the view unchanged.
		switch (template.type) {
		case 0: {
			inputView.setInputType(template.sigleLine ? InputType.TYPE_CLASS_TEXT
					: InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_FLAG_MULTI_LINE
							| InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
			// A length limit is only applied for type 0.
			if (template.lenth != null)
				setMaxLenth(template, inputView);
			break;
		}
		case 1: {
			inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		}
		case 2: {
			inputView.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		}
		case 3: {
			inputView.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// A precision of 0 or less sets no limit on decimal places.
			if (template.precision > 0)
				setPrecision(template, inputView);
			break;
		}
		case 4: {
			// 过滤中文字符
			inputView.setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					// Rejects a chunk only if every character in it is a CJK ideograph, so mixed
					// input such as "a中" passes whole.
					if (source.toString().matches("[\u4e00-\u9fa5]+")) {
						return "";
					}
					return null;
				}
			} });
			break;
		}
		}
	}

	private static void setMaxLenth(InputTemplate template, EditText inputView) {
		// input框设置长度过滤
		try {
			// A lenth that is not a number is logged, and no length limit is set.
			int lenth = Integer.parseInt(template.lenth);
			inputView
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							lenth) });
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置输入值的过滤条件
	 * 
	 * @param inputView
	 * @param min
	 *            允许输入的最小值
	 * @param max
	 *            允许输入最大值
	 */
	public static void setMaxminFilter(EditText inputView, final int min,
			final int max) {
		inputView.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Deletions have an empty source and always pass.
				if (source != null && source.length() > 0) {
					// Checks the text before the cursor plus the insert, ignoring text after it.
					// E.g. dest "12" and typing "3" at the end checks 123. With min 10, a first
					// digit of "5" is kept, since appending digits can still reach the range.
					int newValue = StringUtil.toInt("" + dest.subSequence(0,
							dstart)
							+ source.subSequence(start, end));
					if (newValue > max
							|| (newValue < min && !canReach(newValue, min, max))) {
						return "";
					}
				}
				return null;
			}
		} });
	}

	private static boolean canReach(long value, int min, int max) {
		long span = 1;
		while (value > 0 && value <= max) {
			if (value + span - 1 >= min)
				return true;
			value *= 10;
			span *= 10;
		}
		return false;
	}

	/**
	 * 为控件添加输入值过滤，小数位数不能超过模板的精度要求
	 * 
	 * @param template
	 * @param inputView
	 */
	private static void setPrecision(final InputTemplate template,
			EditText inputView) {
		inputView.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				if (source != null && source.length() > 0 && dest != null) {
					String oldText = dest.toString();
					int dot = oldText.indexOf('.');
					if (dot >= 0 && dstart > dot) {
						// Counts characters beyond the allowed decimals once the insert is applied.
						// E.g. precision 2 with dest "1.23" and one character typed gives scale 1,
						// so one character of source is dropped.
						int scale = oldText.length() - dot - 1 - (dend - dstart)
								+ (end - start) - template.precision;
						if (scale > 0) {
							return source.subSequence(start,
									Math.max(start, end - scale));
						}
					}
				}
				return null;
			}
		} });
	}
}

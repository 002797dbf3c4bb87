package com.lemon.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin through pinyin4j, in lower case, for the search boxes of the forms.
 */
public class PinyinUtil {

	/**
	 * @param first true: the first letter of each character ("急救" gives "jj"); false: the whole
	 *              pinyin ("jijiu"). Other characters are kept, in lower case.
	 */
	public static String chineseToPinYinF(String text, boolean first) {
		if (text == null) return null;
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder builder = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination ignored) {
			}
			if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
				builder.append(first ? pinyin[0].substring(0, 1) : pinyin[0]);
			} else {
				builder.append(Character.toLowerCase(c));
			}
		}
		return builder.toString();
	}
}

package com.lemon.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import com.alibaba.fastjson.JSON;

import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Null-safe string, number, date and JSON helpers. Dates sent to and read from the server use
 * DATE_TIME ("yyyy-MM-dd HH:mm:ss").
 */
public final class StringUtil {

	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE = "yyyy-MM-dd";

	private StringUtil() {
	}

	/** Null, empty or only blanks. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean notEmpty(String s) {
		return !isEmpty(s);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static boolean isEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean notEquals(String a, String b) {
		return !isEquals(a, b);
	}

	public static String lowerCase(String s) {
		return s == null ? null : s.toLowerCase(Locale.ROOT);
	}

	/** 0 for null or text that is not a number ("12.0" gives 12). */
	public static int toInt(String s) {
		if (isEmpty(s)) return 0;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return (int) toDouble(s);
		}
	}

	public static double toDouble(String s) {
		if (isEmpty(s)) return 0;
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "true" (any case) and "1" are true. */
	public static boolean toBool(String s) {
		if (s == null) return false;
		s = s.trim();
		return "true".equalsIgnoreCase(s) || "1".equals(s);
	}

	public static String format(String fmt, Object... args) {
		return String.format(Locale.ROOT, fmt, args);
	}

	public static String dateFormat(Date date, String pattern) {
		if (date == null) return null;
		return new SimpleDateFormat(pattern, Locale.ROOT).format(date);
	}

	public static String dateTimeFormat(Date date) {
		return dateFormat(date, DATE_TIME);
	}

	public static String dateTimeFormat(Date date, String pattern) {
		return dateFormat(date, pattern);
	}

	public static String dateTimeFormat(long millis, String pattern) {
		return dateFormat(new Date(millis), pattern);
	}

	/** Milliseconds of the text read with the pattern, 0 when it can't be read. */
	public static long toMillis(String text, String pattern) {
		Date date = parse(text, pattern);
		return date == null ? 0 : date.getTime();
	}

	/** The server's date-time text, null when it can't be read. */
	public static Date toDateTime(String text) {
		return parse(text, DATE_TIME);
	}

	/** A date-time or a plain date, null when it is neither. */
	public static Date toDate(String text) {
		Date date = parse(text, DATE_TIME);
		return date != null ? date : parse(text, DATE);
	}

	private static Date parse(String text, String pattern) {
		if (isEmpty(text) || isEmpty(pattern)) return null;
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
			format.setLenient(false);
			return format.parse(text.trim());
		} catch (ParseException | IllegalArgumentException e) {
			return null;
		}
	}

	/** The pieces between separators, trimmed; null for null. */
	public static List<String> split(String s, String sep) {
		if (s == null) return null;
		List<String> list = new ArrayList<>();
		for (String item : s.split(java.util.regex.Pattern.quote(sep))) {
			list.add(item.trim());
		}
		return list;
	}

	/** True when every item of the first list is in the second. */
	public static boolean compare(List<String> desired, List<String> fact) {
		if (desired == null || fact == null) return false;
		return fact.containsAll(desired);
	}

	/** The text with both characters removed: ("[a,b]", "[", "]") gives "a,b". */
	public static String replaceChar(String s, String a, String b) {
		if (s == null) return null;
		return s.replace(a, "").replace(b, "");
	}

	public static String parseStrList(List<String> list, String sep) {
		if (list == null) return null;
		StringBuilder builder = new StringBuilder();
		for (String item : list) {
			if (builder.length() > 0) builder.append(sep);
			builder.append(item);
		}
		return builder.toString();
	}

	public static boolean isJsonArray(String s) {
		if (isEmpty(s) || !s.trim().startsWith("[")) return false;
		try {
			return JSON.parseArray(s) != null;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean notJsonData(String s) {
		if (isEmpty(s)) return true;
		String t = s.trim();
		if (!t.startsWith("[") && !t.startsWith("{")) return true;
		try {
			JSON.parse(t);
			return false;
		} catch (Throwable e) {
			return true;
		}
	}

	/** Keeps the first start and the last end characters and masks the rest with '*'. */
	public static String setStar(String s, int start, int end) {
		if (s == null || s.length() <= start + end) return s;
		StringBuilder builder = new StringBuilder(s.substring(0, start));
		for (int i = start; i < s.length() - end; i++) {
			builder.append('*');
		}
		return builder.append(s.substring(s.length() - end)).toString();
	}

	/**
	 * Swaps each run of step characters with the run after it ("abcd", 1 gives "badc"); an odd
	 * run at the end stays. Applying it twice gives the text back.
	 */
	public static String swap(String s, int step) {
		if (s == null || step <= 0) return s;
		char[] chars = s.toCharArray();
		for (int i = 0; i + 2 * step <= chars.length; i += 2 * step) {
			for (int j = 0; j < step; j++) {
				char c = chars[i + j];
				chars[i + j] = chars[i + step + j];
				chars[i + step + j] = c;
			}
		}
		return new String(chars);
	}

	/** The text of the first tag in the named assets XML file, null when absent. */
	public static String getXmlValueByTag(Context context, String file, String tag) {
		try (InputStream in = context.getAssets().open(file)) {
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName(tag);
			return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
		} catch (Exception e) {
			return null;
		}
	}

	public static String inputStream2String(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), XCharset.UTF_8);
	}

	@SuppressWarnings("deprecation")
	public static CharSequence fromHtml(String html) {
		if (html == null) return "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		}
		return Html.fromHtml(html);
	}

	/**
	 * The URL with its host and port replaced, as the server list names them ("http://a:1/x" with
	 * "b", 2 gives "http://b:2/x"). Port 80 or below 0 is left out, as in AsProxyUtil.getPrefix.
	 */
	public static String replaceUrlHostAndPort(String url, String host, int port) {
		if (isEmpty(url) || isEmpty(host)) return url;
		String address = host + ((port == 80 || port < 0) ? "" : ":" + port);
		return url.replaceFirst("^([A-Za-z][A-Za-z0-9+.-]*://)[^/?#]*", "$1" + java.util.regex.Matcher.quoteReplacement(address));
	}
}

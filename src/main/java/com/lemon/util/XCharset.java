package com.lemon.util;

import java.nio.charset.Charset;

public class XCharset {
	public static final Charset UTF_8 = Charset.forName("UTF-8");
}

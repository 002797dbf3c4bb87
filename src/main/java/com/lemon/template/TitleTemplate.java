/*
 * Title item with a level, an icon setting and a View.
 */
package com.lemon.template;

import android.view.View;

/**
 * 公共模板标题项
 */
public class TitleTemplate extends ABSTemplate {
	public int level = 0;
	public int icon = -1;
	public View view;
}

/*
 * Table category item that adds an icon setting and a role list.
 */
package com.lemon.template;

import java.util.ArrayList;

/**
 * 公共模板表格分类项
 */
public class TableTemplate extends ABSTemplate {
	public int icon = -1;
	public ArrayList<String> roles = null;
}

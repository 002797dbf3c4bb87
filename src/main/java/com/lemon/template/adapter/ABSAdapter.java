package com.lemon.template.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the adapters that TemplateView lays out in a grid: the number of columns, how many
 * columns an item spans, whether an item (a "vanguard") always starts a new row, and a hook run
 * once all rows are built. By default one column, every item one column wide, no vanguards.
 */
public abstract class ABSAdapter extends BaseAdapter {

	public int getColumn() {
		return 1;
	}

	public int getColspan(int position) {
		return 1;
	}

	public boolean isUseVanguard() {
		return false;
	}

	public boolean isVanguard(int position) {
		return false;
	}

	public void getViewFinished() {
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

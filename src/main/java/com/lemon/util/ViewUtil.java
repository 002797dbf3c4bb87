/*
 * Helpers for looking up a list row's view, inflating layouts and scrolling ScrollViews and
 * ListViews. The ScrollView helpers post their work to a Handler on the calling thread's looper,
 * so the scroll runs after pending layout work. They must therefore be called from a thread that
 * has a looper, normally the UI thread.
 */
package com.lemon.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

public class ViewUtil {

	public static View getViewByPosition(int position, ListView listView) {
		try {
			final int firstListItemPosition = listView.getFirstVisiblePosition();
			// Visible rows span from the first position to first plus child count minus one, e.g.
			// first 10 with 5 children covers 10 to 14, so position 12 is child 2.
			final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
			if (position >= firstListItemPosition && position <= lastListItemPosition) {
				return listView.getChildAt(position - firstListItemPosition);
			} else {
				final ListAdapter adapter = listView.getAdapter();
				// A row off screen gets a freshly built view from the adapter, not attached to the
				// list; any failure, such as a null adapter, is printed and gives null.
				return adapter.getView(position, null, listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static View inflate(Context context, int id) {
		return View.inflate(context, id, null);
	}

	public static View inflate(Context context, int id, ViewGroup root, boolean attachToRoot) {
		LayoutInflater inf = LayoutInflater.from(context);
		return inf.inflate(id, root, attachToRoot);
	}

	public static void scrollToBottom(final ScrollView scroll) {
		if (scroll == null) {
			return;
		}
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				scroll.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	public static void scrollToViewBottom(final ScrollView scroll, final View v, final int padding) {
		if (scroll == null || v == null) {
			return;
		}
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				// Lines up the bottom of v, plus padding, with the bottom of the visible area. When v fits
				// without scrolling, the value is clamped to 0.
				int height = v.getBottom() + padding - scroll.getHeight();
				if (height < 0) {
					height = 0;
				}
				// Example: a v bottom of 1200, padding 20 and a ScrollView 800 high scroll to y
				// 420.
				scroll.smoothScrollTo(0, height);
			}
		});
	}

	public static void setSelectionSmooth(ListView listView, int position) {
		setSelectionSmooth(listView, position, true);
	}

	/**
	 * @param smooth 是否平滑排列 true 表示平滑排列item，false表示直接排列到指定位置。
	 */
	public static void setSelectionSmooth(ListView listView, int position, boolean smooth) {
		// A null list or a negative position is ignored.
		if (listView == null || position < 0) {
			return;
		}
		if (smooth) {
			// 将指定position的item排列到view的顶端，即ListView内部左上角位置。
			listView.smoothScrollToPositionFromTop(position, 0);
		} else {
			// 直接跳转到选中的位置，不做平滑滚动。
			listView.setSelection(position);
		}
	}
}

/*
 * A LinearLayout that lets an outside listener decide touch interception. The listener is held
 * only through a weak reference, so the caller must keep it reachable. Once it is collected,
 * interception falls back to LinearLayout's default.
 */
package com.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class TouchViewGroup extends LinearLayout {
	protected Context mContext = null;
	protected WeakReference<OnTouchViewGroupListener> reference = null;

	public TouchViewGroup(Context context) {
		super(context);
		init(context);
	}

	public TouchViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;		
	}

	protected OnTouchViewGroupListener getOnTouchViewGroupListener(){
		if(reference != null)
			return reference.get();
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		OnTouchViewGroupListener listener = getOnTouchViewGroupListener();
		if(listener != null){
			// The listener's answer replaces the default decision entirely.
			return listener.onIntercept(this, ev);
		}
		
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * set OnTouchViewGroupListener
	 * @param listener
	 */
	public void setOnTouchViewGroupListener(OnTouchViewGroupListener listener){
		// Setting a different listener, or null, drops the old reference, while setting the same
		// listener keeps it.
		if(reference != null && reference.get() != listener){
			reference.clear();
			reference = null;
		}
		
		if(reference == null && listener != null)
			reference = new WeakReference<OnTouchViewGroupListener>(listener);
	}
	
	public interface OnTouchViewGroupListener{
		public boolean onIntercept(TouchViewGroup viewGroup, MotionEvent ev);
	}
}

/*
 * A ViewPager whose touch paging can be switched off and whose page-change animation length can be
 * set by swapping in an ExScroller through reflection.
 */
package com.lemon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lemon.viewpager.scroller.ExScroller;

import java.lang.reflect.Field;

/**
 * 自定义 Viewpager.
 * 1.支持 SetCanScroll(false) 固定不能滚动.
 * 2.支持 切换动画时长控制.
 */
public class ExViewPager extends ViewPager {
	
	private boolean bCanScroll = true;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// With scrolling off, both touch methods return false, so swipes neither change pages nor
		// get consumed here. Page changes made in code do not pass through these methods.
		if (bCanScroll)
			return super.onInterceptTouchEvent(arg0);
		return false;
	}
	
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (bCanScroll)
			return super.onTouchEvent(arg0);
		return false;
	}
	
	
	/**
	 * 
	 * 功能描 : 设置是否支持滚动效果; 
	 * @param bCanScroll
	 */
	public void setCanScroll(boolean bCanScroll){
		this.bCanScroll = bCanScroll;
	}
	

	public ExViewPager(Context context) {
        super(context);
    }
    
    public ExViewPager(Context context,AttributeSet attrs) {
        super(context,attrs);
    }
    
    
    /**
     *
     * 功能描 : 设置切换时长
     */
    public void setTransformerDuration(int duration){
        // Writes ViewPager's private mScroller field. Any failure is printed and swallowed,
        // leaving the existing scroller in place. Each call installs a new ExScroller.
        try{
            Field ScrollerField = ViewPager.class.getDeclaredField("mScroller");
            ScrollerField.setAccessible(true);
            ExScroller exScroller = new ExScroller(getContext());
            ScrollerField.set(this,exScroller);
            exScroller.setDuration(duration);  //单位如设置轮播动画时长(ms)
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

/*
 * A LinearLayout that fades itself in and out by alpha and starts fully transparent. show() fades
 * it in and, when auto-hide is on, starts a three-second countdown that fades it back out; hide()
 * and detaching from the window cancel that countdown. The show flag records the requested state
 * at call time, not when an animation ends, and fading never changes the view's visibility
 * setting.
 */
package com.lemon.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ADLinearLayout extends LinearLayout {
	
	private static final int SHOW_DURATION = 500;
	private static final int HIDE_DURATION = 1000;
    protected Context mContext = null;
    private boolean autoHide = true;
    class AutoDissmissTimer extends CountDownTimer {

		/**
		 * The interval equals the total, so only onFinish does any work, once, three seconds after
		 * start().
		 */
		private AutoDissmissTimer() {
			super(3000, 3000);
		}

		public void onTick(long millisUntilFinished) {
		}

		public void onFinish() {
			animate()
			.alpha(0.0f)
			.setDuration(HIDE_DURATION)
			.start();
			show = false;
		}
    }
    
    private boolean show = false;
    private AutoDissmissTimer timer = null;
    
    public ADLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ADLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ADLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context){
    	mContext = context;
    	setAlpha(0.0f);
    	show = false;
    }
    
    /**
     * hide
     * @param hasAnim
     */
    public void hide(boolean hasAnim){
    	show = false;
    	if(timer != null){
    		timer.cancel();
    		timer = null;
    	}
    	animate()
		.alpha(0.0f)
		.setDuration((hasAnim?HIDE_DURATION:0))
		.start();
    }
    
    public boolean isShow(){
    	return show;
    }

	@Override
	protected void onDetachedFromWindow() {
		show = false;
		if(timer != null){
    		timer.cancel();
    		timer = null;
    	}
		super.onDetachedFromWindow();
	}
    
    public void setAutoHide(boolean autoHide){
    	this.autoHide = autoHide;
    }

	public void show(boolean hasAnim){
    	show = true;
    	animate()
		.alpha(1.0f)
		.setDuration((hasAnim?SHOW_DURATION:0))
		.start();
    	
    	// Cancelling the earlier countdown restarts the three seconds from this call, so repeated
    	// shows keep the view up.
    	if(timer != null){
    		timer.cancel();
    		timer = null;
    	}
    	
    	timer = new AutoDissmissTimer();
    	// autoHide is read only here, so setAutoHide affects the next show(), not a countdown
    	// already running.
    	if(autoHide){
    		timer.start();
    	}
    }
}

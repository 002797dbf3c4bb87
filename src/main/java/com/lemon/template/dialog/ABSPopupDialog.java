/*
 * Base for the template editing popups. builder picks a concrete dialog for a template and
 * attaches the delegate. show() inflates a shared frame and asks the subclass for its content
 * through getContent(), then lays out the buttons and menu entries the subclass registered with
 * setButton and setMenu. Subclasses handle button clicks and close through dismiss(type); both
 * dismiss and the dialog's pre-cancel hook consult preDismiss, which may keep the dialog open.
 * Every dismissal is reported to the delegate, if one is set, through onDismiss. Title, icon and
 * touch dismissal are read only inside show(), so they must be set before it.
 */
package com.lemon.template.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.template.AddressTemplate;
import com.lemon.template.BPTemplate;
import com.lemon.template.ComboTemplate;
import com.lemon.template.DateTemplate;
import com.lemon.template.GroupTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.MultiInputTemplate;
import com.lemon.template.PopTemplate;
import com.lemon.template.R;
import com.lemon.template.RadioTemplate;
import com.lemon.template.SelectTemplate;
import com.lemon.template.SpinnerTemplate;
import com.lemon.template.TextTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.ButtonInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class ABSPopupDialog {
	/**
	 * Button tags. Subclasses register buttons under these values and read them back from
	 * View.getTag() in their click handlers. findViewWithTag(OK_BUTTON) finds the confirm button
	 * because the boxed Integer tags compare by equals.
	 */
	protected static final int CANCEL_BUTTON = 1;
	protected static final int CLEAN_BUTTON = 2;

	protected static final int ALLORNOT_BUTTON = 3;

	protected static final int OK_BUTTON = 0;

	/**
	 * Dismiss kinds named by preDismiss's contract. The values callers actually pass share these
	 * numbers: CANCEL_BUTTON (1) after confirming, CLEAN_BUTTON (2) from the cancel button, and
	 * ALLORNOT_BUTTON (3) from the pre-cancel hook.
	 */
	protected static final int DISMISS_CANCEL_DEFAULT = 1;
	protected static final int DISMISS_CANCEL_BUTTON = 2;
	protected static final int DISMISS_CANCEL_TOUCH = 3;

	protected Context mContext = null;
	protected ExAttr mExAttr = null;
	/**
	 * Null until the first show(); each show() creates a new one.
	 */
	protected ExDialog dialog;
	protected Object tag;
	/**
	 * Read by show() for setCanceledOnTouchOutside, so changing it after show() does not affect
	 * the open dialog.
	 */
	protected boolean canTouchDismiss = true;

	private CharSequence title;

	/**
	 * Keyed by tag with insertion order kept, so buttons appear left to right in the order they
	 * were first registered.
	 */
	private LinkedHashMap<Object, ButtonInfo> buttonMap = null;
	private LinkedHashMap<Object, ButtonInfo> menuMap = null;
	
	private ABSPopupDialogDelegate reference = null;
	/**
	 * -1 means no icon; show() only draws the icon when this is positive.
	 */
	private int resId = -1;
	private DialogInterface.OnShowListener listener;
	/**
	 * Inflated anew on each show(); findViewWithTag returns null before the first show().
	 */
	private View rootView = null;

	public ABSPopupDialog(Context context, ExAttr exAttr){
		mContext = context;
		mExAttr = exAttr;
		if(mExAttr == null) {
			mExAttr = new ExAttr(mContext);
		}
	}

	/**
	 * Tries the template types in the order below, and the first instanceof match wins. A template
	 * that matches several listed types therefore gets the earliest dialog. Returns null, with no
	 * delegate set, when no type matches, so callers must check the result before calling show().
	 */
	public static ABSPopupDialog builder(Context mContext,ExAttr exAttr,ABSPopupDialogDelegate reference,TextTemplate template){
		ABSPopupDialog dialog = null;
		if(template instanceof  BPTemplate){//血压编辑框
			dialog = new BPPopupDialog(mContext,exAttr,(BPTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof AddressTemplate){//地址
			dialog = new AddressPopDialog(mContext,exAttr,(AddressTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof MultiInputTemplate){//多项录入框
			dialog = new MultiInputPopupDialog(mContext,exAttr,(MultiInputTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof InputTemplate){//录入框
			dialog = new InputPopupDialog(mContext,exAttr,(InputTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof RadioTemplate){//单选列表
			dialog = new RadioPopupDialog(mContext,exAttr,(RadioTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof SpinnerTemplate){//下拉多项选择列表
			dialog = new SpinnerPopupDialog(mContext,exAttr,(SpinnerTemplate) template);
			dialog.setDelegate(reference);
		}else if(template instanceof SelectTemplate){//单选浮框列表
			dialog = new SelectPopupDialog(mContext,exAttr,(SelectTemplate) template);
			dialog.setDelegate(reference);
		}else if(template instanceof  ComboTemplate){//复合控件类型
			dialog = new ComboPopupDialog(mContext,exAttr,(ComboTemplate) template);
			dialog.setDelegate(reference);
		} else if(template instanceof  DateTemplate){//日期控件类型
			dialog = new DatePopupDialog(mContext,exAttr,(DateTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof  GroupTemplate){//分组单选
			dialog = new GroupPopupDialog(mContext,exAttr,(GroupTemplate) template);
			dialog.setDelegate(reference);
		}
		else if(template instanceof  PopTemplate){//弹窗控件类型
			dialog = new PopPopupDialog(mContext,exAttr,(PopTemplate) template);
			dialog.setDelegate(reference);
		}
		return dialog;
	}

	/**
	 * Does nothing unless the dialog exists and is showing. preDismiss(type) runs first; if it
	 * returns true, the subclass has handled the request and the dialog stays open.
	 */
	protected void dismiss(int type){
		if(dialog != null && dialog.isShowing()){
			boolean isHandDismiss = preDismiss(type);
			if(isHandDismiss) {
				return;
			}
			dialog.dismiss();
		}
	}

	protected View findViewWithTag(Object key){
		if(rootView != null ){
			return rootView.findViewWithTag(key);
		}
		return null;
	}

	protected abstract View getContent();

	public ABSPopupDialogDelegate getDelegate(){
		return reference;
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * Putting an existing tag replaces its text and listener but keeps its original position. This
	 * lets getContent() register the same buttons on every show() without duplicating them.
	 */
	protected void setButton(int tag, CharSequence text, View.OnClickListener listener) {
		if(buttonMap == null) {
			buttonMap = new LinkedHashMap<Object, ButtonInfo>();
		}
		ButtonInfo info = new ButtonInfo();
		info.tag = tag;
		info.text = text;
		info.listener = listener;
		buttonMap.put(tag, info);
	}

	public void setCanTouchDismiss(boolean canTouchDismiss) {
		this.canTouchDismiss = canTouchDismiss;
	}

	public void setDelegate(ABSPopupDialogDelegate reference) {
		this.reference = reference;
	}

	public void setIcon(int resId){
		this.resId = resId;
	}

	/**
	 * Same as setButton but for the menu row, for example a clear entry under CLEAN_BUTTON.
	 */
	protected void setMenu(int tag, CharSequence text, View.OnClickListener listener) {
		if(menuMap == null) {
			menuMap = new LinkedHashMap<Object, ButtonInfo>();
		}
		ButtonInfo info = new ButtonInfo();
		info.tag = tag;
		info.text = text;
		info.listener = listener;
		menuMap.put(tag, info);
	}

	protected void setOnShowListener(DialogInterface.OnShowListener listener) {
		this.listener = listener;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	/**
	 * getContent() must run before the button loops below, because subclasses register their
	 * title, buttons and menu entries from inside it.
	 */
	public void show() {

		rootView = View.inflate(mContext, R.layout.template_popupdialog, null);//添加自定义标题栏
		rootView.setBackgroundResource(mExAttr.attr_dialog_background);//对话框背景


		TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_title);
		tvTitle.setTextSize(mExAttr.attr_dialog_title_textSize);
		tvTitle.setTextColor(mExAttr.attr_dialog_title_textColor);
		float padding = mExAttr.attr_dialog_title_padding;
		tvTitle.setPadding((int)padding,(int)padding,(int)padding,(int)padding);


		View v = (View) rootView.findViewById(R.id.dialog_seperator);
		v.setBackgroundColor(mExAttr.attr_dialog_title_textColor);
		FrameLayout contentLayout = (FrameLayout) rootView.findViewById(R.id.dialog_content);
		LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.dialog_buttons);
		LinearLayout menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_buttons);


		contentLayout.removeAllViews();
		// Full width and content height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
		contentLayout.addView(getContent(),new FrameLayout.LayoutParams(-1, -2));

		buttonLayout.removeAllViews();
		if(buttonMap != null && !buttonMap.isEmpty()) {
			Iterator<Object> iT = buttonMap.keySet().iterator();
			while(iT.hasNext()) {
				Object key = iT.next();
				ButtonInfo button = buttonMap.get(key);
				if(button == null) {
					continue;
				}
				TextView btn = new TextView(mContext);
				// Width 0 with weight 1 shares the row equally, so two buttons each get half of
				// the width left after margins. Margins and padding are raw pixel values.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1);
				lp.setMargins(16,8,16,8);
				btn.setPadding(0,12,0,12);
				btn.setGravity(Gravity.CENTER);
				btn.setLayoutParams(lp);
				btn.setBackgroundResource(mExAttr.attr_dialog_button_background);
				btn.setTextColor(mExAttr.attr_dialog_button_textColor);
				btn.setTextSize(mExAttr.attr_dialog_button_textSize);
				// The tag is the Integer key, which subclass onClick handlers cast back and switch
				// on.
				btn.setTag(button.tag);
				btn.setText(button.text);
				btn.setOnClickListener(button.listener);
				buttonLayout.addView(btn);
			}
		}

		menuLayout.removeAllViews();
		if(menuMap != null && !menuMap.isEmpty()){
			Iterator<Object> iT = menuMap.keySet().iterator();
			while(iT.hasNext()) {
				Object key = iT.next();
				ButtonInfo button = menuMap.get(key);
				if(button == null) {
					continue;
				}
				TextView btn = new TextView(mContext);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2,1); 
				// Menu entries get the same equal-weight layout, plus vertical centering and wider
				// horizontal padding.
				lp.gravity = Gravity.CENTER_VERTICAL;
				lp.setMargins(16,8,16,8);
				btn.setPadding(24,12,24,12);
				btn.setGravity(Gravity.CENTER);
				btn.setLayoutParams(lp);
				btn.setBackgroundResource(mExAttr.attr_dialog_button_background);
				btn.setTextColor(mExAttr.attr_dialog_button_textColor);
				btn.setTextSize(mExAttr.attr_dialog_button_textSize);
				btn.setTag(button.tag);
				btn.setText(button.text);
				btn.setOnClickListener(button.listener);
				menuLayout.addView(btn);
			}
		}

		// Without a title, a fixed default text is shown.
		if(title != null) {
			tvTitle.setText(title);
		}else {
			tvTitle.setText("标题");
		}

		if(resId > 0){
			tvTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,resId),null,null,null);
		}
		
		dialog = new ExDialog(mContext, R.style.pop_dialog);
		dialog.setCanceledOnTouchOutside(canTouchDismiss);

		dialog.setOnShowListener(listener);
		// The pre-cancel hook hands ExDialog the result of preDismiss(ALLORNOT_BUTTON). A subclass
		// can use it to validate or save the edit and return true to keep the dialog open.
		// onPreStop routes to the OnDestory cleanup hook.
		dialog.setOnPreCancelListener(new ExDialog.onPreCancelListener() {
			@Override
			public boolean onPreCancel(Dialog dialog) {
				return preDismiss(ALLORNOT_BUTTON);
			}

			@Override
			public void onPreStop(Dialog dialog) {
				OnDestory();
			}
		});

		// Fires on every dismissal, whether from a button, from dismiss(type) or from a cancel,
		// and forwards it to the delegate current at that moment.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ABSPopupDialogDelegate delegate = getDelegate();
				if(delegate != null){
					delegate.onDismiss(ABSPopupDialog.this);
				}
			}
		});

		dialog.show();
		dialog.setContentView(rootView);
	}

	/**
	 * Empty hook called from the dialog's onPreStop; subclasses override it to release their
	 * views.
	 */
	public void OnDestory(){

	}

	protected  abstract boolean preDismiss(int type);//type = 1-默认 or 2-取消按钮 or 3-触摸取消;返回true则不关闭

}

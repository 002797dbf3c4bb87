/*
 * Binds a list of ABSTemplate form descriptors to Android cell views and keeps a shared string map
 * of form values in step with user edits. getView picks one of four layouts by template type. It
 * recomputes each template's hidden flag from child status and the dependency, regex, value-list
 * and senior rules, fills defaults and display text from valueMap, and wires the edit field for
 * either a popup dialog or direct keyboard entry. Popup and keyboard callbacks write results back
 * into valueMap, keyed by id or by name when the id is null, notify the registered listeners and
 * usually call notifyDataSetChanged so visibility is recomputed. After a dialog closes or a layout
 * pass finishes, clickNext may open the next eligible editable field.
 */
package com.lemon.template.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lemon.template.ABSTemplate;
import com.lemon.template.BPTemplate;
import com.lemon.template.ComboTemplate;
import com.lemon.template.DateTemplate;
import com.lemon.template.GroupTemplate;
import com.lemon.template.HintTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.PopTemplate;
import com.lemon.template.R;
import com.lemon.template.RadioTemplate;
import com.lemon.template.SelectTemplate;
import com.lemon.template.SpinnerTemplate;
import com.lemon.template.StructTemplate;
import com.lemon.template.TemplateTemplate;
import com.lemon.template.TextTemplate;
import com.lemon.template.TitleTemplate;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegate;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.template.dto.SelectItem;
import com.lemon.template.holder.StructHolder;
import com.lemon.template.holder.TextHolder;
import com.lemon.template.holder.TitleHolder;
import com.lemon.template.impl.OnDataChangeListener;
import com.lemon.template.impl.OnDataSourceListener;
import com.lemon.template.impl.OnFetchValueListener;
import com.lemon.template.impl.OnInputClickListener;
import com.lemon.template.util.InputViewUtil;
import com.lemon.template.util.SeniorUtil;
import com.lemon.template.view.KeyBoardEditText;
import com.lemon.template.watcher.KeyBoardTextWatcher;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click, touch, long-click, text-watcher and popup-dialog delegate, so every
 * cell's edit field routes its events back into this one instance.
 */
public class TemplateAdapter extends ABSAdapter implements View.OnClickListener, View.OnTouchListener, KeyBoardEditText.OnTextWatcherListener,
		View.OnLongClickListener, ABSPopupDialogDelegate {

	/**
	 * View-type codes returned by getItemViewType and switched on in getView; getView answers any
	 * other type with null.
	 */
	private static final int TYPE_TITLE = 1;
	private static final int TYPE_TEXT = 16;
	private static final int TYPE_STRUCT = 256;
	private static final int TYPE_HINT = 4096;

	protected Context mContext;
	protected ExAttr mExAttr; // 自定义属性
	/**
	 * Maps a value key to the ids of templates that key reveals; initTemplateHideByDep reads it
	 * after splitting the cascade field's comma-separated value.
	 */
	private HashMap<String, Set<String>> depMap = null;		// 依赖于name的字段集合
	private List<ABSTemplate> itemList = null;
	private OnDataChangeListener refDataChange = null; // 数据发生变化的监听器
	private OnDataSourceListener refDataSource = null; // 数据源的监听器
	private OnInputClickListener refInputClick = null;  // 输入控件被点击的监听器
	private OnFetchValueListener refFetchValue = null;		// 监听器
	private View.OnLongClickListener refLongClick = null;

	/**
	 * Bitmask tested against each template's show mask with (show & mode) == mode; only mode 1
	 * makes cells editable, shows struct extras and shows required stars without timeTable.
	 */
	private int mode = TemplateAdapter.TYPE_TEXT;	// 当前选中模式
	// ==1表示非系统键盘,点击时弹出输入框
	// ==16、==256表示系统键盘,addTextChangedListener为KeyBoardTextWatcher
	private int keyboard = 1;
	/**
	 * Holds the form data, keyed by template id, or by name when the id is null; created empty on
	 * the first getView if never set, and changed by getView defaults, hidden-value removal and
	 * every edit callback.
	 */
	private HashMap<String, String> valueMap;		// 用于接收数据的Map
	private HashMap<String, ABSTemplate> nameIndexMap = null;	// name值为key、ITEM为Value的Map 用于快速定位与跳转选中的ITEM
	private HashMap<String, ABSTemplate> IDIndexMap = null;		// 记录ID列表
	/**
	 * When set, initTemplateHideByDepMap uses it instead of IDIndexMap, so dependencies can point
	 * at templates outside itemList.
	 */
	private HashMap<String, ABSTemplate> allIDIndexMap = null;	// itemList可能并不是所需条目的全部

	/**
	 * Set only in onTouch under keyboard 256; getFoucusEditText hands it out only while it still
	 * has focus.
	 */
	private EditText foucusEditText = null;
	/**
	 * Last parent passed to getView; clickNext searches it with findViewWithTag to locate the next
	 * field's view.
	 */
	private View mRootView = null;
	
	// 用于记录当前的ABSTemplate，以方便跨越界面时，获取焦点
	private ABSTemplate mTemplate = null;
	
	// 是否第一次赋值ValueMap
	private boolean isFirstSet = false;
	// 是否开启时间段分段录入模式
	private boolean timeTable = false;
	// 隐藏控件时是否清除其值，默认为true
	private boolean hideClearValue = true;

	/**
	 * Private accessors for the listeners; each listener may be null and every caller checks for
	 * null before use.
	 */
	private OnDataChangeListener getOnDataChangeListener() {
		return refDataChange;
	}

	private OnDataSourceListener getOnDataSourceListener() {
		return refDataSource;
	}

	private OnInputClickListener getOnInputClickListener() {
		return refInputClick;
	}

	private OnFetchValueListener getOnFetchValueListener() {
		return refFetchValue;
	}

	private View.OnLongClickListener getOnLongClickListener() {
		return refLongClick;
	}

	/**
	 * Builds ExAttr from the context alone; the four-argument constructor passes this adapter and
	 * the XML attributes into ExAttr instead.
	 */
	public TemplateAdapter(Context context) {
		super();
		this.mContext = context;
		mExAttr = new ExAttr(context);
	}

	public TemplateAdapter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super();
		this.mContext = context;
		mExAttr = new ExAttr(this, context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * A data source listener that intercepts the position decides the span outright. Otherwise a
	 * cell takes the whole row (getColumn) when it is monopoly, a title, struct or hint, an input
	 * whose lenth parses to 100 or more, or a select with more than 10 items; for example lenth
	 * "120" gives a full row, while "80" falls through to the base span.
	 */
	@Override
    public int getColspan(int position) {
		OnDataSourceListener refDataSource = this.getOnDataSourceListener();
		if ((refDataSource != null) && refDataSource.interceptGetColspan(this, position)) {
			return refDataSource.getColspan(this, position);
		}
		List<ABSTemplate> itemList = this.getItemList();
		if ((itemList != null) && (itemList.size() > position)) {
			ABSTemplate item = itemList.get(position);
			if (item.monopoly) {
				return this.getColumn();
			}
			if ((item instanceof TitleTemplate) ||
					(item instanceof StructTemplate) ||
					(item instanceof HintTemplate)) {
				return this.getColumn();
			}
			if (item instanceof InputTemplate) {
				int lenth = StringUtil.toInt(((InputTemplate) item).lenth);
				if (lenth >= 100) {
					return this.getColumn();
				}
			} else if (item instanceof SelectTemplate) {
				List<SelectItem> items = ((SelectTemplate) item).items;
				if ((items != null) && (items.size() > 10)) {
					return this.getColumn();
				}
			}
		}
		return super.getColspan(position);
	}
	
	@Override
	public int getCount() {
		if (itemList != null) {
			return itemList.size();
		} else {
			return 0;
		}
	}

	public HashMap<String, Set<String>> getDepMap() {
		return depMap;
	}

	public ExAttr getExAttr() {
		return mExAttr;
	}

	/**
	 * Returns the field recorded by onTouch, but only in keyboard mode 256 and only while that
	 * field is still focused; otherwise null.
	 */
	public EditText getFoucusEditText() {
		if (keyboard==256 && foucusEditText!=null && foucusEditText.isFocused()) {
			return foucusEditText;
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		if ((itemList != null) && (itemList.size() > position)) {
			return itemList.get(position);
		}
		return super.getItem(position);
	}

	/**
	 * Ids come from the template's hashCode, so they follow the template objects rather than
	 * positions; out-of-range positions fall back to the base adapter.
	 */
	@Override
	public long getItemId(int position) {
		if ((itemList != null) && (itemList.size() > position)) {
			return itemList.get(position).hashCode();
		}
		return super.getItemId(position);
	}

	public List<ABSTemplate> getItemList() {
		return itemList;
	}

	/**
	 * The checks run in this order and the first match wins; a template of none of these four
	 * kinds gets the base type, which getView answers with null.
	 */
	@Override
	public int getItemViewType(int position) {
		if ((itemList != null) && (itemList.size() > position)) {
			ABSTemplate item = itemList.get(position);
			if ((item instanceof TitleTemplate)) {
				return TemplateAdapter.TYPE_TITLE;
			} else if (item instanceof TextTemplate) {
				return TemplateAdapter.TYPE_TEXT;
			} else if (item instanceof StructTemplate) {
				return TemplateAdapter.TYPE_STRUCT;
			} else if (item instanceof HintTemplate) {
				return TemplateAdapter.TYPE_HINT;
			}
		}
		return super.getItemViewType(position);
	}

	public int getKeyboard() {
		return keyboard;
	}

	public int getMode() {
		return mode;
	}

	public HashMap<String, ABSTemplate> getNameIndexMap() {
		return nameIndexMap;
	}

	public HashMap<String, String> getValueMap() {
		return valueMap;
	}

	/**
	 * Inflates a new cell on every call instead of reusing convertView, then styles it from
	 * mExAttr and the template. A cell is visible only when the template's show mask holds every
	 * bit of mode and hide is false: show 17 with mode 16 passes because 17 & 16 == 16, while show
	 * 1 with mode 16 hides the cell.
	 */
	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Kept for clickNext, which looks up the views of later fields under this parent.
		mRootView = parent;
		int type = this.getItemViewType(position);
		// Created lazily, so the default, removal and read steps below always have a map even if
		// setValueMap was never called.
		if (valueMap == null) {
			valueMap = new HashMap<String, String>();
		}
		switch (type) {
			case TemplateAdapter.TYPE_HINT:
				// Hint cells reuse the title layout and holder but take the hint margins,
				// background, text size and color.
				convertView = View.inflate(mContext, R.layout.template_cell_title, null);
				TitleHolder holderHint = new TitleHolder(convertView);
				// 获取当前条目的展示模板
				HintTemplate templateHint = (HintTemplate) this.getItemList().get(position);
				// 当时子条目时，需要设置隐藏掉
				if(templateHint==null){
					return null;
				}

				// Child items start hidden; only the regex rule below can show a hint again.
				if(templateHint.isChild){
					templateHint.hide = true;
				}
				// region hide by regex
				this.initTemplateHideByRegex(templateHint);
				// endregion

				holderHint.layout.setBackgroundColor(mExAttr.attr_cell_background);
				// Indent grows with nesting level: an attr_cell_padding of 20 and level 2 give 40
				// px of left padding.
				holderHint.layout.setPadding(mExAttr.attr_cell_padding * templateHint.level, 0, 0, 0);
				LinearLayout.LayoutParams paramsHint = (LinearLayout.LayoutParams) holderHint.labelTV.getLayoutParams();
				paramsHint.setMargins(mExAttr.attr_hint_marginLeft, 0, mExAttr.attr_hint_marginRight, 0);
				holderHint.labelTV.setLayoutParams(paramsHint);
				holderHint.labelTV.setBackgroundResource(mExAttr.attr_hint_background);
				holderHint.labelTV.setTextSize(mExAttr.attr_hint_textSize);
				holderHint.labelTV.setTextColor(mExAttr.attr_hint_textColor);
				holderHint.divider.setBackgroundResource(mExAttr.attr_hint_background);
				// An empty label shows only the divider line; a non-empty one shows the bold label
				// and hides the divider.
				if (((templateHint.show & mode) == mode) && !templateHint.hide) {
					holderHint.setVisibility(View.VISIBLE);
					holderHint.labelTV.setText(templateHint.label);
					holderHint.labelTV.getPaint().setFakeBoldText(true);
					if (StringUtil.isEmpty(templateHint.label)) {
						holderHint.labelTV.setVisibility(View.GONE);
						holderHint.divider.setVisibility(View.VISIBLE);
					} else {
						holderHint.labelTV.setVisibility(View.VISIBLE);
						holderHint.divider.setVisibility(View.GONE);
					}
				} else {
					holderHint.setVisibility(View.GONE);
				}

				// The value -1 means no icon; any other value is loaded as a drawable resource and
				// placed left of the label.
				if (templateHint.icon != -1) {
					Drawable icon = ContextCompat.getDrawable(mContext, templateHint.icon);
					holderHint.labelTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
				}
			break;
			case TemplateAdapter.TYPE_STRUCT:
				convertView = View.inflate(mContext, R.layout.template_cell_struct, null);
				StructHolder structHolder = new StructHolder(convertView);
				// 获取当前条目的展示模板
				StructTemplate templateStruct = (StructTemplate) this.getItemList().get(position);
				// 当时子条目时，需要设置隐藏掉
				if(templateStruct == null){
					return null;
				}
				// Struct cells run only the cascade-dependency and regex rules, and both can only
				// clear hide, so a child struct stays hidden unless one of them matches.
				if(templateStruct.isChild){
					templateStruct.hide =true;
				}
				// region hide by dep
				this.initTemplateHideByDep(templateStruct);
				// endregion

				// region hide by regex
				this.initTemplateHideByRegex(templateStruct);
				// endregion

				// region hide by cascade - 隐藏时移除valueMap中的值
				if(templateStruct.hide){
					// Unlike text cells, a hidden struct's value is dropped under its id whether
					// or not hideClearValue is set.
					valueMap.remove(templateStruct.id);
				}
				// endregion

				structHolder.layout.setBackgroundColor(mExAttr.attr_cell_background);
				structHolder.layout.setPadding(mExAttr.attr_cell_padding * templateStruct.section, 0, 0, 0);
				LinearLayout.LayoutParams paramStruct=(LinearLayout.LayoutParams)structHolder.content.getLayoutParams();
				paramStruct.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
				structHolder.content.setLayoutParams(paramStruct);
				paramStruct=(LinearLayout.LayoutParams)structHolder.lineImg.getLayoutParams();
				paramStruct.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
				structHolder.lineImg.setLayoutParams(paramStruct);
				structHolder.lineImg.setBackgroundColor(mExAttr.attr_cell_seperator);

				structHolder.starTV.setTextSize(mExAttr.attr_left_textSize+2);
				structHolder.nameTV.setTextSize(mExAttr.attr_left_textSize);
				// timeNode styling takes precedence over highlight when both are set.
				if(templateStruct.timeNode){
					structHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight2);
					structHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}else if(templateStruct.highlight){
					structHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight);
					structHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}else{
					structHolder.nameTV.setTextColor(mExAttr.attr_left_textColor);
					structHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
				structHolder.nameTV.setMinLines(mExAttr.attr_left_minLines);
				structHolder.nameTV.setMinEms(mExAttr.minEms);
			    structHolder.nameTV.setMaxEms(mExAttr.maxEms);
				paramStruct=(LinearLayout.LayoutParams)structHolder.textVG.getLayoutParams();
				paramStruct.setMargins(0, mExAttr.attr_right_marginTop, 0, mExAttr.attr_right_marginBottom);
				structHolder.textVG.setLayoutParams(paramStruct);
				structHolder.textET.setTextSize(mExAttr.attr_right_textSize);
				structHolder.textET.setTextColor(mExAttr.attr_right_textColor);
				structHolder.textET.setMinLines(mExAttr.attr_right_minLines);
				if (((templateStruct.show & mode) == mode) && !templateStruct.hide) {
					structHolder.setVisibility(View.VISIBLE);
					structHolder.nameTV.setText(templateStruct.label);
                    // The required star shows in mode 1, or in any mode when timeTable is on;
                    // INVISIBLE rather than GONE keeps the star's space reserved.
                    if (templateStruct.required && mode == 1) {
                        structHolder.starTV.setVisibility(View.VISIBLE);
                    } else if (timeTable && templateStruct.required) {
                        structHolder.starTV.setVisibility(View.VISIBLE);
                    } else {
						structHolder.starTV.setVisibility(View.INVISIBLE);
					}
					// Struct extras appear only in mode 1, whereas text cells test their own
					// extraMode mask.
					if (templateStruct.hasExtra && mode == 1) {
						structHolder.viewGroup.setVisibility(View.VISIBLE);
                        if (templateStruct.extraView != null) {
							structHolder.viewGroup.removeAllViews();
							structHolder.viewGroup.addView(templateStruct.extraView);
						}
					} else {
						structHolder.viewGroup.setVisibility(View.GONE);
					}
					templateStruct.setValueMap(valueMap);
					templateStruct.setSpanETHelper(mContext, mExAttr, structHolder.textET);
					// Only in mode 1, with an editable and non-readonly template, does the field
					// get its background, input icon, enabled state and the template as tag;
					// otherwise the tag is cleared.
					if ((mode == 1) && templateStruct.editable && !templateStruct.readonly) {
						structHolder.textVG.setBackgroundResource(mExAttr.attr_right_background);
						structHolder.textET.setTag(templateStruct);
						structHolder.textET.setClickable(true);
						structHolder.textET.setEnabled(true);
						structHolder.setRightDrawable(mContext, R.mipmap.input);
					} else {
						structHolder.textVG.setBackgroundResource(0);
						structHolder.textET.setTag(null);
						structHolder.textET.setClickable(false);
						structHolder.textET.setEnabled(false);
						structHolder.setRightDrawable(mContext, 0);
					}
				} else {
					structHolder.setVisibility(View.GONE);
				}
			break;
			case TemplateAdapter.TYPE_TEXT:

				convertView = View.inflate(mContext, R.layout.template_cell_text, null);
				TextHolder textHolder = new TextHolder(convertView);
				// 获取当前条目的展示模板
				TextTemplate templateText = (TextTemplate) this.getItemList().get(position);
				// 当时子条目时，需要设置隐藏掉，此标记只用于设置隐藏


				if(templateText == null){
					return null;
				}
				// Child items start hidden; the four rules below may show them again, and only the
				// value-list rule can also hide a template. The senior rule runs last, so it can
				// show a template the value-list rule just hid.
				if(templateText.isChild){
					templateText.hide = true;
				}

				// region hide by dep
				this.initTemplateHideByDep(templateText);
				// endregion

				// region hide by regex
				this.initTemplateHideByRegex(templateText);
				// endregion

				// region hide by dep map
				this.initTemplateHideByDepMap(templateText);
				// endregion
				
				// region hide by senior dep
				this.initTemplateHideBySenior(templateText);
				// endregion


				if(hideClearValue){
					// region hide by cascade - 设置数据或空值时判断
					if(templateText.hide){
						// Removal uses the id only, so a hidden field known just by its name keeps
						// its value in the map.
						valueMap.remove(templateText.id);
					}else{
						// 未隐藏的单选控件没有值时赋予它默认值
						if (templateText instanceof RadioTemplate) {
							if(templateText.id!=null){
								// Uses containsKey rather than a null check, so a key already
								// present with a null value keeps that null instead of receiving
								// defValue.
								if (!valueMap.containsKey(templateText.id)) {
									valueMap.put(templateText.id, ((RadioTemplate) templateText).defValue);
								}
							}
						}
					}
					// endregion
				}

				// Runs after the value-clearing step, so hiding or showing a TemplateTemplate here
				// has no effect on this pass's value removal.
				this.initCustomTemplateHide(templateText);

				textHolder.layout.setBackgroundColor(mExAttr.attr_cell_background);
				textHolder.layout.setPadding(mExAttr.attr_cell_padding * templateText.section, 0, 0, 0);
				LinearLayout.LayoutParams paramsText=(LinearLayout.LayoutParams)textHolder.content.getLayoutParams();
				paramsText.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
				textHolder.content.setLayoutParams(paramsText);
				paramsText=(LinearLayout.LayoutParams)textHolder.lineImg.getLayoutParams();
				paramsText.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
				textHolder.lineImg.setLayoutParams(paramsText);
				textHolder.lineImg.setBackgroundColor(mExAttr.attr_cell_seperator);
				
				textHolder.starTV.setTextSize(mExAttr.attr_left_textSize+2);
				textHolder.nameTV.setTextSize(mExAttr.attr_left_textSize);
				if(templateText.timeNode){
					textHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight2);
					// Bold is applied only when the emphasis color differs from the normal color,
					// so a theme that sets them equal shows plain text.
					if(mExAttr.attr_left_textColorLight2 != mExAttr.attr_left_textColor) {
						textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					}
				}else if(templateText.highlight){
					textHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight);
					if(mExAttr.attr_left_textColorLight != mExAttr.attr_left_textColor) {
						textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					}
				}else{
					textHolder.nameTV.setTextColor(mExAttr.attr_left_textColor);
					textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
				textHolder.nameTV.setMinLines(mExAttr.attr_left_minLines);
				textHolder.nameTV.setMinEms(mExAttr.minEms);
			    textHolder.nameTV.setMaxEms(mExAttr.maxEms);
				paramsText=(LinearLayout.LayoutParams)textHolder.textVG.getLayoutParams();
				paramsText.setMargins(0, mExAttr.attr_right_marginTop, 0, mExAttr.attr_right_marginBottom);
				textHolder.textVG.setLayoutParams(paramsText);
				textHolder.textET.setTextSize(mExAttr.attr_right_textSize);
				textHolder.textET.setTextColor(mExAttr.attr_right_textColor);
				textHolder.textET.setMinLines(mExAttr.attr_right_minLines);
				textHolder.unitTV.setTextSize(mExAttr.attr_right_textSize);
				textHolder.unitTV.setTextColor(mExAttr.attr_right_textColor);
				if (((templateText.show & mode) == mode) && !templateText.hide) {
					textHolder.setVisibility(View.VISIBLE);
					textHolder.nameTV.setText(templateText.label);
                    if (templateText.required && mode == 1) {
                        textHolder.starTV.setVisibility(View.VISIBLE);
                    } else if (timeTable && templateText.required) {
                        textHolder.starTV.setVisibility(View.VISIBLE);
                    } else {
						textHolder.starTV.setVisibility(View.INVISIBLE);
					}

					// Extras need the template's extraMode mask to contain every bit of mode, the
					// same test used for show.
					if (templateText.hasExtra && ((templateText.extraMode & mode) == mode)) {
						textHolder.viewGroup.setVisibility(View.VISIBLE);
                        if (templateText.extraView != null) {
							textHolder.viewGroup.removeAllViews();
							// The extra view may still sit in another cell; a View can have only
							// one parent and addView throws otherwise, so that old parent is
							// emptied first.
							ViewGroup vg = (ViewGroup) templateText.extraView.getParent();
                            if (vg != null) {
								vg.removeAllViews();
							}
							textHolder.viewGroup.addView(templateText.extraView);
						}
					} else {
						textHolder.viewGroup.setVisibility(View.GONE);
						// Clearing here also drops an extra view left in the group when extras are
						// not shown.
						textHolder.viewGroup.removeAllViews();
					}

					// 设置提示字
					if (templateText.hint != null) {
						textHolder.textET.setHint(templateText.hint);
					} else {
						textHolder.textET.setHint(null);
					}
					// 有默认值时，就设置它
					if (StringUtil.notEmpty(templateText.defValue)){
						// A default fills only a missing or null entry, keyed by id when present
						// and by name otherwise, so a stored value always wins over defValue.
						if ((templateText.id!=null) && valueMap.get(templateText.id) == null) {
							valueMap.put(templateText.id, templateText.defValue);
						} else if ((templateText.id==null) && (templateText.name!=null) && valueMap.get(templateText.name) == null) {
							valueMap.put(templateText.name, templateText.defValue);
						}
					}
					// 根据ID去HashMap中找数据，无ID时以名称来取值
					if (templateText.id!=null){
						// The value is read back under the same key the default was written to.
						templateText.setValue(valueMap.get(templateText.id));
					}else{
						templateText.setValue(valueMap.get(templateText.name));
					}
					// text is cleared before the type-specific initValueByMap calls and recomputed
					// from the value afterwards, so no text from an earlier pass survives.
					templateText.text = null;
					// 初始化数据
					if (templateText instanceof BPTemplate) {
						BPTemplate templateBP = (BPTemplate) templateText;
                        // Split BPTemplates load their parts from the map; the hCode and lCode
                        // keys written in popupDialogDataChanged are the matching write side.
                        if (templateBP.bSplit) {
							templateBP.initValueByMap(valueMap);
						}
					} else if (templateText instanceof RadioTemplate) {
						if(templateText.id !=null) {
                            // Radio and select templates read multi-key values from the map only
                            // in oldTemplate mode; otherwise the single value set above is used.
                            if (mExAttr != null && mExAttr.oldTemplate) {
								((RadioTemplate) templateText).initValueByMap(valueMap);
							}
						}
					} else if (templateText instanceof SpinnerTemplate) {
                        // A spinner consults the map only when setValue left its value empty.
                        if (templateText.id != null && StringUtil.isEmpty(templateText.getValue())) {
							((SpinnerTemplate) templateText).initValueByMap(valueMap);
						}
					} else if (templateText instanceof SelectTemplate) {
                        if (templateText.id != null) {
                            if (mExAttr != null && mExAttr.oldTemplate) {
								((SelectTemplate) templateText).initValueByMap(valueMap);
							}
						}
					} else if (templateText instanceof PopTemplate) {
						((PopTemplate) templateText).initValueByMap(valueMap);
					} else if (templateText instanceof TemplateTemplate) {
						TemplateTemplate templateTemplate = (TemplateTemplate) templateText;
                        if (templateTemplate.hasRelations()) {
							templateTemplate.initValueByMap(valueMap);
						}
					}
					templateText.text = templateText.getTextByValue(templateText.getValue());

					//监听器
					OnFetchValueListener listener = this.getOnFetchValueListener();
                    // A fetch-value listener may replace the displayed text; returning null keeps
                    // the computed text.
                    if (listener != null) {
						String newText = listener.newText(this, templateText, templateText.text);
                        if (newText != null) {
							templateText.text = newText;
						}
					}

					// The unit label is filled only when there is text to show; a null text clears
					// both the field and the unit.
					if (templateText.text != null) {
						textHolder.textET.setText(templateText.text);
						if (templateText instanceof BPTemplate) {
							String unit = ((BPTemplate) templateText).unit;
                            if (unit != null) {
								textHolder.unitTV.setText(unit);
							} else {
								textHolder.unitTV.setText("");
							}
						} else if (templateText instanceof InputTemplate) {
							String unit = ((InputTemplate) templateText).unit;
                            if (unit != null) {
								textHolder.unitTV.setText(unit);
							} else {
								textHolder.unitTV.setText("");
							}
						} else if (templateText instanceof RadioTemplate) {
							String unit = ((RadioTemplate) templateText).unit;
                            if (unit != null) {
								textHolder.unitTV.setText(unit);
							} else {
								textHolder.unitTV.setText("");
							}
						} else {
							textHolder.unitTV.setText("");
						}

					} else {
						textHolder.textET.setText("");
						textHolder.unitTV.setText("");
					}

					//设置错误信息
                    textHolder.errMsg.setText(StringUtil.nullToEmpty(templateText.error));
                    // The error text is always set, possibly to empty, but both error views show
                    // only when ExAttr.showError is on.
                    if (mExAttr.showError) {
						textHolder.errMsg.setVisibility(View.VISIBLE);
						textHolder.errHint.setVisibility(View.VISIBLE);
					} else {
						textHolder.errMsg.setVisibility(View.GONE);
						textHolder.errHint.setVisibility(View.GONE);
					}


					// Every visible text field gets the long-click hook and the template as tag;
					// onClick, onTouch and clickNext all read the template back from this tag.
					textHolder.textET.setOnLongClickListener(this);
					textHolder.textET.setTag(templateText);
					if ((mode == 1) && templateText.editable && !templateText.readonly) {
						textHolder.textVG.setBackgroundResource(mExAttr.attr_right_background);
						// Input fields under keyboard 16 or 256 take typing directly: cursor on,
						// focusable in touch mode, a KeyBoardTextWatcher given this adapter as
						// listener, and touch handled in onTouch. Every other editable field is
						// click-only and opens a popup through onClick.
						if ((templateText instanceof InputTemplate) && (keyboard != 1)) {
							textHolder.textET.setCursorVisible(true);
							textHolder.textET.setFocusableInTouchMode(true);
							textHolder.textET.addTextChangedListener(new KeyBoardTextWatcher(textHolder.textET, textHolder.unitTV, this));
							textHolder.textET.setOnTouchListener(this);
							textHolder.textET.setOnClickListener(null);
						} else {
							textHolder.textET.setCursorVisible(false);
							textHolder.textET.setFocusableInTouchMode(false);
							textHolder.textET.setOnTouchListener(null);
							textHolder.textET.setOnClickListener(this);
						}
						// The icon is chosen by type; other text template kinds get no
						// setRightDrawable call here.
						if (templateText instanceof BPTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.input);
						} else if (templateText instanceof InputTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.input);
						} else if (templateText instanceof RadioTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.radio);
						} else if (templateText instanceof SpinnerTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.radio);
						} else if (templateText instanceof SelectTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.select);
						} else if (templateText instanceof ComboTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.select);
						} else if (templateText instanceof DateTemplate) {
							textHolder.setRightDrawable(mContext, R.mipmap.date);
						}
					} else {
						textHolder.textVG.setBackgroundResource(0);
						textHolder.textET.setCursorVisible(false);
						textHolder.textET.setFocusableInTouchMode(false);
						textHolder.textET.setOnTouchListener(null);
						// A non-editable field can still open its popup on click when canClick is
						// set.
						if (templateText.canClick) {
							textHolder.textET.setOnClickListener(this);
						} else {
							textHolder.textET.setOnClickListener(null);
						}
						textHolder.setRightDrawable(mContext, 0);
					}
				} else {
					textHolder.setVisibility(View.GONE);
				}
			break;
			case TemplateAdapter.TYPE_TITLE:
				convertView = View.inflate(mContext, R.layout.template_cell_title, null);
				TitleHolder titleHolder = new TitleHolder(convertView);
				// 获取当前条目的展示模板
				TitleTemplate templateTitle = (TitleTemplate) this.getItemList().get(position);
				// 当时子条目时，需要设置隐藏掉
				if(templateTitle==null){
					// The inflated cell is stored on the title template itself.
					return null;
				}
				// 对标题设置视图
				templateTitle.view = convertView;
				if(templateTitle.isChild){
					templateTitle.hide = true;
				}
				
				// region hide by regex
				this.initTemplateHideByRegex(templateTitle);
				// endregion


				titleHolder.layout.setBackgroundColor(mExAttr.attr_cell_background);
				// Title indent uses level, as hint cells do, while text and struct cells use
				// section.
				titleHolder.layout.setPadding(mExAttr.attr_cell_padding * templateTitle.level, 0, 0, 0);
				LinearLayout.LayoutParams paramsTitle =	(LinearLayout.LayoutParams) titleHolder.labelTV.getLayoutParams();
				paramsTitle.setMargins(mExAttr.attr_title_marginLeft, 0, mExAttr.attr_title_marginRight, 0);
				titleHolder.labelTV.setLayoutParams(paramsTitle);
				titleHolder.labelTV.setBackgroundResource(mExAttr.attr_title_background);
				titleHolder.labelTV.setTextSize(mExAttr.attr_title_textSize);
				titleHolder.labelTV.setTextColor(mExAttr.attr_title_textColor);
				titleHolder.divider.setBackgroundResource(mExAttr.attr_title_background);
				if (((templateTitle.show & mode) == mode) && !templateTitle.hide) {
					titleHolder.setVisibility(View.VISIBLE);
					titleHolder.labelTV.setText(templateTitle.label);
					titleHolder.labelTV.getPaint().setFakeBoldText(true);
					if (StringUtil.isEmpty(templateTitle.label)) {
						titleHolder.labelTV.setVisibility(View.GONE);
						titleHolder.divider.setVisibility(View.VISIBLE);
					} else {
						titleHolder.labelTV.setVisibility(View.VISIBLE);
						titleHolder.divider.setVisibility(View.GONE);
					}
				} else {
					titleHolder.setVisibility(View.GONE);
				}
				
				if (templateTitle.icon != -1){
					Drawable icon = ContextCompat.getDrawable(mContext, templateTitle.icon);
					titleHolder.labelTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
				}
			break;
			default:
				// Unknown view types produce no cell.
				return null;
		}
		return convertView;
	}

	/**
	 * Once the base class has run its finishing step, tries to auto-open the field after the one
	 * last opened through onClick.
	 */
	@Override
	public void getViewFinished() {
		super.getViewFinished();
		this.clickNext(mTemplate, mExAttr.autoNext);
	}

	/**
	 * Rebuilds both lookup maps from itemList, reusing the existing map objects. Templates with a
	 * null name or id are left out of that map, and when two share a key the later one in the list
	 * wins.
	 */
	public void initNameIndexMap() {
		if (nameIndexMap == null) {
			nameIndexMap = new HashMap<String, ABSTemplate>();
		} else {
			nameIndexMap.clear();
		}
		if (IDIndexMap == null) {
			IDIndexMap = new HashMap<String, ABSTemplate>();
		} else {
			IDIndexMap.clear();
		}
		if (itemList != null) {
			for (ABSTemplate item : itemList) {
                if (item.name != null) {
					nameIndexMap.put(item.name, item);
				}
                if (item.id != null) {
					IDIndexMap.put(item.id, item);
				}
			}
		}
	}

	/**
	 * Only input popups are validated: the data change listener's isInvalidInput decides. With no
	 * listener or any other dialog type the input counts as matching (false).
	 */
	@Override
	public boolean inputNotMatch(ABSPopupDialog hDialog, InputTemplate inputTemplate, String text) {
		boolean flag = false;
		if (hDialog instanceof InputPopupDialog) {
			OnDataChangeListener listener = this.getOnDataChangeListener();
            if (listener != null) {
				flag = listener.isInvalidInput(this, inputTemplate, text);
			}
		}
		return flag;
	}

	public boolean isHideClearValue() {
		return hideClearValue;
	}

	public boolean isTimeTable() {
		return timeTable;
	}

	/**
	 * Same interception pattern as getColspan: the data source listener may claim the position and
	 * answer itself.
	 */
	@Override
    public boolean isVanguard(int position) {
		OnDataSourceListener refDataSource = this.getOnDataSourceListener();
		if ((refDataSource != null) && refDataSource.interceptIsVanguard(this, position)) {
			return refDataSource.isVanguard(this, position);
		}
		return super.isVanguard(position);
	}

	/**
	 * Only edit fields (text_ET) react. A listener returning true handles the click itself.
	 * Otherwise a popup is built for the template taken from the view's tag, and that template is
	 * kept in mTemplate so clickNext can continue from it once the dialog reports back.
	 */
	@Override
    public void onClick(View view) {
		if (view.getId() == R.id.text_ET) {
			TextTemplate template = (TextTemplate) view.getTag();
			OnInputClickListener listener = this.getOnInputClickListener();
			if ((listener == null) || !listener.onInputClick(this, template, view)) {
				ABSPopupDialog dialog = ABSPopupDialog.builder(mContext, mExAttr, this, template);
                if (dialog != null) {
					mTemplate = template;
					dialog.show();
				}
			}
		}
	}
	
	@Override
    public boolean onLongClick(View view) {
		// The external long-click listener is consulted only for edit fields; returning false
		// elsewhere lets normal long-press handling run.
		if (view.getId() == R.id.text_ET) {
			View.OnLongClickListener listener = this.getOnLongClickListener();
			if (listener != null) {
				return listener.onLongClick(view);
			}
		}
		return false;
	}

	@Override
    public void onTextChanged(KeyBoardEditText hTextET, ABSTemplate template) {
		// Keyboard typing writes each change straight into valueMap under id or name without
		// redrawing; the listener is notified for any template type, but only InputTemplate values
		// are stored.
		if ((valueMap != null) && (template instanceof InputTemplate)) {
            if (template.id != null) {
				valueMap.put(template.id, template.getValue());
			} else {
				valueMap.put(template.name, template.getValue());
			}
		}
		// 编辑了自定义键盘时，做出通知（数据已发生变化）
		OnDataChangeListener listener = this.getOnDataChangeListener();
        if (listener != null) {
			listener.OnDataChanged(this, template);
		}
	}

	/**
	 * Acts only on ACTION_DOWN. Non-input fields and keyboard mode 1 turn the touch into a click
	 * and return whether it was handled. Mode 16 sets the input type from the template; mode 256
	 * switches to selectable multi-line raw input and records the field for getFoucusEditText.
	 * Returning false in those two cases lets the EditText's own touch handling place the cursor
	 * and take focus.
	 */
	@Override
    public boolean onTouch(View clickView, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			EditText textET = (EditText) clickView;
			TextTemplate template = (TextTemplate) clickView.getTag();
			if (template instanceof InputTemplate) {
				if (keyboard == 1) {
					return clickView.performClick();
				} else if (keyboard == 16) {
					InputViewUtil.initInputType((InputTemplate) template, textET);
				} else if (keyboard == 256) {
					textET.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					textET.setTextIsSelectable(true);
					foucusEditText = textET;
				}
			} else {
				return clickView.performClick();
			}
		}
		return false;
	}

	@Override
    public void onDismiss(ABSPopupDialog hDialog) {
	}

	/**
	 * Called when a popup commits a new value. The template is marked edited and the validation
	 * and fetch listeners run before the map is written, then the value is stored by type. Unless
	 * OnDataChanged returns true, the list is redrawn so the hide rules and texts are recomputed
	 * from the new map.
	 */
	@Override
    public void popupDialogDataChanged(ABSPopupDialog hDialog, ABSTemplate template) {
		template.bEdit = true;

		OnDataChangeListener listener = this.getOnDataChangeListener();
        if (listener != null) {
			// The result of isDataInvalid is ignored here; popupDialogDataUnChanged uses it to
			// decide on a redraw.
			listener.isDataInvalid(this, template);
		}

		// With no valueMap nothing is stored, but the change listener is still notified and the
		// list still redrawn.
		if (valueMap != null) {
			OnFetchValueListener refFetchValue = this.getOnFetchValueListener();
            if (refFetchValue != null) {
				refFetchValue.newValue(this, template);
			}
			if (template instanceof BPTemplate) {
				BPTemplate templateBP = (BPTemplate) template;
                // A split template stores its two parts under their own code keys and skips any
                // empty code; the main id or name entry is not written.
                if (templateBP.bSplit) {
                    if (StringUtil.notEmpty(templateBP.hCode)) {
						valueMap.put(templateBP.hCode, templateBP.hBp);
					}
                    if (StringUtil.notEmpty(templateBP.lCode)) {
						valueMap.put(templateBP.lCode, templateBP.lBp);
					}
				} else {
                    if (template.id != null) {
						valueMap.put(template.id, template.getValue());
					} else {
						valueMap.put(template.name, template.getValue());
					}
				}
			} else if (template instanceof InputTemplate) {
                if (template.id != null) {
					valueMap.put(template.id, template.getValue());
				} else {
					valueMap.put(template.name, template.getValue());
				}
			} else if (template instanceof RadioTemplate) {
				if (template.id != null) {
                    // In oldTemplate mode a radio with an id may write several keys at once
                    // through toMapByValue; a null map writes nothing.
                    if (mExAttr != null && mExAttr.oldTemplate) {
						Map<String, String> map = ((RadioTemplate) template).toMapByValue();
                        if (map != null) {
							valueMap.putAll(map);
						}
					} else {
						// 对同一组的radio，也只能针对id才能更新
						valueMap.put(template.id, template.getValue());
					}
				} else {
					// A radio without id also stores its display text under textName, so fields
					// that filter by the option's name can read it.
					valueMap.put(template.name, template.getValue());
					//如果选项以名字来过滤，也需要更新它
					RadioTemplate templateRadio = (RadioTemplate) template;
                    if (templateRadio.textName != null) {
						valueMap.put(templateRadio.textName, templateRadio.text);
					}
				}
			} else if (template instanceof SpinnerTemplate) {
				// 下拉框
				String value = template.getValue();
                // A spinner with no value falls back to storing its text.
                if (value == null) {
					value = ((SpinnerTemplate) template).text;
				}
                if (template.id != null) {
					valueMap.put(template.id, value);
				} else {
					valueMap.put(template.name, value);
				}
			} else if (template instanceof SelectTemplate) {
				if (template.id != null) {
                    if (mExAttr != null && mExAttr.oldTemplate) {
						Map<String, String> map = ((SelectTemplate) template).toMapByValue();
                        if (map != null) {
							valueMap.putAll(map);
						}
					} else {
						// 对同一组的select，也只能针对id才能更新
						valueMap.put(template.id, ((SelectTemplate) template).getRealValue());
					}
				} else {
					// Selects store getRealValue rather than getValue.
					valueMap.put(template.name, ((SelectTemplate) template).getRealValue());
				}
			} else if (template instanceof ComboTemplate) {
                if (template.id != null) {
					valueMap.put(template.id, template.getValue());
				} else {
					valueMap.put(template.name, template.getValue());
				}
			} else if (template instanceof DateTemplate || template instanceof GroupTemplate) {
                if (template.id != null) {
					valueMap.put(template.id, template.getValue());
				} else {
					valueMap.put(template.name, template.getValue());
				}
			} else if (template instanceof PopTemplate) {
				// Pop templates always write through toMapByValue, with or without an id.
				Map<String, String> map = ((PopTemplate) template).toMapByValue();
                if (map != null) {
					valueMap.putAll(map);
				}
			}
		}
		// 数据已发生变化，做出通知
		OnDataChangeListener hListener = this.getOnDataChangeListener();
		boolean flag = false;
        if (hListener != null) {
			flag = hListener.OnDataChanged(this, template);
		}
        // A listener returning true takes over refreshing; otherwise notifyDataSetChanged re-runs
        // getView and with it every hide rule.
        if (!flag) {
			notifyDataSetChanged();
		}
	}

	@Override
    public void popupDialogDataUnChanged(ABSPopupDialog hDialog, ABSTemplate template) {
		// Called when a popup closes without a new value. A listener reporting invalid data
		// triggers a redraw; then, unless OnDataUnChanged returns true, clickNext moves on from
		// the field that was opened.
		boolean flag = false;
		OnDataChangeListener hListener = this.getOnDataChangeListener();
        if (hListener != null) {
			flag = hListener.isDataInvalid(this, template);
		}
        if (flag) {
			notifyDataSetChanged();
		}
		hListener = this.getOnDataChangeListener();
		flag = false;
		if (hListener != null) {
			flag = hListener.OnDataUnChanged(this, template);
		}
        if (!flag) {
			this.clickNext(mTemplate, mExAttr.autoNext);
		}
	}

	@Override
	public void popupDialogTouchDismiss(ABSPopupDialog hDialog, ABSTemplate template) {

	}
	/** 跳转下一个 **/
	private void clickNext(ABSTemplate template, int autoNext) {
        // Skips exactly once right after setValueMap, and does nothing when autoNext is 0.
        // Otherwise it walks forward from the given template, passing over hidden, non-editable,
        // readonly or non-autonext items. It stops at the first title or struct, or at an item
        // with no view under mRootView. autoNext 1 opens the first eligible edit field; any other
        // non-zero value opens only a required one.
        if (isFirstSet) {
			isFirstSet = false;
			return;
        } else if (autoNext == 0) {
			return;
		}
		List<ABSTemplate> itemList = this.getItemList();
        // The starting template must itself allow autonext, and it must be found in itemList.
        if ((mRootView == null) || (itemList == null) || (template == null) || !template.autonext) {
			return;
		}
		int start = itemList.indexOf(template);
        if (start == -1) {
			return;
		}
		int len = itemList.size();
		ABSTemplate item = null;
		View itemView = null;
		View clickView = null;
		// Cleared before searching so a later call, such as from getViewFinished, does not repeat
		// the jump.
		mTemplate = null;
		// 如果下一个是编辑框，同时属性autonext=true自动点击打开
		for (int i = start + 1; i < len; i++) {
			item = itemList.get(i);
			if (item.hide || !item.editable || !item.autonext || item.readonly) {
				continue;
			}
			// 如果是标题、结构体，直接退出
			if ((item instanceof TitleTemplate) || (item instanceof StructTemplate)) {
				return;
			}
			// Views are found by the template tag getView puts on each visible edit field; no view
			// means the item is not laid out, so the search ends. A tagged view that is not a
			// KeyBoardEditText makes the loop also step over the item after it.
			itemView = mRootView.findViewWithTag(item);
            if (itemView == null) {
				return;
            } else if (!(itemView instanceof KeyBoardEditText)) {
				// 跳过非编辑框及其后一项
				i++;
				continue;
			}
            // With autoNext 2, for example, an optional field is passed over and the search
            // continues to the next required one.
            if (autoNext == 1 || item.required) {
				clickView = itemView;
				break;
			}
		}
        if (clickView != null) {
			// performClick reaches onClick, which opens that field's popup and records it as the
			// new mTemplate, so the chain can continue after that dialog.
			clickView.performClick();
		}
	}

	/**
	 * A TemplateTemplate with relations is shown only when the map holds a non-empty value other
	 * than "[]" under relationAlias; this sets hide both ways and so overrides every earlier rule.
	 */
	private void initCustomTemplateHide(TextTemplate hTemplate) {
		if (hTemplate instanceof TemplateTemplate) {
			TemplateTemplate templateTemplate = (TemplateTemplate) hTemplate;
			if (templateTemplate.hasRelations()) {
				String value = valueMap.get(templateTemplate.relationAlias);
                hTemplate.hide = StringUtil.isEmpty(value) || StringUtil.isEquals("[]", value);
			}
		}
	}

	// 通过cascade判断隐藏 - 遍历ref_cascade，使cascade中存在ref_cascade
	private void initTemplateHideByDep(ABSTemplate hTemplate) {
		// Reads the value of the field named by cascade, splits it on commas, trims each part and
		// looks it up in depMap; if any resulting id set contains this template's id, the template
		// is shown. It never hides. Example: a cascade value "x, y" with depMap {"y": {this id}}
		// shows the template.
		if ((hTemplate != null) && !StringUtil.isEmpty(hTemplate.cascade) && (valueMap != null) && (depMap != null)) {
			String dep = valueMap.get(hTemplate.cascade);
            if (StringUtil.isEmpty(dep)) {
                return;
            }
			boolean flag = false;
			String[] refs = dep.split(",");
			Set<String> refCascades = null;
			for (String key : refs) {
				key = key.trim();
				refCascades = depMap.get(key);
                if ((refCascades == null) || refCascades.isEmpty()) {
					continue;
				}
				if (refCascades.contains(hTemplate.id)) {
					flag = true;
					break;
				}
			}
            if (flag) {
				hTemplate.hide = false;
			}
		}
	}

	// 通过名字找到的 ABSTemplate 判断是否需要隐藏
	private void initTemplateHideByDepMap(ABSTemplate hTemplate) {
		// Value-list rule over depends (field key to accepted values). If no named field is a
		// known, visible template in the index, the template is hidden. Otherwise each visible
		// dependency with a non-empty accepted list has its map value normalized by
		// SelectTemplate.toNorValue and split on commas; the first part found in an accepted list
		// shows the template. When nothing matches, hide keeps its earlier state.
		if ((hTemplate != null) && (hTemplate.depends != null) && !hTemplate.depends.isEmpty() && (valueMap != null)) {
			// 用于记录是否全部不显示-全部不显示为真
			boolean flag = true;
			Set<String> nameSet = hTemplate.depends.keySet();
			// Dependencies are looked up by id, with the same keys used to read valueMap below.
			HashMap<String, ABSTemplate> refIndexMap = allIDIndexMap != null ? allIDIndexMap : IDIndexMap;

			//先判断是否全部不显示
			for (String name : nameSet) {
                if ((refIndexMap.get(name) != null) && !refIndexMap.get(name).hide) {
					flag = false;
                    break;
				}
			}
            if (flag) {
				hTemplate.hide = true;
				return;
			}
			for (String name : nameSet) {
				ArrayList<String> itemValues = hTemplate.depends.get(name);
				String value = valueMap.get(name);
				//去除本身不显示的值
                if ((refIndexMap.get(name) != null) && refIndexMap.get(name).hide) {
					continue;
				}
                if ((itemValues == null) || itemValues.isEmpty()) {
					continue;
				}
				// 如果依赖的数组中的其中一个的值匹配，直接设为可见并退出
				flag = false;
                // A dependency with no stored value cannot match, and the next one is tried.
                if (value == null) {
					continue;
				}
				value = SelectTemplate.toNorValue(value);
				// For example, a normalized value "1,3" splits into "1" and "3", and an accepted
				// list holding "3" shows the template.
				String[] values = value.split(",");
				for (String item : values) {
                    if (itemValues.contains(item)) {
						flag = true;
						break;
					}
				}
                if (flag) {
					hTemplate.hide = false;
					return;
				}
			}
		}
	}

	// 通过正则表达式控制Template的显隐性
	private void initTemplateHideByRegex(ABSTemplate hTemplate) {
		// Each comma-separated pattern in regex is searched with find, so a partial match is
		// enough, in the value of the cascade field; any hit shows the template, and this rule
		// never hides. Because of the split a pattern cannot contain a comma. An invalid pattern
		// stops the loop, is printed, and only earlier hits count. Example: patterns "^1$,^2" with
		// value "23" fail then match, so the template shows.
		if ((hTemplate != null) && !StringUtil.isEmpty(hTemplate.cascade) && !StringUtil.isEmpty(hTemplate.regex) && (valueMap != null) && !valueMap.isEmpty()) {
			String dep = valueMap.get(hTemplate.cascade);
            if (StringUtil.isEmpty(dep)) {
                return;
            }
			boolean flag = false;
			try {
				Pattern p = null;
				Matcher m = null;
				String[] regexs = hTemplate.regex.split(",");
				for (String regex : regexs) {
                    if (StringUtil.notEmpty(regex)) {
						p = Pattern.compile(regex);
						m = p.matcher(dep);
                        if (m.find()) {
							flag = true;
							break;
						}
					}
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
            if (flag) {
				hTemplate.hide = false;
			}
		}
	}

	// 通过交叉项控制Template的显隐性
	private void initTemplateHideBySenior(ABSTemplate hTemplate) {
        // Shows the template when SeniorUtil.isMatch accepts its seniorDepend against the map; a
        // non-match leaves hide unchanged.
        if ((hTemplate != null) && (hTemplate.seniorDepend != null) && !hTemplate.seniorDepend.isEmpty() && (valueMap != null)) {
			boolean hasDep = SeniorUtil.isMatch(hTemplate.seniorDepend, valueMap);

			if (hasDep) {
				hTemplate.hide = false;
			}
		}
	}

	/**
	 * Stores the caller's map itself; initTemplateHideByDepMap reads it directly on every text
	 * cell.
	 */
	public void setAllIDIndexMap(HashMap<String, ABSTemplate> allIDIndexMap) {
		this.allIDIndexMap = allIDIndexMap;
	}
	
	/**
	 * Stores the caller's map itself; initTemplateHideByDep reads it on text and struct cells.
	 */
	public void setDepMap(HashMap<String, Set<String>> depMap) {
		this.depMap = depMap;
	}

	/**
	 * Turning this off keeps the values of hidden text fields and disables the radio default fill
	 * in getView; hidden struct values are still removed.
	 */
	public void setHideClearValue(boolean hideClearValue) {
		this.hideClearValue = hideClearValue;
	}

	/** 依次为模板列表赋数据源 **/
	public void setItemList(List<ABSTemplate> itemList) {
		// The index maps are rebuilt only here, so adding or removing items in the same list later
		// is not reflected until initNameIndexMap runs again.
		this.itemList = itemList;
		initNameIndexMap();
	}

	/** 设置输入类型 **/
	public void setKeyboard(int keyboard) {
		// Each getView reads it when wiring a field, and onTouch reads it on every touch, so cells
		// already bound keep their listeners until redrawn.
		this.keyboard = keyboard;
	}

	public void setMode(int mode) {
		// Cells already bound keep their visibility and editable state until getView runs again.
		this.mode = mode;
	}

	/** 数据变更时的监听器，数据源可能发生变化 **/
	public void setOnDataChangeListener(OnDataChangeListener refDataChange) {
		// Its return values steer redraws and auto-advance in the popup callbacks.
		this.refDataChange = refDataChange;
	}

	public void setOnDataSourceListener(OnDataSourceListener refDataSource) {
		this.refDataSource = refDataSource;
	}

	/** 输入控件被点击的监听器 **/
	public void setOnInputClickListener(OnInputClickListener refInputClick) {
		// Returning true from its onInputClick suppresses the built-in popup.
		this.refInputClick = refInputClick;
	}

	/**
	 * Consulted both when texts are displayed and after a popup edit.
	 */
	public void setOnFetchValueListener(OnFetchValueListener refFetchValue) {
		this.refFetchValue = refFetchValue;
	}
	
	public void setOnLongClickListener(View.OnLongClickListener refLongClick) {
		this.refLongClick = refLongClick;
	}

	/**
	 * When on, required stars show in every mode, not just mode 1.
	 */
	public void setTimeTable(boolean timeTable) {
		this.timeTable = timeTable;
	}

	/** 设置用于接收数据的Map **/
	public void setValueMap(HashMap<String, String> valueMap) {
		// Stores the caller's map itself, so every edit made through this adapter is visible to
		// the caller.
		this.valueMap = valueMap;
		// Makes the next clickNext call a no-op, so refilling the form does not auto-open a field.
		isFirstSet = true;
	}
}

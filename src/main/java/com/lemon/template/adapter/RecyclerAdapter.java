/*
 * Binds a list of form templates to RecyclerView rows of three kinds (titles, text fields and
 * struct fields) and keeps a shared string map of field values keyed by template id, or by name
 * when the id is null. Each bind reads that map to fill a row and decides visibility from the
 * template's show bitmask against the current mode, together with cascade rules taken from a
 * dependency map and from regexes. Each bind also removes the values of hidden text and struct
 * fields from the map. Edits arrive either from popup dialogs through the dialog delegate
 * callbacks or from inline typing through the text-watcher callback, and both paths write the map
 * and notify the data-change listener. Dialog results then rebind every row and may open the next
 * field after a delay. Replacing the list through setItemList also rebuilds the name and id
 * indexes.
 */
package com.lemon.template.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.lemon.template.ABSTemplate;
import com.lemon.template.DateTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.PopTemplate;
import com.lemon.template.R;
import com.lemon.template.RadioTemplate;
import com.lemon.template.SelectTemplate;
import com.lemon.template.StructTemplate;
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
import com.lemon.template.impl.OnInputClickListener;
import com.lemon.template.util.InputViewUtil;
import com.lemon.template.view.KeyBoardEditText;
import com.lemon.template.watcher.KeyBoardTextWatcher;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnTouchListener, View.OnClickListener, ABSPopupDialogDelegate, KeyBoardEditText.OnTextWatcherListener {
    /**
     * TYPE_TEXT doubles as the default for mode, so a fresh adapter shows only templates whose
     * show bitmask contains 0x10.
     */
    public final static int TYPE_TEXT = 0x10;
    public final static int TYPE_TITLE = 1;
    public final static int TYPE_STRUCT = 1 << 8;
    /**
     * Field values keyed by template id, falling back to name; onBindViewHolder creates it lazily,
     * so it may be the caller's map or one owned by the adapter.
     */
    private HashMap<String, String> valueMap;
    /**
     * Keyed by a value of a cascade field; each JSONObject's keys are the ids of templates that
     * become visible when the cascade field holds that value.
     */
    protected HashMap<String, JSONObject> depMap = null;
    protected Context mContext;
    protected ExAttr mExAttr;
    protected List<ABSTemplate> itemList = null;
    private OnDataChangeListener refDataChange = null;
    private OnInputClickListener refInputClick = null;

    /**
     * Bitmask compared against each template's show and extraMode; only mode 1 turns on required
     * stars, editable backgrounds and click handling.
     */
    private int mode = TYPE_TEXT;

    /**
     * Input mode for InputTemplate rows: 1 sends taps to a popup dialog, 16 applies the template's
     * own input type inline, and 0x100 allows raw multi-line inline input.
     */
    private int keyboard = 1;

    private HashMap<String, ABSTemplate> nameIndexMap = null;

    private HashMap<String, ABSTemplate> IDIndexMap = null;

    /**
     * Last EditText prepared in keyboard mode 0x100, exposed through getFoucusEditText while it
     * still has focus.
     */
    private EditText foucusEditText = null;

    /**
     * The RecyclerView passed to onCreateViewHolder, kept so clickNext can search its children by
     * tag.
     */
    private View mRootView = null;

    public RecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        // ExAttr built from the context alone supplies the styling values read on every bind and
        // the autoNext setting.
        mExAttr = new ExAttr(mContext);
    }

    public RecyclerAdapter(Context mContext, AttributeSet set, int defStyleAttr, int defStyleRes) {
        this.mContext = mContext;
        // This ExAttr also receives the adapter and the XML attribute set, so styling can come
        // from layout attributes.
        mExAttr = new ExAttr(this, mContext, set, defStyleAttr, defStyleRes);
    }

    private OnDataChangeListener getOnDataChangeListener() {
        return refDataChange;
    }

    private OnInputClickListener getOnInputClickListener() {
        return refInputClick;
    }

    /**
     * Can only clear hide, never set it. The value of the cascade field is split on commas, and
     * each trimmed part selects a depMap entry; the template is shown if any entry has its id as a
     * key. Example: cascade "type", valueMap type = "a, b", and depMap "b" = {"x":...}; a template
     * with id "x" gets hide = false.
     */
    private void initTemplateHideByDep(ABSTemplate absTemplate) {
        if (absTemplate == null || StringUtil.isEmpty(absTemplate.cascade) || valueMap == null || depMap == null)
            return;
        String valueStr = valueMap.get(absTemplate.cascade);
        if (StringUtil.isEmpty(valueStr))
            return;
        boolean hide = true;
        String[] valueArry = valueStr.split(",");
        for (String value : valueArry) {
            // Trimming lets values written as "a, b" match depMap keys without spaces.
            JSONObject temp = depMap.get(value.trim());
            if (temp == null || temp.isEmpty())
                continue;
            if (temp.containsKey(absTemplate.id)) {
                hide = false;
                break;
            }
        }
        if (!hide) {
            absTemplate.hide = false;
        }
    }

    /**
     * Also only clears hide: each non-empty comma-separated regex is searched within the cascade
     * field's value, and the first match makes the template visible. Any exception thrown while
     * compiling or matching leaves hide as it was.
     */
    private void initTemplateHideByRegex(ABSTemplate absTemplate) {
        if (absTemplate != null && !StringUtil.isEmpty(absTemplate.cascade) && !StringUtil.isEmpty(absTemplate.regex) && valueMap != null && !valueMap.isEmpty()) {
            String valueStr = valueMap.get(absTemplate.cascade);
            if (StringUtil.isEmpty(valueStr))
                return;
            boolean hide = false;
            try {
                String[] regexes = absTemplate.regex.split(",");
                for (String regexe : regexes) {
                    if (StringUtil.notEmpty(regexe)) {
                        Pattern pattern = Pattern.compile(regexe);
                        Matcher matcher = pattern.matcher(valueStr);
                        // find() matches a part of the value, so the regex "^1" matches the value
                        // "12".
                        if (matcher.find()) {
                            hide = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
            if (hide) {
                absTemplate.hide = false;
            }
        }
    }

    public HashMap<String, JSONObject> getDepMap() {
        return depMap;
    }

    public ExAttr getExAttr() {
        return mExAttr;
    }

    /**
     * Returns null unless keyboard is 0x100 and the EditText prepared in onTouch still holds
     * focus, so callers can only get the field currently being typed into.
     */
    public EditText getFoucusEditText() {
        if (keyboard == 0x100) {
            if (foucusEditText != null && foucusEditText.isFocused()) {
                return foucusEditText;
            }
        }
        return null;
    }

    /**
     * Auto-advance after a field is committed. The next list item's view is looked up by tag 200
     * ms later, once the rebind from notifyDataSetChanged has had time to run. A KeyBoardEditText
     * is clicked, which opens its popup, when autoNext is 1 or the item is required. Any other
     * found view is skipped by recursing, which adds another 200 ms per skipped item. autoNext 0,
     * a missing template, the end of the list or a view not found each stop the chain.
     */
    private void clickNext(final ABSTemplate absTemplate, final int autoNext) {
        if (mRootView == null || itemList == null || absTemplate == null || autoNext == 0)
            return;
        int index = itemList.indexOf(absTemplate);
        if (index == -1)
            return;
        index++;
        if (itemList.size() > index) {
            final ABSTemplate temp = itemList.get(index);
            if (temp == null)
                return;
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = mRootView.findViewWithTag(temp);
                    if (view != null) {
                        // With autoNext values other than 1, optional fields are passed over and
                        // only required ones are opened.
                        if (view instanceof KeyBoardEditText && (autoNext == 1 || temp.required)) {
                            view.performClick();
                            return;
                        }
                        clickNext(temp, autoNext);
                    }
                }
            }, 200);
        }
    }

    @Override
    public long getItemId(int position) {
        if (itemList != null && itemList.size() > position && position >= 0) {
            ABSTemplate absTemplate = itemList.get(position);
            // The id comes from the template object, not the position, so it follows the template
            // if the list is reordered.
            return absTemplate.hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (itemList != null && itemList.size() > position && position >= 0) {
            ABSTemplate absTemplate = itemList.get(position);
            // Checks run in this order, so a template that is an instance of more than one of
            // these classes takes the first matching type.
            if (absTemplate instanceof TitleTemplate) {
                return TYPE_TITLE;
            } else if (absTemplate instanceof TextTemplate) {
                return TYPE_TEXT;
            } else if (absTemplate instanceof StructTemplate) {
                return TYPE_STRUCT;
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
     * Rebuilds both indexes from the current list, reusing the maps when they exist. Templates
     * with a null name or id are left out of that index. When two templates share a key, the later
     * one in the list wins.
     */
    public void initNameIndexMap() {
        if (nameIndexMap == null)
            nameIndexMap = new HashMap();
        else
            nameIndexMap.clear();
        if (IDIndexMap == null)
            IDIndexMap = new HashMap();
        else
            IDIndexMap.clear();
        if (itemList != null) {
            for (ABSTemplate absTemplate : itemList) {
                if (absTemplate.name != null) {
                    nameIndexMap.put(absTemplate.name, absTemplate);
                }
                if (absTemplate.id != null) {
                    IDIndexMap.put(absTemplate.id, absTemplate);
                }
            }
        }
    }

    @Override
    public boolean inputNotMatch(ABSPopupDialog dialog, InputTemplate absTemplate, String value) {
        OnDataChangeListener listener = getOnDataChangeListener();
        if (dialog instanceof InputPopupDialog && listener != null) {
            return listener.isInvalidInput(this, absTemplate, value);
        } else
            return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update does a full rebind.
        onBindViewHolder(holder, position);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the value field of a row is handled. The listener can return true to take over the
        // tap; otherwise ABSPopupDialog.builder picks a dialog for the template, and a null result
        // means no popup is shown.
        if (viewId == R.id.text_ET) {
            TextTemplate textTemplate = (TextTemplate) view.getTag();
            OnInputClickListener listener = getOnInputClickListener();
            if (listener == null || !listener.onInputClick(this, textTemplate, view)) {
                ABSPopupDialog absPopupDialog = ABSPopupDialog.builder(mContext, mExAttr, this, textTemplate);
                if (absPopupDialog != null) {
                    absPopupDialog.show();
                }
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten on each holder creation, but it is always the same RecyclerView for this
        // adapter's rows.
        mRootView = parent;
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                view = ViewUtil.inflate(mContext, R.layout.template_cell_title, parent, false);
                holder = new TitleHolder(view);
                break;
            case TYPE_TEXT:
                view = ViewUtil.inflate(mContext, R.layout.template_cell_text, parent, false);
                holder = new TextHolder(view);
                break;
            case TYPE_STRUCT:
                view = ViewUtil.inflate(mContext, R.layout.template_cell_struct, parent, false);
                holder = new StructHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onTextChanged(KeyBoardEditText editText, ABSTemplate absTemplate) {
        // Only inline-typed InputTemplate values reach valueMap here, but the listener is told
        // about any template.
        if (valueMap != null && absTemplate instanceof InputTemplate) {
            if (absTemplate.id != null)
                valueMap.put(absTemplate.id, absTemplate.getValue());
            else
                valueMap.put(absTemplate.name, absTemplate.getValue());
        }
        OnDataChangeListener listener = getOnDataChangeListener();
        if (listener != null)
            listener.OnDataChanged(this, absTemplate);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled, and every other action returns false so the EditText's own
        // handling continues.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final EditText textET = (EditText) view;
            TextTemplate textTemplate = (TextTemplate) view.getTag();
            // Returning false for inline keyboard modes lets the EditText take focus and show its
            // cursor instead of opening a popup. A keyboard value other than 1, 16 or 0x100 also
            // returns false, with no setup.
            if (textTemplate instanceof InputTemplate) {
                if (keyboard != 1) {
                    switch (keyboard) {
                        case 16:
                            InputViewUtil.initInputType((InputTemplate) textTemplate, textET);
                            break;
                        case 0x100:
                            // Raw input type changes the keyboard without reformatting the text
                            // already shown, and selectable text lets the user move the cursor
                            // inside it.
                            textET.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            textET.setTextIsSelectable(true);
                            foucusEditText = textET;
                            break;
                    }
                    return false;
                }
            }
            // performClick routes to onClick, which opens the popup for this row.
            return view.performClick();
        }
        return false;
    }

    /**
     * In a StaggeredGridLayoutManager, a row spans all columns when it is a title or struct, an
     * input whose lenth is at least 100, or a select with more than 10 items. The template is read
     * at the holder's layout position, and positions outside the list are
     * left untouched.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            int index = holder.getLayoutPosition();
            if (itemList != null && itemList.size() > index && index >= 0) {
                ABSTemplate absTemplate = itemList.get(index);
                boolean fullSpan = false;
                if (absTemplate instanceof TitleTemplate || absTemplate instanceof StructTemplate) {
                    fullSpan = true;
                } else if (absTemplate instanceof InputTemplate) {
                    if (StringUtil.toInt(((InputTemplate) absTemplate).lenth) >= 100) {
                        fullSpan = true;
                    }
                } else if (absTemplate instanceof SelectTemplate) {
                    List<SelectItem> items = ((SelectTemplate) absTemplate).items;
                    if (items != null && items.size() > 10) {
                        fullSpan = true;
                    }
                }
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
            }
        }

    }

    @Override
    public void onDismiss(ABSPopupDialog dialog) {

    }

    @Override
    public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate absTemplate) {
        // Values go under the id, falling back to name, for each single-value template type. Other
        // template types are not written to the map, but the listener is still notified below.
        if (valueMap != null) {
            if (absTemplate instanceof InputTemplate) {
                if (absTemplate.id != null)
                    valueMap.put(absTemplate.id, absTemplate.getValue());
                else
                    valueMap.put(absTemplate.name, absTemplate.getValue());
            } else if (absTemplate instanceof RadioTemplate) {
                if (absTemplate.id != null)
                    valueMap.put(absTemplate.id, absTemplate.getValue());
                else {
                    // A radio without an id also stores its display text under textName, when set,
                    // so both code and label reach the map.
                    valueMap.put(absTemplate.name, absTemplate.getValue());
                    //radio text value to valueMap
                    if (((RadioTemplate) absTemplate).textName != null)
                        valueMap.put(((RadioTemplate) absTemplate).textName, ((RadioTemplate) absTemplate).text);
                }
            } else if (absTemplate instanceof SelectTemplate) {
                if (absTemplate.id != null)
                    valueMap.put(absTemplate.id, absTemplate.getValue());
                else
                    valueMap.put(absTemplate.name, absTemplate.getValue());
            } else if (absTemplate instanceof DateTemplate) {
                if (absTemplate.id != null)
                    valueMap.put(absTemplate.id, absTemplate.getValue());
                else
                    valueMap.put(absTemplate.name, absTemplate.getValue());
            } else if (absTemplate instanceof PopTemplate) {
                // A PopTemplate can produce several keys at once, and these are merged over
                // existing entries.
                Map<String, String> map = ((PopTemplate) absTemplate).toMapByValue();
                if (map != null) {
                    valueMap.putAll(map);
                }
            }
        }
        OnDataChangeListener listener = getOnDataChangeListener();
        if (listener != null) {
            listener.OnDataChanged(this, absTemplate);
        }
        // A full rebind is needed because a changed value can show or hide other rows through
        // cascade rules, and the hidden rows' values are then removed from valueMap.
        notifyDataSetChanged();
        clickNext(absTemplate, mExAttr.autoNext);
    }

    @Override
    public void popupDialogDataUnChanged(ABSPopupDialog dialog, ABSTemplate absTemplate) {
        OnDataChangeListener listener = getOnDataChangeListener();
        if (listener != null) {
            listener.OnDataUnChanged(this, absTemplate);
        }
        // Even an unchanged result advances to the next field, but without a rebind since nothing
        // in valueMap changed.
        clickNext(absTemplate, mExAttr.autoNext);
    }

    @Override
    public void popupDialogTouchDismiss(ABSPopupDialog dialog, ABSTemplate absTemplate) {

    }

    public void setDepMap(HashMap<String, JSONObject> depMap) {
        this.depMap = depMap;
    }

    public void setItemList(List<ABSTemplate> itemList) {
        // The list is kept by reference, and the indexes are rebuilt at once; no notify is sent,
        // so the caller must refresh the view.
        this.itemList = itemList;
        initNameIndexMap();
    }

    public void setKeyboard(int keyboard) {
        this.keyboard = keyboard;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.refDataChange = listener;
    }

    public void setOnInputClickListener(OnInputClickListener listener) {
        this.refInputClick = listener;
    }

    public void setValueMap(HashMap<String, String> valueMap) {
        // The map is stored by reference, so later edits are written into the caller's own map.
        this.valueMap = valueMap;
    }

    @Override
    public int getItemCount() {
        if (itemList != null)
            return itemList.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class created for the same type in onCreateViewHolder.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                TitleHolder titleHolder = (TitleHolder) holder;
                TitleTemplate titleTemplate;
                titleTemplate = (TitleTemplate) itemList.get(position);
                // Child templates start hidden on every bind, and the cascade checks below may
                // then show them again.
                if (titleTemplate.isChild)
                    titleTemplate.hide = true;
                initTemplateHideByDep(titleTemplate);
                initTemplateHideByRegex(titleTemplate);
                titleHolder.layout.setBackgroundColor(mExAttr.attr_cell_background);
                // Indent grows with level: with cell padding 20 and level 2, the left padding is
                // 40.
                titleHolder.layout.setPadding(mExAttr.attr_cell_padding * titleTemplate.level, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleHolder.labelTV.getLayoutParams();
                layoutParams.setMargins(mExAttr.attr_title_marginLeft, 0, mExAttr.attr_title_marginRight, 0);
                titleHolder.labelTV.setLayoutParams(layoutParams);
                titleHolder.labelTV.setBackgroundResource(mExAttr.attr_title_background);
                titleHolder.labelTV.setTextSize(mExAttr.attr_title_textSize);
                titleHolder.labelTV.setTextColor(mExAttr.attr_title_textColor);
                titleHolder.divider.setBackgroundResource(mExAttr.attr_title_background);
                // Visible only if show contains every bit of mode: with mode 1, show 3 (3 & 1 = 1)
                // is shown, while show 2 (2 & 1 = 0) is hidden.
                if ((titleTemplate.show & mode) != mode || titleTemplate.hide) {
                    titleHolder.setVisibility(View.GONE);
                } else {
                    titleHolder.setVisibility(View.VISIBLE);
                    titleHolder.labelTV.setText(titleTemplate.label);
                    titleHolder.labelTV.getPaint().setFakeBoldText(true);
                    // A title with no label is drawn as a divider line instead.
                    if (!StringUtil.isEmpty(titleTemplate.label)) {
                        titleHolder.labelTV.setVisibility(View.VISIBLE);
                        titleHolder.divider.setVisibility(View.GONE);
                    } else {
                        titleHolder.labelTV.setVisibility(View.GONE);
                        titleHolder.divider.setVisibility(View.VISIBLE);
                    }
                }
                int drawable = titleTemplate.icon;
                // -1 means no icon. The drawable is cleared explicitly because recycled holders
                // may still carry the previous icon.
                if (drawable != -1) {
                    Drawable drawable1 = ContextCompat.getDrawable(mContext, drawable);
                    titleHolder.labelTV.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                } else {
                    titleHolder.labelTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            case TYPE_TEXT:
                TextHolder textHolder = (TextHolder) holder;
                TextTemplate textTemplate = (TextTemplate) itemList.get(position);
                // A null template leaves the holder showing whatever it was bound to before.
                if (textTemplate == null)
                    return;
                if (textTemplate.isChild)
                    textTemplate.hide = true;
                initTemplateHideByDep(textTemplate);
                initTemplateHideByRegex(textTemplate);
                // Hidden fields drop their value, so data from a branch the cascade turned off
                // does not remain in the map.
                if (textTemplate.hide && valueMap != null) {
                    valueMap.remove(textTemplate.id != null ? textTemplate.id : textTemplate.name);
                }
                textHolder.layout.setBackgroundColor(mExAttr.attr_cell_background);
                textHolder.layout.setPadding(mExAttr.attr_cell_padding * textTemplate.section, 0, 0, 0);
                layoutParams = (LinearLayout.LayoutParams) textHolder.content.getLayoutParams();
                layoutParams.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
                textHolder.content.setLayoutParams(layoutParams);
                layoutParams = (LinearLayout.LayoutParams) textHolder.lineImg.getLayoutParams();
                layoutParams.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
                textHolder.lineImg.setLayoutParams(layoutParams);
                textHolder.lineImg.setBackgroundColor(mExAttr.attr_cell_seperator);
                textHolder.starTV.setTextSize(mExAttr.attr_left_textSize + 2);
                textHolder.nameTV.setTextSize(mExAttr.attr_left_textSize);
                if (textTemplate.timeNode) {
                    textHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight2);
                    // Bold is used only when the highlight color differs from the normal label
                    // color, so the highlight still shows when both colors are equal.
                    if (mExAttr.attr_left_textColorLight2 != mExAttr.attr_left_textColor)
                        textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    else
                        textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (textTemplate.highlight) {
                    textHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight);
                    if (mExAttr.attr_left_textColorLight != mExAttr.attr_left_textColor)
                        textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    else
                        textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    textHolder.nameTV.setTextColor(mExAttr.attr_left_textColor);
                    textHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                textHolder.nameTV.setMinLines(mExAttr.attr_left_minLines);
                textHolder.nameTV.setMinEms(mExAttr.minEms);
                textHolder.nameTV.setMaxEms(mExAttr.maxEms);
                layoutParams = (LinearLayout.LayoutParams) textHolder.textVG.getLayoutParams();
                layoutParams.setMargins(0, mExAttr.attr_right_marginTop, 0, mExAttr.attr_right_marginBottom);
                textHolder.textVG.setLayoutParams(layoutParams);
                textHolder.textET.setTextSize(mExAttr.attr_right_textSize);
                textHolder.textET.setTextColor(mExAttr.attr_right_textColor);
                textHolder.textET.setMinLines(mExAttr.attr_right_minLines);
                textHolder.unitTV.setTextSize(mExAttr.attr_right_textSize);
                textHolder.unitTV.setTextColor(mExAttr.attr_right_textColor);
                if ((textTemplate.show & mode) != mode || textTemplate.hide) {
                    textHolder.setVisibility(View.GONE);
                } else {
                    textHolder.setVisibility(View.VISIBLE);
                    textHolder.nameTV.setText(textTemplate.label);
                    if (textTemplate.required && this.mode == 1) {
                        textHolder.starTV.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the star's width, so labels stay aligned whether or not
                        // a field is required.
                        textHolder.starTV.setVisibility(View.INVISIBLE);
                    }
                    // The extra view is shown only when extraMode contains every bit of the
                    // current mode, using the same test as show.
                    if (textTemplate.hasExtra && (textTemplate.extraMode & this.mode) == this.mode) {
                        textHolder.viewGroup.setVisibility(View.VISIBLE);
                        if (textTemplate.extraView != null) {
                            textHolder.viewGroup.removeAllViews();
                            // The same extra view may still be attached to another recycled row,
                            // and a View can have only one parent. removeAllViews clears every
                            // child of that old parent, not just this view.
                            ViewGroup parent = (ViewGroup) textTemplate.extraView.getParent();
                            if (parent != null) {
                                parent.removeAllViews();
                            }
                            textHolder.viewGroup.addView(textTemplate.extraView);
                        }
                    } else {
                        textHolder.viewGroup.setVisibility(View.GONE);
                        textHolder.viewGroup.removeAllViews();
                    }
                    if (textTemplate.hint != null) {
                        textHolder.textET.setHint(textTemplate.hint);
                    } else {
                        textHolder.textET.setHint(null);
                    }
                    if (valueMap == null)
                        valueMap = new HashMap<>();
                    // The template's value is reloaded from the map on every bind, so the map, not
                    // the template, holds the current value.
                    if (textTemplate.id != null)
                        textTemplate.setValue(valueMap.get(textTemplate.id));
                    else
                        textTemplate.setValue(valueMap.get(textTemplate.name));
                    // The text is cleared first so that a template whose getTextByValue returns
                    // null shows an empty field instead of stale text.
                    textTemplate.text = null;
                    if (textTemplate instanceof RadioTemplate) {
                        // Radio and select templates with an id and no direct value try to rebuild
                        // their value from other map entries. A PopTemplate always does this,
                        // since it spans several keys.
                        if (textTemplate.id != null && StringUtil.isEmpty(textTemplate.getValue())) {
                            ((RadioTemplate) textTemplate).initValueByMap(valueMap);
                        }
                    } else if (textTemplate instanceof SelectTemplate) {
                        if (textTemplate.id != null && StringUtil.isEmpty(textTemplate.getValue())) {
                            ((SelectTemplate) textTemplate).initValueByMap(valueMap);
                        }
                    } else if (textTemplate instanceof PopTemplate) {
                        ((PopTemplate) textTemplate).initValueByMap(valueMap);
                    }
                    // The display text is derived from the value (for example, an option code to
                    // its label), and a unit suffix is shown only for input and radio templates
                    // that have text.
                    String text = textTemplate.getTextByValue(textTemplate.getValue());
                    textTemplate.text = text;
                    if (textTemplate.text != null) {
                        textHolder.textET.setText(textTemplate.text);
                        if (textTemplate instanceof InputTemplate) {
                            String unit = ((InputTemplate) textTemplate).unit;
                            if (unit != null) {
                                textHolder.unitTV.setText(unit);
                            } else {
                                textHolder.unitTV.setText("");
                            }
                        } else if (textTemplate instanceof RadioTemplate) {
                            String unit = ((RadioTemplate) textTemplate).unit;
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
                    // The tag links the field to its template for onClick, onTouch and the lookup
                    // in clickNext.
                    textHolder.textET.setTag(textTemplate);
                    if (this.mode == 1 && textTemplate.editable) {
                        textHolder.textVG.setBackgroundResource(mExAttr.attr_right_background);
                        // Inline typing is used only for InputTemplate when keyboard is not 1.
                        // Every other editable row opens a popup on click instead.
                        if (textTemplate instanceof InputTemplate && keyboard != 1) {
                            textHolder.textET.setCursorVisible(true);
                            textHolder.textET.setFocusableInTouchMode(true);
                            // The watcher reports each change back through onTextChanged, which
                            // writes valueMap.
                            KeyBoardTextWatcher keyBoardTextWatcher = new KeyBoardTextWatcher(textHolder.textET, textHolder.unitTV, this);
                            textHolder.textET.addTextChangedListener(keyBoardTextWatcher);
                            textHolder.textET.setOnTouchListener(this);
                            textHolder.textET.setOnClickListener(null);
                        } else {
                            textHolder.textET.setCursorVisible(false);
                            textHolder.textET.setFocusableInTouchMode(false);
                            textHolder.textET.setOnTouchListener(null);
                            textHolder.textET.setOnClickListener(this);
                        }
                        if (textTemplate instanceof InputTemplate) {
                            // The trailing icon marks the kind of editor a tap will open.
                            textHolder.setRightDrawable(mContext, R.mipmap.input);
                        } else if (textTemplate instanceof RadioTemplate) {
                            textHolder.setRightDrawable(mContext, R.mipmap.radio);
                        } else if (textTemplate instanceof SelectTemplate) {
                            textHolder.setRightDrawable(mContext, R.mipmap.select);
                        } else if (textTemplate instanceof DateTemplate) {
                            textHolder.setRightDrawable(mContext, R.mipmap.date);
                        }
                    } else {
                        // Read-only rows, or any mode other than 1, get no background, no cursor,
                        // no listeners and no trailing icon.
                        textHolder.textVG.setBackgroundResource(0);
                        textHolder.textET.setCursorVisible(false);
                        textHolder.textET.setFocusableInTouchMode(false);
                        textHolder.textET.setOnTouchListener(null);
                        textHolder.textET.setOnClickListener(null);
                        textHolder.setRightDrawable(mContext, 0);
                    }
                }
                break;
            case TYPE_STRUCT:
                StructHolder structHolder = (StructHolder) holder;
                StructTemplate structTemplate = (StructTemplate) itemList.get(position);
                if (structTemplate == null)
                    return;
                if (structTemplate.isChild)
                    structTemplate.hide = true;
                initTemplateHideByDep(structTemplate);
                initTemplateHideByRegex(structTemplate);
                if (structTemplate.hide && valueMap != null) {
                    valueMap.remove(structTemplate.id != null ? structTemplate.id : structTemplate.name);
                }
                structHolder.layout.setBackgroundColor(mExAttr.attr_cell_background);
                structHolder.layout.setPadding(mExAttr.attr_cell_padding * structTemplate.section, 0, 0, 0);
                layoutParams = (LinearLayout.LayoutParams) structHolder.content.getLayoutParams();
                layoutParams.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
                structHolder.content.setLayoutParams(layoutParams);
                layoutParams = (LinearLayout.LayoutParams) structHolder.lineImg.getLayoutParams();
                layoutParams.setMargins(mExAttr.attr_content_marginLeft, 0, mExAttr.attr_content_marginRight, 0);
                structHolder.lineImg.setLayoutParams(layoutParams);
                structHolder.lineImg.setBackgroundColor(mExAttr.attr_cell_seperator);
                structHolder.starTV.setTextSize(mExAttr.attr_left_textSize + 2);
                structHolder.nameTV.setTextSize(mExAttr.attr_left_textSize);
                // Unlike text rows, struct labels turn bold for timeNode or highlight whatever the
                // colors are.
                if (structTemplate.timeNode) {
                    structHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight2);
                    structHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (structTemplate.highlight) {
                    structHolder.nameTV.setTextColor(mExAttr.attr_left_textColorLight);
                    structHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    structHolder.nameTV.setTextColor(mExAttr.attr_left_textColor);
                    structHolder.nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                structHolder.nameTV.setMinLines(mExAttr.attr_left_minLines);
                layoutParams = (LinearLayout.LayoutParams) structHolder.textVG.getLayoutParams();
                layoutParams.setMargins(0, mExAttr.attr_right_marginTop, 0, mExAttr.attr_right_marginBottom);
                structHolder.textVG.setLayoutParams(layoutParams);
                structHolder.textET.setTextSize(mExAttr.attr_right_textSize);
                structHolder.textET.setTextColor(mExAttr.attr_right_textColor);
                structHolder.textET.setMinLines(mExAttr.attr_right_minLines);
                if ((structTemplate.show & mode) != mode || structTemplate.hide) {
                    structHolder.setVisibility(View.GONE);
                } else {
                    structHolder.setVisibility(View.VISIBLE);
                    structHolder.nameTV.setText(structTemplate.label);
                    if (structTemplate.required && this.mode == 1) {
                        structHolder.starTV.setVisibility(View.VISIBLE);
                    } else {
                        structHolder.starTV.setVisibility(View.INVISIBLE);
                    }
                    // Struct extras depend on mode 1 alone, not on extraMode.
                    if (structTemplate.hasExtra && this.mode == 1) {
                        structHolder.viewGroup.setVisibility(View.VISIBLE);
                        if (structTemplate.extraView != null) {
                            structHolder.viewGroup.removeAllViews();
                            ViewGroup oldParent = (ViewGroup) structTemplate.extraView.getParent();
                            if (oldParent != null) {
                                // Only the extra view is detached from its old parent, so the
                                // other children of that parent stay.
                                oldParent.removeView(structTemplate.extraView);
                            }
                            structHolder.viewGroup.addView(structTemplate.extraView);
                        }
                    } else {
                        structHolder.viewGroup.setVisibility(View.GONE);
                    }
                    if (valueMap == null)
                        valueMap = new HashMap<>();
                    // The struct template shares the adapter's value map and reads and writes its
                    // own fields through it, and setSpanETHelper connects it to this row's
                    // EditText.
                    structTemplate.setValueMap(valueMap);
                    structTemplate.setSpanETHelper(mContext, mExAttr, structHolder.textET);
                    if (this.mode == 1 && structTemplate.editable) {
                        structHolder.textVG.setBackgroundResource(mExAttr.attr_right_background);
                        // The tag is set only when the struct is editable. In the read-only branch
                        // it is cleared, so clickNext cannot find a read-only struct through this
                        // field.
                        structHolder.textET.setTag(structTemplate);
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
                }
                break;

        }
    }
}

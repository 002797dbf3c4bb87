/*
 * Multi-select field built from a list of checkable items plus a free-text box, backed by a
 * ComboTemplate whose items list holds each item's checked flag. The template constructor first
 * runs the view constructor chain, which inflates the layout. It then marks items from the
 * template's comma-separated value and hands that same item list to the adapter. Taps toggle flags
 * on those shared items, and getText reads them back, joining checked names and the typed text
 * with commas.
 */
package com.lemon.template.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.template.ComboTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.SelectItem;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;

import java.util.List;

public class ComboView extends LinearLayout {

    /**
     * Set by the three-argument constructor and used to inflate both the layout and the item rows.
     */
    protected Context mContext = null;
    /**
     * Styling for item rows; only the template constructor sets it, and it falls back to a default
     * ExAttr when given null.
     */
    protected ExAttr mExAttr = null;
    protected ComboTemplate mTemplate = null;

    private EditText etText = null;

    private XRecyclerView recyclerView = null;
    private SelectAdapter selectAdapter = null;

    public ComboView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * this(context) must run first because it inflates the layout and creates etText and
     * selectAdapter, which initStatus and the steps below use.
     */
    public ComboView(Context context, ExAttr attr, ComboTemplate template) {
        this(context);
        mExAttr = attr;
        if (attr == null) {
            mExAttr = new ExAttr(context);
        }
        mTemplate = template;

        // 初始化选择状态
        initStatus();

        // The adapter keeps the template's own list rather than a copy, so the checked flags
        // changed by taps are the ones getSelectText reads.
        if (selectAdapter != null) {
            // 记录数据
            selectAdapter.setItems(mTemplate.items);
            // 刷新界面
            selectAdapter.notifyDataSetChanged();
        }
    }

    public ComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        // 0 初始化界面
        initView();
    }

    /**
     * 获取单选控件选择的文本
     *
     * @return
     */
    private String getSelectText() {
        // The builder is created lazily so a comma goes only between names; when no item is
        // checked the result is null rather than an empty string. With checked items named A and C
        // it returns "A,C".
        if (mTemplate != null) {
            List<SelectItem> itemList = mTemplate.items;
            if (itemList != null) {
                StringBuilder builder = null;
                for (SelectItem item : itemList) {
                    if (item.checked) {
                        if (builder == null) {
                            builder = new StringBuilder();
                        } else {
                            builder.append(",");
                        }
                        builder.append(item.name);
                    }
                }
                if (builder == null) {
                    return null;
                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * 初始化状态
     */
    private void initStatus() {
        // Without a template or a stored value there is nothing to restore, so the checked flags
        // stay as they came in.
        if (mTemplate == null || mTemplate.getValue() == null) {
            return;
        }
        List<SelectItem> items = mTemplate.items;
        if (items != null && !items.isEmpty()) {
            // Each comma-separated code is matched against item codes. For value "a,b,x" with
            // items coded a and b, items a and b become checked; x is the last code and matches
            // nothing, so it goes into the text box. An unmatched code that is not last is not
            // shown anywhere.
            String[] values = mTemplate.getValue().split(",");
            int length = values.length;
            for (int i = 0; i < values.length; i++) {
                String code = values[i];
                boolean b = false;
                for (SelectItem item : mTemplate.items) {
                    if (code.equals(item.code)) {
                        item.checked = true;
                        b = true;
                        break;
                    }
                }
                if (!b && i == length - 1) {
                    // 所有子项选中结果中都没有、才把错误值放在文本显示
                    etText.setText(code);
                }
            }
        } else {

            // With no items to match against, the whole stored value goes to the text box
            // unchanged.
            etText.setText(mTemplate.getValue());
        }
    }

    /**
     * 初始化输入单元视图
     */
    private void initView() {
        // Inflating with this view as root attaches the layout, so the later findViewById on this
        // view finds the list.
        final View layout = View.inflate(mContext, R.layout.template_cell_combo, this);
        if (layout == null) {
            return;
        }

        if (etText == null) {
            etText = (EditText) layout.findViewById(R.id.et_other);
        }

        if (recyclerView == null) {
            recyclerView = (XRecyclerView) findViewById(R.id.rv_item);
            // Pull-to-refresh and load-more are both turned off, so the list acts as a plain list
            // of options.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setHasFixedSize(true);
        }
        if (selectAdapter == null) {
            selectAdapter = new SelectAdapter(mContext);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(selectAdapter);
    }

    /**
     * 取消所有选中
     */
    private void noSelect() {
        // Resets every item's flag in the shared list and redraws it; the text box is left alone
        // here, and clear handles that part.
        if (mTemplate != null) {
            List<SelectItem> itemList = mTemplate.items;
            if (itemList != null) {
                for (SelectItem item : itemList) {
                    item.checked = false;
                }
                if (selectAdapter != null) {
                    selectAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 清除控件
     */
    public void clear() {
        etText.setText(null);
        noSelect();
    }


    /**
     * 获取单选文本
     *
     * @return
     */
    public String getText() {
        // Combines both parts with the checked names first. Checked A and B with typed x give
        // "A,B,x", and only typed x gives "x". With nothing checked and nothing typed it returns
        // an empty string, never null.
        String select = getSelectText();
        String text = etText.getText().toString();
        if (StringUtil.notEmpty(select)
                && StringUtil.notEmpty(text)) {
            return select + "," + text;
        } else if (StringUtil.notEmpty(select)) {
            return select;
        } else if (StringUtil.notEmpty(text)) {
            return text;
        }
        return "";
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部类
    // 1 单选项：适配器、持有者
    ///////////////////////////////////////////////////////////////////////////
    class SelectAdapter extends ABSAdapter {

        private List<SelectItem> items;

        SelectAdapter(Context context) {
            super(context);
            items = null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = ViewUtil.inflate(mContext, R.layout.template_cell_select_item, parent, false);
            return new SelectHolder(mContext, layout);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the item's hashCode; positions past the end of the list get 0.
            if (items != null && items.size() > position) {
                return items.get(position).hashCode();
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positions, List<Object> payloads) {
            SelectHolder selectHolder = (SelectHolder) holder;

            // Positions outside the current list are skipped, leaving the holder with whatever it
            // showed before.
            if (items != null && items.size() > positions) {
                selectHolder.onBind(items.get(positions), payloads);
            }
        }

        public void setItems(List<SelectItem> items) {
            this.items = items;
        }
    }

    class SelectHolder extends ABSViewHolder {

        /**
         * Padding, text colour and size are read from mExAttr, so holders can only be built once
         * it has been set.
         */
        CheckedTextView ckView;

        SelectHolder(Context context, View itemView) {
            super(context, itemView);
            ckView = (CheckedTextView) findViewById(R.id.select);
            int padding = (int) mExAttr.attr_dialog_select_padding;
            ckView.setPadding(padding, padding, padding, padding);

            ckView.setTextColor(mExAttr.attr_dialog_select_textColor);
            ckView.setTextSize(mExAttr.attr_dialog_select_textSize);
        }

        @Override
        public void initData(@NonNull Object object, List<Object> payloads) {
            SelectItem item = (SelectItem) object;
            ckView.setText(item.name);

            // The check mark mirrors the item's flag at bind time; it changes only when a tap
            // edits the flag and the adapter redraws.
            ckView.setChecked(item.checked);
        }

        @Override
        public void onClick(View view) {
            SelectItem item = (SelectItem) mData;
            // A tap on a checked item just unchecks it.
            if (item.checked) {
                item.checked = false;
            } else {
                // When checking, any checked item whose group differs is unchecked, so after the
                // tap all checked items share the tapped item's group. With A and B of group 1
                // checked, tapping C of group 2 leaves only C checked, while tapping another group
                // 1 item keeps A and B as well.
                item.checked = true;
                // 取消同一组中的已经选中项
                if (mTemplate.items != null) {
                    int size = mTemplate.items.size();
                    SelectItem tmpItem;
                    for (int i = 0; i < size; i++) {
                        tmpItem = mTemplate.items.get(i);
                        // 选中并且不在同一组中的、取消已选中状态
                        if (tmpItem.checked
                                && tmpItem.group != item.group) {
                            tmpItem.checked = false;
                        }
                    }
                }
            }

            // Redraws every row, since any number of flags may have changed.
            selectAdapter.notifyDataSetChanged();
        }
    }
}

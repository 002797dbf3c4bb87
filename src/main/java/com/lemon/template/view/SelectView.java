/*
 * Shows a template's options as a multi-choice list in a recycler, with an optional search box,
 * and keeps each item's checked flag in step with user taps. The template constructor calls
 * initView, which builds the widgets, marks items whose code appears in the template's
 * comma-separated value, then shows every item. Checked flags live on the template's own items, so
 * filtering, counting and select-all all read and write the same objects. Tapping an unchecked
 * item checks it and unchecks shown items of other groups, keeping checks within one group.
 * Select-all acts only when there is at most one group.
 */
package com.lemon.template.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lemon.impl.TextWatcherImpl;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.template.R;
import com.lemon.template.SelectTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.SelectItem;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectView extends LinearLayout {

    protected ExAttr mExAttr = null;
    protected SelectTemplate mTemplate;

    private EditText etQuery = null;
    private XRecyclerView recyclerView = null;
    private SelectAdapter selectAdapter = null;
    /**
     * Filtered items currently handed to the adapter; they are the same objects as in the
     * template, so a flag change shows in both.
     */
    private List<SelectItem> selectItems = null;
    protected Context mContext;

    /**
     * 根据拼音过滤数据
     */
    private List<SelectItem> filterByPym(String query) {
        // Returns a new list each call. With an empty query every item is kept. Otherwise an item
        // stays if pym contains the lower-cased query or name contains the query as typed.
        List<SelectItem> items = new ArrayList<>();
        if (mTemplate == null || mTemplate.items == null) {
            return items;
        }

        for (SelectItem item : mTemplate.items) {
            if (!StringUtil.isEmpty(query)) {
                if ((item.pym == null || !item.pym.contains(StringUtil.lowerCase(query))) && (item.name == null || !item.name.contains(query))) {
                    continue;
                }
            }

            items.add(item);
        }

        return items;
    }

    /**
     * 获取选中的数量
     */
    private int getItemCheckCount() {
        if (mTemplate == null || mTemplate.items == null) {
            return 0;
        }

        int checkCount = 0;
        // Counts over all template items, not just the filtered ones, skipping null entries.
        for (int i = 0, size = mTemplate.items.size(); i < size; i++) {
            SelectItem item = mTemplate.items.get(i);
            if (item != null && item.checked) {
                checkCount++;
            }
        }

        return checkCount;
    }

    /**
     * 初始化已选项目状态
     */
    private void initItemsCheckStatus() {
        if (mTemplate == null || mTemplate.items == null) {
            return;
        }

        // Each flag is overwritten from the template value, so checks that value does not list are
        // cleared.
        for (int i = 0, size = mTemplate.items.size(); i < size; i++) {
            SelectItem item = mTemplate.items.get(i);
            //设置当前选择
            item.checked = isItemSelected(item.code);
        }
    }

    private void initView() {
        // Inflating with this as the root attaches the layout here, so findViewById on this finds
        // the recycler below.
        View root = View.inflate(this.mContext, R.layout.template_cell_select, this);
        if (root == null) return;

        //初始化ui
        if (etQuery == null) {
            etQuery = (EditText) root.findViewById(R.id.et_query);
            etQuery.addTextChangedListener(new TextWatcherImpl() {
                @Override
                public void afterTextChanged(Editable editable) {
                    selectItems = filterByPym(editable.toString());

                    if (selectAdapter != null) {
                        selectAdapter.setItems(selectItems);
                        selectAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // Reads mTemplate, which is why initView is called only from the template constructor,
        // after the template is stored.
        if (mTemplate.canQuery) {
            etQuery.setVisibility(VISIBLE);
        } else {
            etQuery.setVisibility(GONE);
        }

        if (recyclerView == null) {
            recyclerView = (XRecyclerView) findViewById(R.id.rv_item);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setHasFixedSize(true);
        }

        if (selectAdapter == null) {
            selectAdapter = new SelectAdapter(mContext);
        }

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(selectAdapter);

        //初始化已选中的数据
        initItemsCheckStatus();

        // Check flags are set before the list is built, so the first bind already shows them.
        selectItems = filterByPym(null);
        if (selectAdapter != null) {
            selectAdapter.setItems(selectItems);
            selectAdapter.notifyDataSetChanged();
        }
    }

    private boolean isItemSelected(String code) {
        if (mTemplate == null) {
            return false;
        }

        String checkedValue = mTemplate.getValue();
        if (checkedValue == null) {
            return false;
        }

        // Wrapping both the value and the code in commas matches whole entries only. E.g. value
        // "1,12" becomes ",1,12,". Code "1" searches for ",1," and matches. Code "2" searches for
        // ",2," and does not match, even though "12" contains a 2.
        checkedValue = String.format(",%s,", checkedValue.trim());
        return checkedValue.indexOf(String.format(",%s,", code)) != -1;
    }

    public void AllOrNotItems() {
        // Select-all toggles: if every template item is already checked, all are cleared;
        // otherwise all are checked. E.g. 3 of 5 checked becomes 5 of 5, and 5 of 5 becomes 0 of
        // 5.
        int checkedCount = getItemCheckCount();
        // With several groups nothing changes, since checking everything would mix groups.
        if (getGroupCount() <= 1) {  //group只有一组的情况下

            //是否选择全部
            if (mTemplate != null && mTemplate.items != null && checkedCount == mTemplate.items.size()) {
                setAllItems(false);
            } else {
                setAllItems(true);
            }

            if (selectAdapter != null) {
                selectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取选项分组数量
     */
    public int getGroupCount() {
        if (mTemplate == null || mTemplate.items == null) {
            return 0;
        }

        // Distinct group values are counted using equals and hashCode; a null group counts as one
        // value, and an empty template gives 0.
        Set<Object> groups = new HashSet<Object>();
        for (int i = 0, size = mTemplate.items.size(); i < size; i++) {
            SelectItem item = mTemplate.items.get(i);
            if (item != null)
                groups.add(item.group);
        }
        int count = groups.size();
        groups.clear();

        return count;
    }

    /**
     * 设置全部or全不选
     */
    public void setAllItems(boolean bAll) {
        // Applies to every template item, including ones hidden by the current filter.
        if (mTemplate != null && mTemplate.items != null) {
            SelectItem item = null;
            for (int i = 0, size = mTemplate.items.size(); i < size; i++) {
                item = mTemplate.items.get(i);
                if (item != null) {
                    item.checked = bAll;
                }
            }
        }

        if (selectAdapter != null) {
            selectAdapter.notifyDataSetChanged();
        }
    }

    public SelectView(Context mContext) {
        this(mContext, null);
    }

    public SelectView(Context mContext, AttributeSet mAttrs) {
        this(mContext, mAttrs, 0);
    }

    /**
     * Builds no UI; only the template constructor calls initView, because initView needs the
     * template.
     */
    public SelectView(Context mContext, AttributeSet mAttrs, int defStyleAttr) {
        super(mContext, mAttrs, defStyleAttr);
        this.mContext = mContext;
    }

    public SelectView(Context mContext, ExAttr mExAttr, SelectTemplate mTemplate) {
        this(mContext);
        this.mExAttr = mExAttr;
        if (this.mExAttr == null) {
            this.mExAttr = new ExAttr(mContext);
        }
        this.mTemplate = mTemplate;

        // Runs last so that both the template and the styling attributes are in place before
        // widgets and holders read them.
        initView();
    }

    class SelectAdapter extends ABSAdapter {
        private List<SelectItem> items = null;

        SelectAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            // Positions past the end give id 0, and the binding below skips them.
            if (items != null && items.size() > position) {
                return items.get(position).hashCode();
            }

            return 0;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            SelectHolder item = (SelectHolder) holder;
            if (items != null && items.size() > position) {
                item.onBind(items.get(position), payloads);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ViewUtil.inflate(mContext, R.layout.template_cell_select_item, parent, false);
            ABSViewHolder absViewHolder = new SelectHolder(mContext, view);
            return absViewHolder;
        }

        public void setItems(List<SelectItem> items) {
            this.items = items;
        }
    }

    class SelectHolder extends ABSViewHolder {

        CheckedTextView ckView;

        SelectHolder(Context mContext, View itemView) {
            super(mContext, itemView);

            ckView = (CheckedTextView) findViewById(R.id.select);
            int pad = (int) mExAttr.attr_dialog_select_padding;
            ckView.setPadding(pad, pad, pad, pad);
            ckView.setTextColor(mExAttr.attr_dialog_select_textColor);
            ckView.setTextSize(mExAttr.attr_dialog_select_textSize);
        }

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            SelectItem temp = (SelectItem) data;
            ckView.setText(temp.name);
            // Only displays the stored flag; unlike the single-choice list, the flag is not
            // recomputed from the template value on bind.
            ckView.setChecked(temp.checked);
        }

        @Override
        public void onClick(View v) {
            SelectItem item = (SelectItem) mData;

            // Unchecking never touches other items.
            if (item.checked) {
                item.checked = false;
            } else {
                item.checked = true;

                //只保留同一组的item
                if (selectItems != null) {
                    // Only the currently filtered items are examined, so a hidden item of another
                    // group keeps its check.
                    for (int i = 0, size = selectItems.size(); i < size; i++) {
                        SelectItem temp = selectItems.get(i);
                        if (temp.checked && temp.group != item.group) {
                            temp.checked = false;
                        }
                    }
                }
            }

            // The whole list is redrawn because other rows may have been unchecked; the template's
            // value string is not rewritten here.
            selectAdapter.notifyDataSetChanged();
        }
    }
}

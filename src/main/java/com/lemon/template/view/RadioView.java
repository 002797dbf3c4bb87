/*
 * Shows a template's options as a single-choice list in a recycler, with an optional search box
 * that narrows the list as the user types. The template constructor stores the template and shows
 * or hides the search box from canQuery. It then filters with no query to get every item,
 * optionally moves the item whose code equals topItem to the front, and hands the list to the
 * adapter. Typing reruns the same filter-and-sort path. Each row's checked state is recomputed
 * from the template's value at bind time. A row click only reports the item's code and name to the
 * listener.
 */
package com.lemon.template.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.template.R;
import com.lemon.template.RadioTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.RadioItem;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RadioView extends LinearLayout {

    protected ExAttr mExAttr = null;
    protected RadioTemplate mTemplate = null;

    private OnRadioViewListener listener = null;
    private EditText etQuery = null;

    private XRecyclerView recyclerView = null;
    private RadioAdapter radioAdapter = null;
    /**
     * The currently shown list, replaced on each filter and shared with the adapter by reference,
     * so sort reorders exactly what the adapter shows.
     */
    private List<RadioItem> radioItems = null;
    protected Context mContext;

    /**
     * 根据拼音过滤数据
     */
    private List<RadioItem> filterByPym(String query) {
        // Returns a new list on each call; with a null or empty query every template item is kept
        // in template order.
        List<RadioItem> items = new ArrayList<>();
        if (mTemplate == null || mTemplate.items == null) {
            return items;
        }

        for (RadioItem item : mTemplate.items) {
            if (!StringUtil.isEmpty(query)) {
                // An item is dropped only when neither field matches: pym is checked against the
                // lower-cased query, name against the query as typed. E.g. query "Ab" keeps an
                // item whose pym contains "ab" or whose name contains "Ab".
                if ((item.pym == null || !item.pym.contains(StringUtil.lowerCase(query))) && (item.name == null || !item.name.contains(query))) {
                    continue;
                }
            }

            items.add(item);
        }

        return items;
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view, so the later
        // findViewById on this finds the recycler.
        View root = View.inflate(this.mContext, R.layout.template_cell_raido, this);
        if (root == null) return;

        //初始化ui
        if (etQuery == null) {
            etQuery = (EditText) root.findViewById(R.id.et_query);
            etQuery.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit rebuilds the list from the full template, so deleting characters
                    // brings items back.
                    radioItems = filterByPym(editable.toString());
                    // Sorting runs only when a top code is set; otherwise the filtered order is
                    // the template order.
                    if (StringUtil.notEmpty(mTemplate.topItem)) {
                        sort();
                    }

                    if (radioAdapter != null) {
                        radioAdapter.setItems(radioItems);
                        radioAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        if (recyclerView == null) {
            recyclerView = (XRecyclerView) findViewById(R.id.rv_item);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setHasFixedSize(true);
        }

        if (radioAdapter == null) {
            radioAdapter = new RadioAdapter(this.mContext);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this.mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(radioAdapter);
    }

    private void sort() {
        // With fewer than two items there is nothing to reorder.
        if (mTemplate == null || radioItems == null || mTemplate.topItem == null || radioItems.size() < 2) {
            return;
        }

        for (RadioItem item : radioItems) {
            // bTop is reassigned on every item, so an item that no longer matches topItem loses
            // its flag.
            item.bTop = StringUtil.isEquals(mTemplate.topItem, item.code);
        }

        Comparator comparator = new Comparator<RadioItem>() {

            @Override
            public int compare(RadioItem lhs, RadioItem rhs) {
                // Flagged items compare as smaller and so come first. Collections.sort is stable,
                // so the other items keep their relative order. E.g. codes A, B, C with topItem B
                // become B, A, C.
                return (rhs.bTop ? 1 : 0) - (lhs.bTop ? 1 : 0);
            }
        };

        Collections.sort(radioItems, comparator);
    }

    /**
     * Rebinding re-reads the template's value, so calling this after the value changes refreshes
     * the check marks.
     */
    public void notifyDataSetChanged() {
        if(radioAdapter != null) {
            radioAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnRadioViewListener listener) {
        this.listener = listener;
    }

    public RadioView(Context mContext) {
        this(mContext, null);
    }

    public RadioView(Context mContext, AttributeSet mAttrs) {
        this(mContext, mAttrs, 0);
    }

    /**
     * All Context-based constructors end here, so initView runs before the template constructor
     * continues; the template is not yet set at this point.
     */
    public RadioView(Context mContext, AttributeSet mAttrs, int defStyleAttr) {
        super(mContext, mAttrs, defStyleAttr);
        this.mContext = mContext;
        initView();
    }

    /**
     * Delegates first so the widgets exist, then applies the template; etQuery was created by
     * initView during that delegation.
     */
    public RadioView(Context mContext, ExAttr mExAttr, RadioTemplate mTemplate) {
        this(mContext);
        this.mExAttr = mExAttr;
        if (this.mExAttr == null) {
            this.mExAttr = new ExAttr(mContext);
        }
        this.mTemplate = mTemplate;
        if (this.mTemplate.canQuery) {
            etQuery.setVisibility(VISIBLE);
        } else {
            etQuery.setVisibility(GONE);
        }
        // A null query keeps every item.
        radioItems = filterByPym(null);
        if (StringUtil.notEmpty(mTemplate.topItem)) {
            sort();
        }

        if (radioAdapter != null) {
            radioAdapter.setItems(radioItems);
            radioAdapter.notifyDataSetChanged();
        }
    }

    class RadioAdapter extends ABSAdapter {
        private List<RadioItem> items = null;

        RadioAdapter(Context mContext) {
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
            // Positions past the end yield id 0 instead of throwing.
            if (items != null && items.size() > position) {
                return items.get(position).hashCode();
            }

            return 0;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            RadioHolder item = (RadioHolder) holder;
            if (items != null && items.size() > position) {
                item.onBind(items.get(position), payloads);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ViewUtil.inflate(mContext, R.layout.template_cell_raido_item, parent, false);
            ABSViewHolder absViewHolder = new RadioHolder(mContext, view);
            return absViewHolder;
        }

        public void setItems(List<RadioItem> items) {
            this.items = items;
        }
    }

    class RadioHolder extends ABSViewHolder {

        CheckedTextView ckView;

        RadioHolder(Context mContext, View itemView) {
            super(mContext, itemView);

            ckView = (CheckedTextView) findViewById(R.id.radio);
            // Padding, colour and text size come from the outer view's styling attributes.
            int pad = (int) mExAttr.attr_dialog_radio_padding;
            ckView.setPadding(pad, pad, pad, pad);
            ckView.setTextColor(mExAttr.attr_dialog_radio_textColor);
            ckView.setTextSize(mExAttr.attr_dialog_radio_textSize);
        }

        @Override
        public void initData(@NonNull Object data, List<Object> payloads) {
            RadioItem temp = (RadioItem) data;
            // checked is rewritten from the template's value on every bind, so a row is marked
            // only when its code equals that value exactly.
            temp.checked = mTemplate.getValue() != null && mTemplate.getValue().equals(temp.code);
            ckView.setText(temp.name);
            ckView.setChecked(temp.checked);
        }

        @Override
        public void onClick(View v) {
            // mData is the item last bound to this holder; a holder with no bound item ignores the
            // click.
            RadioItem item = (RadioItem) mData;
            if (item == null) return;

            if (listener != null) {
                // Only reports the choice; updating the template value and refreshing the list are
                // left to the listener.
                listener.OnChecked(RadioView.this, item.code, item.name);
            }
        }
    }

    /**
     * Receives the clicked view together with the item's code and name.
     */
    public interface OnRadioViewListener {
        void OnChecked(RadioView view, String code, String name);
    }
}

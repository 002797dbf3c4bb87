/*
 * Single-choice list of RadioItems from a GroupTemplate with a search box above it. Typing in the
 * box rebuilds the visible list by matching the query against each item's pym or name, then swaps
 * that list into the adapter. Rows draw their check mark from the template's current value, and a
 * tap only reports the item's code and name to the registered listener. The shown choice moves
 * only after the template value changes and the list is redrawn, for example through
 * notifyDataSetChanged.
 */
package com.lemon.template.view;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lemon.template.GroupTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.RadioItem;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupView extends LinearLayout {

    protected Context mContext = null;
    protected ExAttr mExAttr = null;
    protected GroupTemplate mTemplate = null;

    private OnRadioViewListener listener = null;

    private EditText etQuery = null;
    private XRecyclerView recyclerView = null;
    private RadioAdapter radioAdapter = null;

    /**
     * The filtered subset currently shown; it holds the template's item objects, not copies.
     */
    private List<RadioItem> radioItems = null;

    public GroupView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * this(context) inflates the layout first so that radioAdapter exists; a null query then loads
     * every template item.
     */
    public GroupView(Context context, ExAttr attr, GroupTemplate template) {
        this(context);
        mExAttr = attr;
        if (attr == null) {
            mExAttr = new ExAttr(context);
        }
        mTemplate = template;

        radioItems = filterByPym(null);

        if (radioAdapter != null) {
            // 记录数据
            radioAdapter.setItems(radioItems);
            // 刷新界面
            radioAdapter.notifyDataSetChanged();
        }
    }

    public GroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        // 0 初始化界面
        initView();
    }

    /**
     * 根据拼音过滤选择项
     *
     * @param query
     * @return
     */
    private List<RadioItem> filterByPym(String query) {
        // Returns a new list on each call. An empty or null query keeps all items. Otherwise an
        // item stays when its pym contains the lower-cased query or its name contains the query as
        // typed. For query "AB", an item with pym "xabx" stays because "ab" is searched in pym,
        // while the name test uses "AB" unchanged.
        List<RadioItem> newItems = new ArrayList<>();
        if (mTemplate != null
                && mTemplate.items != null) {
            for (RadioItem item : mTemplate.items) {
                if (StringUtil.isEmpty(query)
                        || (item.pym != null && item.pym.contains(StringUtil.lowerCase(query)))
                        || (item.name != null && item.name.contains(query))) {
                    newItems.add(item);
                }
            }
        }
        return newItems;
    }

    /**
     * 初始化输入单元视图
     */
    private void initView() {
        final View layout = View.inflate(mContext, R.layout.template_cell_raido, this);
        if (layout == null) {
            return;
        }

        if (etQuery == null) {
            etQuery = (EditText) layout.findViewById(R.id.et_query);
            // Each finished edit refilters from the full template list, not from the previous
            // result, so deleting characters brings items back.
            etQuery.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // query
                    radioItems = filterByPym(s.toString());
                    // refresh
                    if (radioAdapter != null) {
                        radioAdapter.setItems(radioItems);
                        radioAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (recyclerView == null) {
            // Refresh and load-more are off, so the list shows only the filtered items.
            recyclerView = (XRecyclerView) findViewById(R.id.rv_item);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setHasFixedSize(true);
        }
        if (radioAdapter == null) {
            radioAdapter = new RadioAdapter(mContext);
        }

        // As in RadioView: the list shows through the adapter in a vertical layout.
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * Redraws the rows, so each one rechecks itself against the template's current value.
     */
    public void notifyDataSetChanged() {
        if (radioAdapter != null) {
            radioAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnRadioViewListener listener) {
        this.listener = listener;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部类
    // 1 单选项：适配器、持有者
    ///////////////////////////////////////////////////////////////////////////
    class RadioAdapter extends ABSAdapter {

        private List<RadioItem> items;

        RadioAdapter(Context context) {
            super(context);
            items = null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = ViewUtil.inflate(mContext, R.layout.template_cell_raido_item, parent, false);
            return new RadioHolder(mContext, layout);
        }

        @Override
        public long getItemId(int position) {
            // Item ids come from hashCode; out-of-range positions get 0.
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
            RadioHolder selectHolder = (RadioHolder) holder;

            // Binding is skipped for positions past the end of the current filtered list.
            if (items != null && items.size() > positions) {
                selectHolder.onBind(items.get(positions), payloads);
            }
        }

        public void setItems(List<RadioItem> items) {
            this.items = items;
        }
    }

    class RadioHolder extends ABSViewHolder {

        CheckedTextView ckView;

        RadioHolder(Context context, View itemView) {
            super(context, itemView);
            ckView = (CheckedTextView) findViewById(R.id.radio);
            // Row padding, text colour and size all come from mExAttr, which the template
            // constructor sets.
            int padding = (int) mExAttr.attr_dialog_radio_padding;
            ckView.setPadding(padding, padding, padding, padding);

            ckView.setTextColor(mExAttr.attr_dialog_radio_textColor);
            ckView.setTextSize(mExAttr.attr_dialog_radio_textSize);
        }

        @Override
        public void initData(@NonNull Object object, List<Object> payloads) {
            RadioItem item = (RadioItem) object;
            // The checked flag is recomputed from the template value on every bind, so a flag set
            // elsewhere is overwritten; with a null value no row is checked.
            String code = mTemplate.getValue();
            item.checked = code != null && code.equals(item.code);
            ckView.setText(item.name);

            ckView.setChecked(item.checked);
        }

        @Override
        public void onClick(View view) {
            RadioItem item = (RadioItem) mData;
            // When no item is bound yet, there is nothing to report.
            if (item == null) {
                return;
            }
            // Without a listener a tap has no effect, since the holder never changes the template
            // value itself.
            if (listener != null) {
                // 通知外部
                listener.OnChecked(GroupView.this, item.code, item.name);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件监听
    ///////////////////////////////////////////////////////////////////////////
    public interface OnRadioViewListener {
        // 选择项内容回调
        void OnChecked(GroupView layout, String code, String name);
    }
}

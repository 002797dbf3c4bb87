/*
 * Shows a single-choice picker: an input box at the top both filters the template's items and sets
 * the template's value, and a vertical list below shows the filtered items. Each edit runs
 * afterTextChanged, which maps the text to a value through the template, rebuilds the filtered
 * list and rebinds the adapter. Every bind checks the row whose code equals that value. Tapping a
 * row only reports its code and name to the listener. The template and attributes must be assigned
 * before initView, because the inflated views and row holders read them.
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
import com.lemon.template.SpinnerTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.RadioItem;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选下拉视图
 */

public class SpinnerView extends LinearLayout {

    /**
     * 上下文
     */
    protected Context mContext = null;

    /**
     * 基础属性
     */
    protected ExAttr mExAttr = null;

    /**
     * 单选模版
     */
    protected SpinnerTemplate mTemplate = null;

    /**
     * 单选回调
     */
    public interface OnSpinnerViewListener {
        /**
         * Receives the view that raised the event, with the tapped item's code and display name.
         */
        void OnChecked(final SpinnerView owner, final String code, final String text);
    }
    private OnSpinnerViewListener listener = null;
    /**
     * 设置监听器
     */
    public void setListener(final OnSpinnerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Created once in initView and read by setText and getText, so those need the four-argument
     * constructor to have run.
     */
    private EditText etText = null;
    private XRecyclerView recyclerView = null;
    private RadioAdapter radioAdapter = null;
    // 过滤后的条目
    private List<RadioItem> radioItems = null;

    public SpinnerView(@NonNull Context context) {
        this(context, null);
    }

    public SpinnerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The platform constructors leave mExAttr, mTemplate and the child views null; only the
     * four-argument constructor builds content.
     */
    public SpinnerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 构造函数
     */
    public SpinnerView(final Context context, final ExAttr ea, final SpinnerTemplate temp) {
        this(context);
        // 赋值引用
        mExAttr = ea;
        // A null attribute set is replaced by defaults, so the row holders can read padding,
        // colour and size directly.
        if (null == mExAttr) {
            mExAttr = new ExAttr(context);
        }
        mTemplate = temp;
        // 初始化视图
        initView();
        // 过滤条目
        radioItems = filterByPym(null);
        // The list starts with every template item; setText below then fires the text watcher,
        // which refilters by the template's text.
        if (null != radioAdapter) {
            radioAdapter.setItems(radioItems);
            radioAdapter.notifyDataSetChanged();
        }
        // 设置文本
        setText(mTemplate.text);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        View mRoot = inflate(mContext, R.layout.template_cell_raido, this);
        if (null == mRoot) {
            return;
        }

        // 列表搜索
        if (null == etText) {
            etText = mRoot.findViewById(R.id.et_query);
            // mTemplate is read here, so it must already be assigned when initView runs.
            etText.setHint(mTemplate.hint);
            etText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The value is updated before the list is rebuilt, so rows rebound afterwards
                    // compare against the new value when deciding which is checked.
                    mTemplate.setValue(mTemplate.getValueByText(editable.toString()));
                    radioItems = filterByPym(editable.toString());
                    if (null != radioAdapter) {
                        radioAdapter.setItems(radioItems);
                        radioAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // 列表视图
        if (null == recyclerView) {
            recyclerView = mRoot.findViewById(R.id.rv_item);
            // Pull-to-refresh and load-more are turned off because the list shows only the
            // in-memory filtered items.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setHasFixedSize(true);
        }
        // 构造适配器
        if (null == radioAdapter) {
            radioAdapter = new RadioAdapter(mContext);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * 使用模版项过滤拼音首字母或名称
     *
     * @param pym 过滤关键词
     * @return 过滤后的条目
     */
    private List<RadioItem> filterByPym(final String pym) {
        // Returns a new list each call; it is empty with no template or no items. Filtering
        // applies only when canQuery is set and the keyword is non-empty.
        List<RadioItem> temp = new ArrayList<>();
        if (null != mTemplate && null != mTemplate.items) {
            // An item is kept if its pym contains the lower-cased keyword or its name contains the
            // keyword as typed; a null field counts as no match. For example "BJ" becomes "bj" for
            // the pym test, while the name test keeps "BJ".
            for (RadioItem item : mTemplate.items) {
                // 是否需要进行过滤
                if (mTemplate.canQuery && !StringUtil.isEmpty(pym)) {
                    // 判断是否匹配，不约束上下写
                    if ((null == item.pym || !item.pym.contains(StringUtil.lowerCase(pym)))
                        && (null == item.name || !item.name.contains(pym))) {
                        continue;
                    }
                }
                temp.add(item);
            }
        }
        return temp;
    }

    private void setText(final String text) {
        // Setting the text fires the watcher, which already sets the value and refilters; the next
        // line sets the value again from the same text.
        etText.setText(text);
        // 设置Code
        mTemplate.setValue(mTemplate.getValueByText(text));
    }

    public String getText() {
        return etText.getText().toString();
    }

    /**
     * 通知列表进行刷新
     */
    public void notifyDataSetChanged() {
        // Rebinds rows with the current filtered list without refiltering, so changes to the
        // template's items appear only after the next edit.
        if (null != radioAdapter) {
            radioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 单选适配器
     */
    class RadioAdapter extends ABSAdapter {

        /**
         * The list is replaced by reference on each filter.
         */
        private List<RadioItem> items = null;
        public void setItems(List<RadioItem> items) {
            this.items = items;
        }

        RadioAdapter(Context context) {
            super(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mRoot = ViewUtil.inflate(mContext, R.layout.template_cell_raido_item, parent, false);
            RadioHolder radioHolder = new RadioHolder(mContext, mRoot);
            return radioHolder;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {
            RadioHolder item = (RadioHolder) holder;
            if (null != items && items.size() > position) {
                item.onBind(items.get(position), payloads);
            }
        }

        @Override
        public long getItemId(int i) {
            if (null != items && items.size() > i) {
                return items.get(i).hashCode();
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return null != items ? items.size() : 0;
        }
    }

    /**
     * 单选 ViewHolder
     */
    class RadioHolder extends ABSViewHolder {

        CheckedTextView ckView;

        RadioHolder(@NonNull Context context, View itemView) {
            super(context, itemView);
            ckView = (CheckedTextView) findViewById(R.id.radio);
            // One padding value is used on all four sides, cast from float to whole pixels.
            ckView.setPadding((int) mExAttr.attr_dialog_radio_padding, (int) mExAttr.attr_dialog_radio_padding,
                    (int) mExAttr.attr_dialog_radio_padding, (int) mExAttr.attr_dialog_radio_padding);
            ckView.setTextColor(mExAttr.attr_dialog_radio_textColor);
            ckView.setTextSize(mExAttr.attr_dialog_radio_textSize);
        }

        @Override
        public void initData(@NonNull Object o, List<Object> payloads) {
            // The checked flag is recomputed on every bind from the template's value, so the mark
            // follows the current value; a null value leaves every row unchecked.
            RadioItem radioItem = (RadioItem) o;
            // 修改状态
            radioItem.checked = null != mTemplate.getValue() && mTemplate.getValue().equals(radioItem.code);
            // 初始化视图
            ckView.setText(radioItem.name);
            ckView.setChecked(radioItem.checked);
        }

        @Override
        public void onClick(View v) {
            // mData is the item held by the base holder; with none, nothing is reported.
            RadioItem radioItem = (RadioItem) mData;
            // 检查数据是否为空
            if (null == radioItem) {
                return;
            }
            if (null != listener) {
                listener.OnChecked(SpinnerView.this, radioItem.code, radioItem.name);
            }
        }
    }

}

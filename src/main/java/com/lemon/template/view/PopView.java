/*
 * Builds a scrollable vertical list of labelled radio groups from a template, one cell per item,
 * and writes each user choice back into that item. The template constructor stores the context,
 * styling attributes and template, then calls init. init fills each cell's radio group with one
 * button per option, pre-checks the option whose id matches the item's current value, and adds a
 * thin divider after each cell. Each radio group carries its item as its tag, so onCheckedChanged
 * can find the item to update.
 */
package com.lemon.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lemon.template.PopTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dto.PopItem;
import com.lemon.template.dto.RadioItem;

public class PopView extends ScrollView implements RadioGroup.OnCheckedChangeListener {
    protected ExAttr mExAttr;
    protected Context mContext = null;
    protected PopTemplate mTemplate = null;

    public PopView(Context mContext, ExAttr mExAttr, PopTemplate mTemplate) {
        super(mContext);
        this.mContext = mContext;
        this.mExAttr = mExAttr;
        // A null styling object is replaced by one built from the context, so init can read the
        // separator colour directly.
        if (this.mExAttr == null) {
            this.mExAttr = new ExAttr(mContext);
        }
        this.mTemplate = mTemplate;

        // init must run after the template is stored, because it walks the template's items.
        init();
    }

    public PopView(Context mContext, AttributeSet mAttrs) {
        super(mContext, mAttrs);
    }

    /**
     * 初始化
     */
    public void init() {
        LinearLayout root = new LinearLayout(this.mContext);
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.VERTICAL);

        for (PopItem item : mTemplate.items) {
            View cell = View.inflate(this.mContext, R.layout.template_cell_pop, null);
            ((TextView) cell.findViewById(R.id.tv_name)).setText(item.name);
            cell.findViewById(R.id.seperator).setBackgroundColor(this.mExAttr.attr_dialog_pop_seperator);

            RadioGroup rgContent = (RadioGroup) cell.findViewWithTag("rg_content");
            rgContent.setOnCheckedChangeListener(this);
            // The item stored as the tag is cast back in onCheckedChanged to write the chosen id
            // into item.value.
            rgContent.setTag(item);

            RadioButton rbChild = null;
            for (RadioItem rbItem : item.items) {
                rbChild = (RadioButton) View.inflate(this.mContext, R.layout.customer_radio, null).findViewWithTag("customer_radio");
                rbChild.setText(rbItem.name);
                // The button's view id is the option id, so the checkedId delivered on change is
                // the option id itself.
                rbChild.setId(rbItem.id);
                // item.value holds the id as text, so the int id is compared through its string
                // form; e.g. id 3 is checked only when value is "3".
                if (String.valueOf(rbItem.id).equals(item.value)) {
                    rbChild.setChecked(true);
                } else {
                    rbChild.setChecked(false);
                }
                rgContent.addView(rbChild);
            }

            root.addView(cell);

            //添加分割线
            View seperator = new View(this.mContext);
            // Full width and 1 pixel high, giving a thin line between cells.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            seperator.setLayoutParams(lp);
            seperator.setBackgroundColor(this.mExAttr.attr_dialog_pop_seperator);
            root.addView(seperator);
        }

        this.addView(root);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives when the group is cleared; the stored value is then left unchanged.
        if (checkedId != -1) {
            PopItem item = (PopItem) group.getTag();
            item.value = String.valueOf(checkedId);
        }
    }
}

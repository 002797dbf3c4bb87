/*
 * Multi-select dialog for a SelectTemplate, in which the SelectView toggles the checked flags on
 * template.items. Confirm walks those items, joins the checked codes with commas into the template
 * value, and tells the delegate whether the result differs from the previous value. The extra menu
 * either unchecks everything or calls AllOrNotItems, depending on whether the view has more than
 * one group. Neither menu action closes the dialog.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;

import com.lemon.template.SelectTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.SelectView;

/**
 *  多选窗口
 */
public class SelectPopupDialog extends ABSPopupDialog implements View.OnClickListener {

    private SelectTemplate template;
    private SelectView selectView;

    public SelectPopupDialog(Context context, ExAttr ExAttr, SelectTemplate template) {
        super(context, ExAttr);
        this.template = template;
    }

    @Override
    protected View getContent() {
        if (template != null) {
            setTitle(template.label);
            // The view is created before the menu because the menu choice reads its group count.
            if (selectView==null)
            selectView = new SelectView(mContext, mExAttr, template);

            setButton(0, "确定", this);
            setButton(1, "取消", this);


            // More than one group gets the tag-2 menu, and otherwise the tag-3 menu is added; each
            // call adds one of the two.
            if(selectView.getGroupCount()>1)//分组了，直接全不选
                setMenu(2, "全不选", this);
            else//未分组，全部
                setMenu(3, "全部", this);

            return selectView;
        }


        return null;
    }


    @Override
    protected boolean preDismiss(int reason) {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = (int) v.getTag();
        switch (id) {
            case 0://确定
                if (selectView != null) {
                    StringBuilder codes = null;
                    int size = template.items.size();

                    // Codes are joined in item order: with A checked, B unchecked and C checked
                    // the result is "A,C", since the comma goes before every code but the first.
                    for (int i = 0; i < size; i++) {
                        if (template.items.get(i).checked) {
                            if (codes == null) {
                                codes = new StringBuilder();
                            } else {
                                codes.append(",");
                            }
                            codes.append(template.items.get(i).code);
                        }
                    }

                    String oldValue = template.getValue();
                    if (codes != null) {
                        template.setValue(codes.toString());
                    } else {
                        // With nothing checked the value becomes "" rather than null.
                        template.setValue("");
                    }

                    ABSPopupDialogDelegate delegate = getDelegate();
                    if (delegate != null) {
                        // An old null value compared with "" counts as a change, because
                        // equals(null) is false.
                        if (!template.getValue().equals(oldValue))
                            delegate.popupDialogDataChanged(this, template);//有改变了
                        else
                            delegate.popupDialogDataUnChanged(this, template);
                    }
                    dismiss(1);
                }

                break;
            case 1://取消
                dismiss(2);
                break;
            case 2://全不选
                if (selectView != null) {
                    // Unchecks every item but leaves the dialog open, so the user can still
                    // confirm or cancel.
                    selectView.setAllItems(false);
                }
                break;
            case 3://全部
                if (selectView != null) {
                    selectView.AllOrNotItems();
                }
                break;
        }
    }


}

/*
 * Holds a section title row with its label and divider. It shows or hides both together with the
 * item view and records the state in the base visibility field.
 */
package com.lemon.template.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.template.R;

/**
 * 标签型控件容器类
 */
public class TitleHolder extends ABSHolder {
    public TextView labelTV;
    public View divider;


    public TitleHolder(View itemView) {
        super(itemView);
        layout = (ViewGroup) findViewById(R.id.layout);
        labelTV = (TextView) findViewById(R.id.labelTV);
        // Looked up directly on itemView, which finds the same view as the inherited findViewById
        // helper.
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void setVisibility(int visibility) {
        if (labelTV != null)
            labelTV.setVisibility(visibility);
        if (divider != null)
            divider.setVisibility(visibility);
        super.visibility = visibility;
        itemView.setVisibility(visibility);
    }
}

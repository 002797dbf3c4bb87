/*
 * Binds the views of a labelled input row that uses an ExEditText. The constructor looks each view
 * up by id in the item view. Any lookup may yield null, so each helper checks its view before
 * using it. setRightDrawable shows a 32 by 32 icon or hides it. setVisibility switches the star,
 * label, text area and divider together with the whole item view.
 */
package com.lemon.template.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.template.R;
import com.lemon.template.view.ExEditText;

/**
 * 文本型控件容器类
 */
public class StructHolder extends ABSHolder {
    public ViewGroup content;
    public TextView starTV;
    public TextView nameTV;
    public ViewGroup textVG;
    public ExEditText textET;
    public ImageView iconImg;
    public ImageView lineImg;
    public ViewGroup viewGroup;

    /**
     * Styles only the text area, not the whole row, and does nothing when text_vg is absent.
     */
    public void setBackgroundResource(int resid) {
        if (textVG != null)
            textVG.setBackgroundResource(resid);
    }

    /**
     * A missing context, a resId of zero or less, or a resource that is not found all leave
     * drawable null. The icon is then made INVISIBLE, so it still takes up its space in the
     * layout.
     */
    public void setRightDrawable(Context context, int resId) {
        Drawable drawable = null;
        if (context != null && resId > 0) {
            try {
                drawable = ContextCompat.getDrawable(context, resId);
                if (drawable != null)
                    drawable.setBounds(0, 0, 32, 32);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (iconImg != null) {
            if (drawable != null) {
                iconImg.setVisibility(View.VISIBLE);
                iconImg.setImageDrawable(drawable);
            } else
                iconImg.setVisibility(View.INVISIBLE);
        }
    }

    public StructHolder(View itemView) {
        super(itemView);
        // layout is the base class field, so it is filled here for code that only knows ABSHolder.
        layout = (ViewGroup) findViewById(R.id.layout);
        content = (ViewGroup)findViewById(R.id.content);
        starTV = (TextView) findViewById(R.id.starTV);
        nameTV = (TextView) findViewById(R.id.labelTV);
        textVG = (ViewGroup) findViewById(R.id.text_vg);
        textET = (ExEditText) findViewById(R.id.text_ET);
        iconImg = (ImageView) findViewById(R.id.text_icon);
        lineImg = (ImageView) findViewById(R.id.dividerIV);
        viewGroup = (ViewGroup) findViewById(R.id.extra);
    }

    @Override
    public void setVisibility(int visibility) {
        if (starTV != null)
            starTV.setVisibility(visibility);
        if (nameTV != null)
            nameTV.setVisibility(visibility);
        if (textVG != null)
            textVG.setVisibility(visibility);
        if (lineImg != null)
            lineImg.setVisibility(visibility);
        // Recorded so that getVisibility reports the state set here.
        super.visibility = visibility;
        itemView.setVisibility(visibility);
    }
}

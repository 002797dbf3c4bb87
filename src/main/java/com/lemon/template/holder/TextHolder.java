/*
 * Binds the views of a labelled text input row that uses a KeyBoardEditText, along with a unit
 * label and two error text views. The constructor looks each view up by id, and any of them may be
 * null, so the helpers check first. setRightDrawable loads a 32 by 32 icon or hides it when
 * nothing loads. setVisibility switches the whole content group and the divider, then the item
 * view.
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
import com.lemon.template.view.KeyBoardEditText;

/**
 * 文本型控件容器类
 */
public class TextHolder extends ABSHolder {
    public ViewGroup content;
    public TextView starTV;
    public TextView nameTV;
    public ViewGroup textVG;
    public KeyBoardEditText textET;
    public TextView unitTV;
    public ImageView iconImg;
    public ImageView lineImg;
    public ViewGroup viewGroup;
    public TextView errMsg;
    public TextView errHint;


    /**
     * Styles only the text area; the unit and error views keep their own backgrounds.
     */
    public void setBackgroundResource(int resid) {
        if (textVG != null)
            textVG.setBackgroundResource(resid);
    }

    /**
     * A missing context, a resId of zero or less, or a NotFoundException leave drawable null. The
     * icon is then set INVISIBLE rather than GONE, so the row keeps its width.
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

    public TextHolder(View itemView) {
        super(itemView);
        // Fills the base layout field, so code that only knows ABSHolder can reach the row
        // container.
        layout = (ViewGroup) findViewById(R.id.layout);
        content = (ViewGroup)findViewById(R.id.content);
        starTV = (TextView) findViewById(R.id.starTV);
        nameTV = (TextView) findViewById(R.id.labelTV);
        textVG = (ViewGroup) findViewById(R.id.text_vg);
        textET = (KeyBoardEditText) findViewById(R.id.text_ET);
        unitTV = (TextView) findViewById(R.id.text_unit);
        iconImg = (ImageView) findViewById(R.id.text_icon);
        lineImg = (ImageView) findViewById(R.id.dividerIV);
        viewGroup = (ViewGroup) findViewById(R.id.extra);
        // The error message and hint views are only looked up here; nothing in this holder shows
        // or hides them.
        errMsg = (TextView) findViewById(R.id.tv_err);
        errHint = (TextView)findViewById(R.id.tv_err_hint);
    }

    @Override
    public void setVisibility(int visibility) {
        if (content != null)
            content.setVisibility(visibility);
        if (lineImg != null)
            lineImg.setVisibility(visibility);
        // Stored in the base field, so getVisibility returns the value set here.
        super.visibility = visibility;
        itemView.setVisibility(visibility);
    }
}

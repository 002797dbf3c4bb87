/*
 * Builds the ExAttr that styles the template library's dialogs from app resources and AppConfig
 * settings. Each call to init creates a fresh ExAttr and needs a Context that can resolve the
 * drawable and colour resources.
 */
package com.lemon.volunteer.constant;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lemon.template.adapter.ExAttr;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.AppConfig;

public class LemonAttr {

    private LemonAttr() {
    }

    public static ExAttr init(Context context) {
        ExAttr attr = new ExAttr(context);
        attr.attr_dialog_button_background = R.drawable.btn_bg;
        attr.attr_dialog_button_textColor = ContextCompat.getColor(context, R.color.white);
        attr.attr_dialog_title_textColor = ContextCompat.getColor(context, R.color.colorPrimary);

        // These two values come from AppConfig rather than resources, so only that config changes
        // them.
        attr.attr_dialog_date_style = AppConfig.DATESTYLE;
        attr.autoNext = AppConfig.AUTONEXT;
        return attr;
    }
}

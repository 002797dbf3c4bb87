/*
 * Holds the fields shared by all setting items, which the parser fills from XML attributes by
 * name, and turns the numeric gravity code into a layout gravity.
 */
package com.lemon.setting.dto;

import android.view.Gravity;

public abstract class ABSSettingInfo {
    public String code = null;
    public String name = null;
    public String hint = null;
    public boolean editable = false;
    public boolean showArrow = true;
    public int gravity = Gravity.NO_GRAVITY;

    /**
     * Code 1 gives START, 2 gives END, and anything else, including the default 0, centres
     * horizontally; vertical centring is always added.
     */
    public int getGravity() {
        int g;
        switch (gravity) {
            case 1:
                g = Gravity.START;
                break;
            case 2:
                g = Gravity.END;
                break;
            default:
                g = Gravity.CENTER_HORIZONTAL;
                break;
        }
        return g | Gravity.CENTER_VERTICAL;
    }

}

/*
 * Mutable data for one QuickAction row: an id, title, icon and thumbnail plus selected, sticky and
 * disabled flags, each flag starting false.
 */
package com.lemon.action;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ActionItem {

    /**
     * QuickAction stores this in the row's tag and passes it back to the click listener as
     * actionId.
     */
    private String actionId;

    /**
     * Action标题
     */
    private String title;

    /**
     * Action图片
     */
    private Drawable icon;

    private Bitmap thumb;

    /**
     * 设置是否选中
     */
    private boolean selected;

    /**
     * 设置是否粘性
     */
    private boolean sticky;

    /**
     * 设置是否禁用
     */
    private boolean disable;

    /**
     * The thumbnail stays null and every flag stays false until a setter is called.
     */
    public ActionItem(String actionId,String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public String getActionId() {
        return actionId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * QuickAction greys the title only when the item is added, but onClick checks this flag at
     * click time, so changing it later blocks clicks without restyling the row.
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

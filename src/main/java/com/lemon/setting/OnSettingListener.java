package com.lemon.setting;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Receives row events from SettingAdapter. Text clicks arrive only for editable rows; switch
 * changes can also arrive while a row is being bound.
 */
public interface OnSettingListener {

    /**
     * text点击
     *
     * @param adp    settingAdapter
     * @param holder textHolder
     * @param v      point view
     */
    void onTextClick(@NonNull SettingAdapter adp, @NonNull SettingAdapter.TextHolder holder, View v);

    /**
     * switch开关变化
     *
     * @param adp      settingAdapter
     * @param holder   switchHolder
     * @param buttonV  point switchCompat
     * @param isChecked is checked
     */
    void onSwitchShift(@NonNull SettingAdapter adp, @NonNull SettingAdapter.SwitchHolder holder, CompoundButton buttonV, boolean isChecked);
}

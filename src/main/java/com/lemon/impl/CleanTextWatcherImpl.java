package com.lemon.impl;

import android.text.Editable;

import com.lemon.view.CleanEditText;

/**
 * Empty adapter for CleanEditTextWatcher; subclass it and override only the callbacks you need.
 */
public class CleanTextWatcherImpl implements CleanEditText.CleanEditTextWatcher {

    @Override
    public void afterTextChanged(CleanEditText editText, Editable s) {
    }

    @Override
    public void beforeTextChanged(CleanEditText editText, CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CleanEditText editText, CharSequence s, int start, int before, int count) {
    }
}

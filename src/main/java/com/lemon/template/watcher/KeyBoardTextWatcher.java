/*
 * Mirrors edits from a KeyBoardEditText into the TextTemplate stored as that field's tag, and
 * shows the template's unit label beside the field. The template and its starting value are read
 * once in the constructor. afterTextChanged then updates the companion TextView, writes changed
 * text back to the template, and notifies a weakly held listener. It acts only on templates that
 * are InputTemplate instances.
 */
package com.lemon.template.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lemon.template.InputTemplate;
import com.lemon.template.TextTemplate;
import com.lemon.template.view.KeyBoardEditText;

import java.lang.ref.WeakReference;

public class KeyBoardTextWatcher implements TextWatcher {

    protected KeyBoardEditText mEditText = null;
    protected TextView mTextView = null;
    /**
     * Held weakly, so the watcher does not keep the listener alive; once the listener is
     * collected, notifications stop.
     */
    protected WeakReference<KeyBoardEditText.OnTextWatcherListener> reference = null;
    private TextTemplate template = null;
    /**
     * Value the template had when this watcher was built; every later edit is compared against it.
     */
    private String value = null;

    public KeyBoardTextWatcher(KeyBoardEditText editText, TextView textView, KeyBoardEditText.OnTextWatcherListener listener) {
        mEditText = editText;
        mTextView = textView;
        setTextWatcherListener(listener);

        if(mEditText!=null) {
            this.template = (TextTemplate) editText.getTag();
            if(this.template!=null) {
                this.value = template.getValue();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private KeyBoardEditText.OnTextWatcherListener getTextWatcherListener() {
        if(reference!=null) {
            KeyBoardEditText.OnTextWatcherListener listener = reference.get();
            return listener;
        }
        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(template!=null && template instanceof InputTemplate){
            InputTemplate inputTextTemplate = ( InputTemplate) template;

            // The unit shows only while the field has text, so clearing the field also hides the
            // unit.
            if(s.length()>0 && inputTextTemplate.unit!=null) {
                mTextView.setText(inputTextTemplate.unit);
            } else {
                mTextView.setText("");
            }

            // Text equal to the starting value, for example after typing back to it, leaves the
            // template untouched and sends no notification.
            if(s.toString().equals(value)){
                return;
            }

            this.template.setValue(s.toString());
            this.template.text = s.toString();

            KeyBoardEditText.OnTextWatcherListener listener = getTextWatcherListener();
            if(null != listener) {
                listener.onTextChanged(mEditText, this.template);
            }
        }
    }

    public void setTextWatcherListener(KeyBoardEditText.OnTextWatcherListener listener){
        // Passing the same listener keeps the existing reference. A different listener, including
        // null, drops it, and only a non-null listener is then wrapped anew.
        if(reference!=null){
            KeyBoardEditText.OnTextWatcherListener currentListener = reference.get();
            if(currentListener!=listener){
                reference.clear();
                reference = null;
            }
        }

        if(reference==null && listener!=null){
             reference = new WeakReference<KeyBoardEditText.OnTextWatcherListener>(listener);
        }
    }

}

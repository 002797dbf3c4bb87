/*
 * Callbacks through which popups report changed or unchanged values, touch dismissal and closing;
 * inputNotMatch returning true rejects the entered text.
 */
package com.lemon.template.dialog;

import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;

public interface ABSPopupDialogDelegate {

	void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template);
	void popupDialogDataUnChanged(ABSPopupDialog dialog, ABSTemplate template);
	void popupDialogTouchDismiss(ABSPopupDialog dialog, ABSTemplate template);
	void onDismiss(ABSPopupDialog dialog);
	boolean inputNotMatch(ABSPopupDialog dialog, InputTemplate template, String match);

}

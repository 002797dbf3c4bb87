/*
 * No-op delegate to extend when only some callbacks matter; its inputNotMatch returns false, so
 * every entry passes that check.
 */
package com.lemon.template.dialog;

import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;

public class ABSPopupDialogDelegateImpl implements ABSPopupDialogDelegate {

	@Override
	public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {

	}

	@Override
	public void popupDialogDataUnChanged(ABSPopupDialog dialog, ABSTemplate template) {

	}

	@Override
	public void popupDialogTouchDismiss(ABSPopupDialog dialog, ABSTemplate template) {

	}

	@Override
	public void onDismiss(ABSPopupDialog dialog) {

	}

	@Override
	public boolean inputNotMatch(ABSPopupDialog dialog, InputTemplate template, String match) {
		// Returning false lets the confirm proceed without a format error.
		return false;
	}

}

/*
 * Callback that QuickAction calls when the popup closes without any row click having caused it.
 */
package com.lemon.action;

public interface OnQuickActionDismissListener {

    void onDismiss(QuickAction quickAction);
}

/*
 * Receives each checked-state change of DialogCommonNotice's checkbox.
 */
package com.dorvalia.common.view.dialog;

public interface IDialogCheck {
    void onChecked(boolean isCheck);
}

/*
 * Callbacks run by DialogCommonNotice before it dismisses on each button.
 */
package com.dorvalia.common.view.dialog;

public interface ICommonDialog {
    void onSurePressed();

    void onCancelPressed();

    void onClosePressed();
}

/*
 * Callback with a single method for a dialog's confirm action.
 */
package com.talrovia.common_lib;

public interface IInfoDialog {
    void onConfirmClick();
}

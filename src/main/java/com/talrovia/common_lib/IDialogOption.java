/*
 * Callback for a dialog with two choices, one method per side.
 */
package com.talrovia.common_lib;

public interface IDialogOption {
    void leftOption();

    void rightOption();
}

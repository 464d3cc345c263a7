package com.elsania.dialogui.bean;

import android.app.Dialog;

/**
 * A dialog built by DialogUIUtils, not yet shown.
 */
public class BuildBean {
    public Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog and returns it. */
    public Dialog show() {
        dialog.show();
        return dialog;
    }
}

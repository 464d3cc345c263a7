package com.elsania.dialogui.listener;

/**
 * Clicks in a sheet dialog: a row (its text and position) or the bottom button.
 */
public abstract class DialogUIItemListener {
    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}

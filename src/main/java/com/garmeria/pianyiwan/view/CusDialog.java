/*
 * Dialog that forwards each key press to an optional listener set through
 * setDialogOnKeyDownListener.
 */
package com.garmeria.pianyiwan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class CusDialog extends Dialog {

  private DialogOnKeyDownListener dialogOnKeyDownListener;

  public CusDialog(@NonNull Context context) {
    super(context);
  }

  public CusDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  protected CusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public void setDialogOnKeyDownListener(DialogOnKeyDownListener dialogOnKeyDownListener) {
    this.dialogOnKeyDownListener = dialogOnKeyDownListener;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Without a listener the key is ignored. super.onKeyDown is never called, and false always
    // reports the key as unhandled, whether or not the listener acted on it.
    if (this.dialogOnKeyDownListener != null) {
      dialogOnKeyDownListener.onKeyDownListener(keyCode, event);
    }
    return false;
  }

  /**
   * Receives the raw key code and event; having no return value, it cannot mark the key as
   * handled.
   */
  public interface DialogOnKeyDownListener {
    void onKeyDownListener(int keyCode, KeyEvent event);
  }
}

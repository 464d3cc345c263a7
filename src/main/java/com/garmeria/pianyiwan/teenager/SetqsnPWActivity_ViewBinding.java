/*
 * Wires SetqsnPWActivity to its layout. The constructor looks up each id under the given root,
 * checks its type, stores it in the activity's field and puts a debounced listener on the two
 * buttons. unbind() undoes all of it.
 */
package com.garmeria.pianyiwan.teenager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for SetqsnPWActivity; back_btn and btn_commit call onViewClicked(View).
 */
public class SetqsnPWActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to refuse a second call.
   */
  private SetqsnPWActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View backBtnView;
  private View btnCommitView;

  @UiThread
  public SetqsnPWActivity_ViewBinding(SetqsnPWActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetqsnPWActivity_ViewBinding(final SetqsnPWActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.tvPwHint = Utils.findRequiredViewAsType(source, R.id.tv_pw_hint, "field 'tvPwHint'", TextView.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.etPwAgain = Utils.findRequiredViewAsType(source, R.id.et_pw_again, "field 'etPwAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetqsnPWActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code may touch them later.
    target.backBtn = null;
    target.right_text = null;
    target.tvPwHint = null;
    target.etPw = null;
    target.etPwAgain = null;
    target.btnCommit = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

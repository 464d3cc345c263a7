/*
 * Wires SaveImgActivity's four view fields to the views in its layout and routes taps on back_btn
 * and btn_save to onViewClicked(View), which either finishes the screen or saves the poster.
 * ButterKnife.bind(this) in onCreate builds it with the one-argument constructor, and it runs
 * after setContentView, so the lookups search a decor view that already holds the layout. unbind()
 * undoes each assignment and listener.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for SaveImgActivity; back_btn and btn_save call onViewClicked(View).
 */
public class SaveImgActivity_ViewBinding implements Unbinder {
  private SaveImgActivity target;

  /**
   * Kept so unbind() can detach the listeners; these are the only two views given a click handler
   * here.
   */
  private View backBtnView;
  private View btnSaveView;

  @UiThread
  public SaveImgActivity_ViewBinding(SaveImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveImgActivity_ViewBinding(final SaveImgActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException quoting this field and method if the layout has no
    // back_btn, so the activity never sees a null backBtn.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The anonymous listener holds the target activity, which is why unbind() must clear it from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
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
    SaveImgActivity target = this.target;
    // Reading target into a local first is what lets a repeated call be caught: the first unbind()
    // clears this.target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.webView = null;
    target.btnSave = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

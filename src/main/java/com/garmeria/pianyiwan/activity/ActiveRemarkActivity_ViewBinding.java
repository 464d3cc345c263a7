/*
 * Looks up the views of an ActiveRemarkActivity layout and stores them in that activity's fields
 * through ButterKnife's Utils. Clicks on the back button and on the bar_more view are sent to the
 * activity's onViewClicked. The constructor does every lookup at once, so a missing id or a wrong
 * view type throws there. unbind must come after the constructor and may run only once; it clears
 * the fields and both click listeners.
 */
package com.garmeria.pianyiwan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class ActiveRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private ActiveRemarkActivity target;

  /**
   * Kept only so that unbind can remove the back button's click listener.
   */
  private View view_back_btn;

  /**
   * Kept for the same reason as view_back_btn, for the bar_more view.
   */
  private View view_bar_more;

  @UiThread
  public ActiveRemarkActivity_ViewBinding(ActiveRemarkActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveRemarkActivity_ViewBinding(final ActiveRemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, before the main
    // thread re-enables clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler and pass in the tapped view, so the activity can
        // switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
    target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
    view_bar_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.imgRecycler = Utils.findRequiredViewAsType(source, R.id.img_recycler, "field 'imgRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveRemarkActivity target = this.target;
    // A second unbind throws here instead of clearing fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.editText = null;
    target.imgRecycler = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // nulled just above.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_bar_more.setOnClickListener(null);
    view_bar_more = null;
  }
}

/*
 * Binds a GameCouponListActivity's back button, bar image, bar title and SuperRecyclerView, and
 * sends clicks on the two image views to its onViewClicked through debouncing listeners. unbind
 * may be called once; it nulls the four fields, then removes both listeners using the views kept
 * in this class.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class GameCouponListActivity_ViewBinding implements Unbinder {
  private GameCouponListActivity target;

  private View backBtnView;

  /**
   * Same view as target.barImage, held here because unbind clears the target's field before it
   * detaches the listener.
   */
  private View barImageView;

  @UiThread
  public GameCouponListActivity_ViewBinding(GameCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCouponListActivity_ViewBinding(final GameCouponListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView returns a plain View, and castView then checks that it is an ImageView, so
    // one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.barImage, "field 'barImage' and method 'onViewClicked'");
    target.barImage = Utils.castView(view, R.id.barImage, "field 'barImage'", ImageView.class);
    barImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCouponListActivity target = this.target;
    // A null target means unbind already ran; throwing stops the listener views from being used a
    // second time after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barImage = null;
    target.barTitle = null;
    target.recycler = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    barImageView.setOnClickListener(null);
    barImageView = null;
  }
}

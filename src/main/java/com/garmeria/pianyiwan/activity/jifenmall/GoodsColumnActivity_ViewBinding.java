/*
 * Binds GoodsColumnActivity's tab strip, pager, title and bar views, and sends taps on barImage
 * and back_btn to onViewClicked(View), which receives the tapped view so it can tell the two
 * apart. The two clickable views are also kept in their own fields. unbind() uses them to remove
 * their listeners after it has nulled the activity's fields.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeria.pianyiwan.R;

public class GoodsColumnActivity_ViewBinding implements Unbinder {
  private GoodsColumnActivity target;

  /**
   * Set in the constructor together with backBtnView and read only by unbind(). Both must be
   * non-null there, since unbind() calls setOnClickListener on them without a check.
   */
  private View barImageView;

  private View backBtnView;

  @UiThread
  public GoodsColumnActivity_ViewBinding(GoodsColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsColumnActivity_ViewBinding(final GoodsColumnActivity target, View source) {
    this.target = target;

    View view;
    // stick is a SlidingTabLayout and viewPager a ViewPager; connecting the two is up to the
    // activity, because this binding only finds them.
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.barImage, "field 'barImage' and method 'onViewClicked'");
    target.barImage = Utils.castView(view, R.id.barImage, "field 'barImage'", ImageView.class);
    barImageView = view;
    // DebouncingOnClickListener ignores clicks on every debounced view until a re-enable task it
    // posts to the view has run. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stick = null;
    target.barImage = null;
    target.right_text = null;
    target.backBtn = null;
    target.viewPager = null;

    barImageView.setOnClickListener(null);
    barImageView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

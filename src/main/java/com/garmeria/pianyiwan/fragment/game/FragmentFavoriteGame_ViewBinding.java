/*
 * Binds a FragmentFavoriteGame's list, refresh layout, close icon and service layout from source,
 * and routes debounced clicks on the close icon to onViewClicked. The clicked view is kept in
 * ivCloseView so unbind can detach its listener as well as clear the fragment's fields. Without
 * that, the listener would keep holding the fragment.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentFavoriteGame_ViewBinding implements Unbinder {
  private FragmentFavoriteGame target;

  /**
   * Kept apart from target.ivClose so the listener can still be removed after the fragment's
   * fields are nulled.
   */
  private View ivCloseView;

  @UiThread
  public FragmentFavoriteGame_ViewBinding(final FragmentFavoriteGame target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
    // Looked up as a plain View so the same instance can be cast into ivClose, stored here and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFavoriteGame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshview = null;
    target.ivClose = null;
    target.serviceLayout = null;

    // Detaching the listener stops the close icon from calling into a fragment whose views are
    // unbound.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

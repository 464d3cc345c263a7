/*
 * Binds FragmentHomeS3's recyclerView and refresh layout from the source view by id. unbind sets
 * both fields to null, and a second unbind throws.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class FragmentHomeS3_ViewBinding implements Unbinder {
  private FragmentHomeS3 target;

  @UiThread
  public FragmentHomeS3_ViewBinding(FragmentHomeS3 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeS3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}

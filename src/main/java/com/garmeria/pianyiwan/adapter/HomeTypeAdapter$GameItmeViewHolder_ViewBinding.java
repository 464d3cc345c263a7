/*
 * Binds the nested-list row holder: the constructor finds the RecyclerView with id game_recycler
 * in the row and stores it in the holder, and unbind sets that field back to null.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class HomeTypeAdapter$GameItmeViewHolder_ViewBinding implements Unbinder {
  private HomeTypeAdapter.GameItmeViewHolder target;

  @UiThread
  public HomeTypeAdapter$GameItmeViewHolder_ViewBinding(HomeTypeAdapter.GameItmeViewHolder target,
      View source) {
    this.target = target;

    target.game_recycler = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'game_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeAdapter.GameItmeViewHolder target = this.target;
    // Throws if the bindings were already cleared, so each instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_recycler = null;
  }
}

/*
 * Binds a GifFragment's gift list, its empty-state layout and the no_tv text, and sends debounced
 * taps on no_tv to onViewClicked. unbind clears the three fields, then removes the click listener
 * through noTvView, which is kept for that purpose.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class GifFragment_ViewBinding implements Unbinder {
  private GifFragment target;

  private View noTvView;

  @UiThread
  public GifFragment_ViewBinding(final GifFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerGamegift = Utils.findRequiredViewAsType(source, R.id.recycler_gamegift, "field 'recyclerGamegift'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    // Looked up as a plain View first, so the same instance can be cast into noTv and kept in
    // noTvView.
    view = Utils.findRequiredView(source, R.id.no_tv, "field 'noTv' and method 'onViewClicked'");
    target.noTv = Utils.castView(view, R.id.no_tv, "field 'noTv'", TextView.class);
    noTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GifFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGamegift = null;
    target.layoutEmpty = null;
    target.noTv = null;

    // The listener is detached through noTvView because target.noTv was nulled just above.
    noTvView.setOnClickListener(null);
    noTvView = null;
  }
}

/*
 * Connects a GameActivity to seven views of its layout and routes clicks on the back button and
 * the seek button to the activity's single onViewClicked method. The constructor fills the fields
 * and keeps the two clickable views in private fields. unbind, which may run only once, clears the
 * activity's fields and then detaches those two listeners so the views no longer hold the
 * activity.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  /**
   * Held so that unbind can remove the listener after the activity's backBtn field has already
   * been set to null.
   */
  private View backBtnView;

  private View seekBtnView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Both listeners call the same onViewClicked, so that method has to tell the back and seek
    // buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // seekBarLl is only stored; unlike seekBtn it gets no click listener.
    target.seekBarLl = Utils.findRequiredViewAsType(source, R.id.seek_bar_ll, "field 'seekBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.seek_btn, "field 'seekBtn' and method 'onViewClicked'");
    target.seekBtn = Utils.castView(view, R.id.seek_btn, "field 'seekBtn'", LinearLayout.class);
    seekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tv_seek, "field 'tvSeek'", TextView.class);
    target.tv_shadow = Utils.findRequiredViewAsType(source, R.id.tv_shadow, "field 'tv_shadow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.seekBarLl = null;
    target.seekBtn = null;
    target.tvSeek = null;
    target.tv_shadow = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    seekBtnView.setOnClickListener(null);
    seekBtnView = null;
  }
}

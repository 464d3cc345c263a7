/*
 * Binds TogetherPlayActivity's back icon, title text, SuperRecyclerView list and
 * SmartRefreshLayout. The title text, not the back icon, is the clickable view, and its taps call
 * onViewClicked with no argument. unbind may run only once; it clears the four fields and the
 * title's listener.
 */
package com.garmeria.pianyiwan.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TogetherPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means unbind already ran.
   */
  private TogetherPlayActivity target;

  /**
   * Reference to the clickable title view, kept only so that unbind can remove its listener.
   */
  private View barTitleView;

  @UiThread
  public TogetherPlayActivity_ViewBinding(TogetherPlayActivity target) {
    // Looks views up from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TogetherPlayActivity_ViewBinding(final TogetherPlayActivity target, View source) {
    this.target = target;

    View view;
    // This binding attaches no listener to the back icon.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // @OnClick(2131689661) names this id by its value; res/values/public.xml pins R.id.bar_title to it.
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'barTitle' and method 'onViewClicked'");
    target.barTitle = Utils.castView(view, R.id.bar_title, "field 'barTitle'", TextView.class);
    barTitleView = view;
    // A debounced listener, so a fast double tap on the title calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field recyclerView maps to the id recycler, and refreshLayout maps to refreshview. The
    // field names differ from the ids, so a layout change must keep the ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SuperRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherPlayActivity target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    barTitleView.setOnClickListener(null);
    barTitleView = null;
  }
}

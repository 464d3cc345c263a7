/*
 * Connects SerarchMallActivity to its layout by looking up thirteen views in the given root and
 * storing them in the activity's fields. The back button, the search button and the history clear
 * icon get click listeners that all call onViewClicked with the tapped view. unbind nulls those
 * fields, detaches the three listeners, and can run only once.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SerarchMallActivity_ViewBinding implements Unbinder {
  private SerarchMallActivity target;

  /**
   * The three clickable views are kept in their own fields so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View backBtnView;

  private View seekBtnView;

  private View historyTagivView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView.
   */
  @UiThread
  public SerarchMallActivity_ViewBinding(SerarchMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or the view has another type, naming the field and
   * method in the message; fields bound before a failure stay set.
   */
  @UiThread
  public SerarchMallActivity_ViewBinding(final SerarchMallActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once with findRequiredView, cast for the field and kept for the
    // listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Passes the clicked view through so onViewClicked can switch on its id; the debouncing base
    // class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekEdit = Utils.findRequiredViewAsType(source, R.id.seek_edit, "field 'seekEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.seek_btn, "field 'seekBtn' and method 'onViewClicked'");
    target.seekBtn = Utils.castView(view, R.id.seek_btn, "field 'seekBtn'", ImageView.class);
    seekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekBarLl = Utils.findRequiredViewAsType(source, R.id.seek_bar_ll, "field 'seekBarLl'", LinearLayout.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'hotTitle'", TextView.class);
    target.hotTagiv = Utils.findRequiredViewAsType(source, R.id.hot_tagiv, "field 'hotTagiv'", ImageView.class);
    target.hotFlowlayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'hotFlowlayout'", TagFlowLayout.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.history_tagiv, "field 'historyTagiv' and method 'onViewClicked'");
    target.historyTagiv = Utils.castView(view, R.id.history_tagiv, "field 'historyTagiv'", ImageView.class);
    historyTagivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyFlowlayout = Utils.findRequiredViewAsType(source, R.id.history_flowlayout, "field 'historyFlowlayout'", TagFlowLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerarchMallActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.seekEdit = null;
    target.seekBtn = null;
    target.seekBarLl = null;
    target.hotTitle = null;
    target.hotTagiv = null;
    target.hotFlowlayout = null;
    target.historyTitle = null;
    target.historyTagiv = null;
    target.historyFlowlayout = null;
    target.labelLayout = null;
    target.recyclerView = null;
    target.refreshview = null;

    // Detaching the listeners stops the anonymous callbacks, which hold the activity, from keeping
    // it reachable through the views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    seekBtnView.setOnClickListener(null);
    seekBtnView = null;
    historyTagivView.setOnClickListener(null);
    historyTagivView = null;
  }
}

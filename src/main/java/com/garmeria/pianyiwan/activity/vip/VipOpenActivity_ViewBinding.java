/*
 * Binds the views of VipOpenActivity's layout into its fields and routes taps on the back, Alipay
 * and WeChat buttons to onViewClicked. The constructor looks up each required view in the source
 * view and keeps the three clickable views so that unbind can detach their listeners. unbind nulls
 * every bound field and may run only once.
 */
package com.garmeria.pianyiwan.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class VipOpenActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private VipOpenActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View backBtnView;

  private View rlBtn3View;

  private View rlBtn4View;

  @UiThread
  public VipOpenActivity_ViewBinding(VipOpenActivity target) {
    // Uses the window's decor view as the search root for the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipOpenActivity_ViewBinding(final VipOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeat clicks, which adds to the button disabling done
    // in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a checked cast for views that need no click
    // handler.
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", TextView.class);
    target.barImage = Utils.findRequiredViewAsType(source, R.id.barImage, "field 'barImage'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.aliName = Utils.findRequiredViewAsType(source, R.id.ali_name, "field 'aliName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Rl_btn3, "field 'RlBtn3' and method 'onViewClicked'");
    target.RlBtn3 = Utils.castView(view, R.id.Rl_btn3, "field 'RlBtn3'", RelativeLayout.class);
    rlBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.wecName = Utils.findRequiredViewAsType(source, R.id.wec_name, "field 'wecName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Rl_btn4, "field 'RlBtn4' and method 'onViewClicked'");
    target.RlBtn4 = Utils.castView(view, R.id.Rl_btn4, "field 'RlBtn4'", RelativeLayout.class);
    rlBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOpenActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.rightText = null;
    target.barTitle = null;
    target.barMore = null;
    target.barImage = null;
    target.bar = null;
    target.iv3 = null;
    target.aliName = null;
    target.RlBtn3 = null;
    target.iv4 = null;
    target.wecName = null;
    target.recyclerView = null;
    target.RlBtn4 = null;

    // Removing the listeners stops the views from holding inner classes that reference target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlBtn3View.setOnClickListener(null);
    rlBtn3View = null;
    rlBtn4View.setOnClickListener(null);
    rlBtn4View = null;
  }
}

/*
 * Connects the annotated fields of AchievementTaskActivity to views in its layout and routes
 * clicks on eight views to onViewClicked. The constructor looks up every view by id and fails with
 * an exception when a required view is missing. It keeps a reference to each clickable view so
 * that unbind can later remove the listener. unbind may run only once: it drops the target, nulls
 * every view field on the activity, and then detaches each stored listener.
 */
package com.garmeria.pianyiwan.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class AchievementTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind checks it to detect a second call.
   */
  private AchievementTaskActivity target;

  /**
   * References to the eight clickable views, kept only so that unbind can remove their listeners.
   * rl1Click to rl3Click have no matching field on the activity.
   */
  private View backBtnClick;
  private View barMoreClick;
  private View llBtn1Click;
  private View llBtn2Click;
  private View llBtn3Click;
  private View rl1Click;
  private View rl2Click;
  private View rl3Click;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window.
   */
  @UiThread
  public AchievementTaskActivity_ViewBinding(AchievementTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is looked up under; all required views must exist below it.
   */
  @UiThread
  public AchievementTaskActivity_ViewBinding(final AchievementTaskActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is missing. It
    // names both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClick = view;
    // Rapid repeated clicks are filtered out before onViewClicked is called. Every handler here
    // passes the clicked view along, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // right_text has no click handler, so it is looked up and cast in a single step with no stored
    // reference.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
    target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
    barMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views are only found and cast; none of them gets a listener.
    target.tvTbCount = Utils.findRequiredViewAsType(source, R.id.tv_tb_count, "field 'tvTbCount'", TextView.class);
    target.ivTb = Utils.findRequiredViewAsType(source, R.id.iv_tb, "field 'ivTb'", ImageView.class);
    target.tvSignacheveNum = Utils.findRequiredViewAsType(source, R.id.tv_signacheve_num, "field 'tvSignacheveNum'", TextView.class);
    target.tvSignacheveTotal = Utils.findRequiredViewAsType(source, R.id.tv_signacheve_total, "field 'tvSignacheveTotal'", TextView.class);
    target.tvSignacheveClass = Utils.findRequiredViewAsType(source, R.id.tv_signacheve_class, "field 'tvSignacheveClass'", TextView.class);
    target.ivSignacheveEd = Utils.findRequiredViewAsType(source, R.id.iv_signacheve_ed, "field 'ivSignacheveEd'", ImageView.class);
    target.ivBtn1 = Utils.findRequiredViewAsType(source, R.id.iv_btn_1, "field 'ivBtn1'", ImageView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_1, "field 'tvBtn1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_1, "field 'llBtn1' and method 'onViewClicked'");
    target.llBtn1 = Utils.castView(view, R.id.ll_btn_1, "field 'llBtn1'", LinearLayout.class);
    llBtn1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetTbCount1 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_1, "field 'tvGetTbCount1'", TextView.class);
    target.tvRechargeacheveNum = Utils.findRequiredViewAsType(source, R.id.tv_rechargeacheve_num, "field 'tvRechargeacheveNum'", TextView.class);
    target.tvRechargeacheveTotal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeacheve_total, "field 'tvRechargeacheveTotal'", TextView.class);
    target.tvRechargeacheveClass = Utils.findRequiredViewAsType(source, R.id.tv_rechargeacheve_class, "field 'tvRechargeacheveClass'", TextView.class);
    target.ivRechargeacheveEd = Utils.findRequiredViewAsType(source, R.id.iv_rechargeacheve_ed, "field 'ivRechargeacheveEd'", ImageView.class);
    target.ivBtn2 = Utils.findRequiredViewAsType(source, R.id.iv_btn_2, "field 'ivBtn2'", ImageView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_2, "field 'tvBtn2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_2, "field 'llBtn2' and method 'onViewClicked'");
    target.llBtn2 = Utils.castView(view, R.id.ll_btn_2, "field 'llBtn2'", LinearLayout.class);
    llBtn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetTbCount2 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_2, "field 'tvGetTbCount2'", TextView.class);
    target.tvRemarkacheveNum = Utils.findRequiredViewAsType(source, R.id.tv_remarkacheve_num, "field 'tvRemarkacheveNum'", TextView.class);
    target.tvRemarkacheveTotal = Utils.findRequiredViewAsType(source, R.id.tv_remarkacheve_total, "field 'tvRemarkacheveTotal'", TextView.class);
    target.tvRemarkacheveClass = Utils.findRequiredViewAsType(source, R.id.tv_remarkacheve_class, "field 'tvRemarkacheveClass'", TextView.class);
    target.ivRemarkacheveEd = Utils.findRequiredViewAsType(source, R.id.iv_remarkacheve_ed, "field 'ivRemarkacheveEd'", ImageView.class);
    target.ivBtn3 = Utils.findRequiredViewAsType(source, R.id.iv_btn_3, "field 'ivBtn3'", ImageView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn_3, "field 'tvBtn3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_3, "field 'llBtn3' and method 'onViewClicked'");
    target.llBtn3 = Utils.castView(view, R.id.ll_btn_3, "field 'llBtn3'", LinearLayout.class);
    llBtn3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetTbCount3 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_3, "field 'tvGetTbCount3'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    // The rl rows are only click targets, so the view is stored for unbind and not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rl3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the view fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AchievementTaskActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first and the local copy is used afterwards, so this binding holds no
    // reference to the activity once unbind begins.
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any later use of them in
    // the activity throws NullPointerException.
    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.tvTbCount = null;
    target.ivTb = null;
    target.tvSignacheveNum = null;
    target.tvSignacheveTotal = null;
    target.tvSignacheveClass = null;
    target.ivSignacheveEd = null;
    target.ivBtn1 = null;
    target.tvBtn1 = null;
    target.llBtn1 = null;
    target.tvGetTbCount1 = null;
    target.tvRechargeacheveNum = null;
    target.tvRechargeacheveTotal = null;
    target.tvRechargeacheveClass = null;
    target.ivRechargeacheveEd = null;
    target.ivBtn2 = null;
    target.tvBtn2 = null;
    target.llBtn2 = null;
    target.tvGetTbCount2 = null;
    target.tvRemarkacheveNum = null;
    target.tvRemarkacheveTotal = null;
    target.tvRemarkacheveClass = null;
    target.ivRemarkacheveEd = null;
    target.ivBtn3 = null;
    target.tvBtn3 = null;
    target.llBtn3 = null;
    target.tvGetTbCount3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Each listener holds the activity as final target, so removing the listeners drops those
    // references from the views as well.
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    barMoreClick.setOnClickListener(null);
    barMoreClick = null;
    llBtn1Click.setOnClickListener(null);
    llBtn1Click = null;
    llBtn2Click.setOnClickListener(null);
    llBtn2Click = null;
    llBtn3Click.setOnClickListener(null);
    llBtn3Click = null;
    rl1Click.setOnClickListener(null);
    rl1Click = null;
    rl2Click.setOnClickListener(null);
    rl2Click = null;
    rl3Click.setOnClickListener(null);
    rl3Click = null;
  }
}

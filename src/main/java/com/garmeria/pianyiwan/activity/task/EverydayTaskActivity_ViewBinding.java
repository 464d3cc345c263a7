/*
 * Connects EverydayTaskActivity's annotated fields and click handler to its layout. The
 * constructor looks up every required view in the source view, casts it and stores it in the
 * matching field of the activity. For back_btn, bar_more and rl_1 to rl_4 it also installs a
 * DebouncingOnClickListener that calls onViewClicked. It keeps those six views so that unbind can
 * clear the fields and detach the listeners. unbind can run only once.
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

public class EverydayTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private EverydayTaskActivity target;

  /**
   * backBtnView through rl4View hold the six clickable views only so that unbind can remove their
   * listeners.
   */
  private View backBtnView;

  private View barMoreView;

  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View rl4View;

  @UiThread
  public EverydayTaskActivity_ViewBinding(EverydayTaskActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EverydayTaskActivity_ViewBinding(final EverydayTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and uses this
    // description in the message; the same view is then cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so onViewClicked
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Finds and casts in one step; a missing view or a view of the wrong type throws at bind time,
    // not at first use.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
    target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
    barMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTbCount = Utils.findRequiredViewAsType(source, R.id.tv_tb_count, "field 'tvTbCount'", TextView.class);
    target.tvReakeNum = Utils.findRequiredViewAsType(source, R.id.tv_reake_num, "field 'tvReakeNum'", TextView.class);
    target.tvReakeTotal = Utils.findRequiredViewAsType(source, R.id.tv_reake_total, "field 'tvReakeTotal'", TextView.class);
    target.tvRemakClass = Utils.findRequiredViewAsType(source, R.id.tv_remak_class, "field 'tvRemakClass'", TextView.class);
    target.ivRemakEd = Utils.findRequiredViewAsType(source, R.id.iv_remak_ed, "field 'ivRemakEd'", ImageView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_1, "field 'tvBtn1'", TextView.class);
    target.llBtn1 = Utils.findRequiredViewAsType(source, R.id.ll_btn_1, "field 'llBtn1'", LinearLayout.class);
    target.tvGetTbCount1 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_1, "field 'tvGetTbCount1'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvShareTotal = Utils.findRequiredViewAsType(source, R.id.tv_share_total, "field 'tvShareTotal'", TextView.class);
    target.tvShareClass = Utils.findRequiredViewAsType(source, R.id.tv_share_class, "field 'tvShareClass'", TextView.class);
    target.ivShareEd = Utils.findRequiredViewAsType(source, R.id.iv_share_ed, "field 'ivShareEd'", ImageView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_2, "field 'tvBtn2'", TextView.class);
    target.llBtn2 = Utils.findRequiredViewAsType(source, R.id.ll_btn_2, "field 'llBtn2'", LinearLayout.class);
    target.tvGetTbCount2 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_2, "field 'tvGetTbCount2'", TextView.class);
    target.tvFirstRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_first_recharge_num, "field 'tvFirstRechargeNum'", TextView.class);
    target.tvFirstRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tv_first_recharge_total, "field 'tvFirstRechargeTotal'", TextView.class);
    target.tvFirstRechargeClass = Utils.findRequiredViewAsType(source, R.id.tv_first_recharge_class, "field 'tvFirstRechargeClass'", TextView.class);
    target.ivFirstRechargeEd = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_ed, "field 'ivFirstRechargeEd'", ImageView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn_3, "field 'tvBtn3'", TextView.class);
    target.llBtn3 = Utils.findRequiredViewAsType(source, R.id.ll_btn_3, "field 'llBtn3'", LinearLayout.class);
    target.tvGetTbCount3 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_3, "field 'tvGetTbCount3'", TextView.class);
    target.tvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_num, "field 'tvRechargeNum'", TextView.class);
    target.tvRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total, "field 'tvRechargeTotal'", TextView.class);
    target.tvRechargeClass = Utils.findRequiredViewAsType(source, R.id.tv_recharge_class, "field 'tvRechargeClass'", TextView.class);
    target.ivRechargeEd = Utils.findRequiredViewAsType(source, R.id.iv_recharge_ed, "field 'ivRechargeEd'", ImageView.class);
    target.tvBtn4 = Utils.findRequiredViewAsType(source, R.id.tv_btn_4, "field 'tvBtn4'", TextView.class);
    target.llBtn4 = Utils.findRequiredViewAsType(source, R.id.ll_btn_4, "field 'llBtn4'", LinearLayout.class);
    target.tvGetTbCount4 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_4, "field 'tvGetTbCount4'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    // rl_1 to rl_4 have no field on the activity; they are looked up only to attach the click
    // listener, so only the method appears in the description.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "method 'onViewClicked'");
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EverydayTaskActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views of the finished layout.
    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.tvTbCount = null;
    target.tvReakeNum = null;
    target.tvReakeTotal = null;
    target.tvRemakClass = null;
    target.ivRemakEd = null;
    target.tvBtn1 = null;
    target.llBtn1 = null;
    target.tvGetTbCount1 = null;
    target.tvShareNum = null;
    target.tvShareTotal = null;
    target.tvShareClass = null;
    target.ivShareEd = null;
    target.tvBtn2 = null;
    target.llBtn2 = null;
    target.tvGetTbCount2 = null;
    target.tvFirstRechargeNum = null;
    target.tvFirstRechargeTotal = null;
    target.tvFirstRechargeClass = null;
    target.ivFirstRechargeEd = null;
    target.tvBtn3 = null;
    target.llBtn3 = null;
    target.tvGetTbCount3 = null;
    target.tvRechargeNum = null;
    target.tvRechargeTotal = null;
    target.tvRechargeClass = null;
    target.ivRechargeEd = null;
    target.tvBtn4 = null;
    target.llBtn4 = null;
    target.tvGetTbCount4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    barMoreView.setOnClickListener(null);
    barMoreView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
  }
}

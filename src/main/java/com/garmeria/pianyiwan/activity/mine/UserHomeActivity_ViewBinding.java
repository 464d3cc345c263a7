/*
 * Connects UserHomeActivity's view fields to views in its layout and sends clicks on ten of those
 * views to the activity's single onViewClicked handler. The constructor finds each view by id
 * under a root view, casts it to the field's declared type and stores it on the target. Clickable
 * views are also kept in this object's own fields so their listeners can be removed later. unbind
 * undoes all of this and may run only once; after it, the target's view fields are null and no
 * bound view keeps a listener that points back to the activity.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private UserHomeActivity target;

  /**
   * Each view* field keeps a clickable view apart from the target's field, because unbind nulls
   * the target's fields first and still needs these references to detach the click listeners.
   */
  private View viewBackBtn;

  private View viewLlRecharge;

  private View viewLlSign;

  private View viewLlRemark;

  private View viewRlRemarkRanking;

  private View viewRlTbRanking;

  private View viewRlRechargeRanking;

  private View viewLlFootprintCount;

  private View viewLlRemarkCount;

  private View viewLlLikeCuont;

  /**
   * Binds against the activity's whole window, so it must run after setContentView or the ids will
   * not resolve.
   */
  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A caller can use it when the views live in an inflated layout
   * rather than the activity's window.
   */
  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view and copied into the matching view*
    // field before it is overwritten.
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout that drops
    // any of these ids fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description
    // otherwise.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // DebouncingOnClickListener ignores a repeat click that arrives while an earlier one is still
    // being handled. All ten listeners call the same onViewClicked, which has to tell them apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field and no listener are found and cast in one step, and are not
    // kept in a view* field.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    // Same pattern as the back button: lookup, cast to LinearLayout, keep the reference for
    // unbind, then attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onViewClicked'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    viewLlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    viewLlRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRemarkRanking = Utils.findRequiredViewAsType(source, R.id.iv_remark_ranking, "field 'ivRemarkRanking'", ImageView.class);
    target.ivRemarkRankingGo = Utils.findRequiredViewAsType(source, R.id.iv_remark_ranking_go, "field 'ivRemarkRankingGo'", ImageView.class);
    target.tvRemarkRanking = Utils.findRequiredViewAsType(source, R.id.tv_remark_ranking, "field 'tvRemarkRanking'", TextView.class);
    // The three ranking rows are RelativeLayouts rather than LinearLayouts, so their casts name
    // that class. Changing the row type in the layout must be matched here.
    view = Utils.findRequiredView(source, R.id.rl_remark_ranking, "field 'rlRemarkRanking' and method 'onViewClicked'");
    target.rlRemarkRanking = Utils.castView(view, R.id.rl_remark_ranking, "field 'rlRemarkRanking'", RelativeLayout.class);
    viewRlRemarkRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTbRanking = Utils.findRequiredViewAsType(source, R.id.iv_tb_ranking, "field 'ivTbRanking'", ImageView.class);
    target.ivTbRankingGo = Utils.findRequiredViewAsType(source, R.id.iv_tb_ranking_go, "field 'ivTbRankingGo'", ImageView.class);
    target.tvTbRanking = Utils.findRequiredViewAsType(source, R.id.tv_tb_ranking, "field 'tvTbRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tb_ranking, "field 'rlTbRanking' and method 'onViewClicked'");
    target.rlTbRanking = Utils.castView(view, R.id.rl_tb_ranking, "field 'rlTbRanking'", RelativeLayout.class);
    viewRlTbRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRechargeRanking = Utils.findRequiredViewAsType(source, R.id.iv_recharge_ranking, "field 'ivRechargeRanking'", ImageView.class);
    target.ivRechargeRankingGo = Utils.findRequiredViewAsType(source, R.id.iv_recharge_ranking_go, "field 'ivRechargeRankingGo'", ImageView.class);
    target.tvRechargeRanking = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ranking, "field 'tvRechargeRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_ranking, "field 'rlRechargeRanking' and method 'onViewClicked'");
    target.rlRechargeRanking = Utils.castView(view, R.id.rl_recharge_ranking, "field 'rlRechargeRanking'", RelativeLayout.class);
    viewRlRechargeRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFootprintCount = Utils.findRequiredViewAsType(source, R.id.iv_footprint_count, "field 'ivFootprintCount'", ImageView.class);
    target.tvFootprintCount = Utils.findRequiredViewAsType(source, R.id.tv_footprint_count, "field 'tvFootprintCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_footprint_count, "field 'llFootprintCount' and method 'onViewClicked'");
    target.llFootprintCount = Utils.castView(view, R.id.ll_footprint_count, "field 'llFootprintCount'", LinearLayout.class);
    viewLlFootprintCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRemarkCount = Utils.findRequiredViewAsType(source, R.id.iv_remark_count, "field 'ivRemarkCount'", ImageView.class);
    target.tvRemarkCount = Utils.findRequiredViewAsType(source, R.id.tv_remark_count, "field 'tvRemarkCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remark_count, "field 'llRemarkCount' and method 'onViewClicked'");
    target.llRemarkCount = Utils.castView(view, R.id.ll_remark_count, "field 'llRemarkCount'", LinearLayout.class);
    viewLlRemarkCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLikeCuont = Utils.findRequiredViewAsType(source, R.id.iv_like_cuont, "field 'ivLikeCuont'", ImageView.class);
    target.tvLikeCuont = Utils.findRequiredViewAsType(source, R.id.tv_like_cuont, "field 'tvLikeCuont'", TextView.class);
    // The id, field name and description must all agree exactly with the activity's field and the
    // layout id. A mismatch breaks lookup or assignment at bind time.
    view = Utils.findRequiredView(source, R.id.ll_like_cuont, "field 'llLikeCuont' and method 'onViewClicked'");
    target.llLikeCuont = Utils.castView(view, R.id.ll_like_cuont, "field 'llLikeCuont'", LinearLayout.class);
    viewLlLikeCuont = view;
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
    UserHomeActivity target = this.target;
    // Throws on the second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means a failure partway through still leaves the
    // bindings marked as cleared.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree once it is
    // unbound.
    target.backBtn = null;
    target.right_text = null;
    target.userImg = null;
    target.tvLv = null;
    target.ivRecharge = null;
    target.tvRecharge = null;
    target.llRecharge = null;
    target.ivSign = null;
    target.tvSign = null;
    target.llSign = null;
    target.ivRemark = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.ivRemarkRanking = null;
    target.ivRemarkRankingGo = null;
    target.tvRemarkRanking = null;
    target.rlRemarkRanking = null;
    target.ivTbRanking = null;
    target.ivTbRankingGo = null;
    target.tvTbRanking = null;
    target.rlTbRanking = null;
    target.ivRechargeRanking = null;
    target.ivRechargeRankingGo = null;
    target.tvRechargeRanking = null;
    target.rlRechargeRanking = null;
    target.ivFootprintCount = null;
    target.tvFootprintCount = null;
    target.llFootprintCount = null;
    target.ivRemarkCount = null;
    target.tvRemarkCount = null;
    target.llRemarkCount = null;
    target.ivLikeCuont = null;
    target.tvLikeCuont = null;
    target.llLikeCuont = null;

    // Removing each listener matters because the anonymous listener holds target. Without this, a
    // view that outlives the activity would keep it reachable. The view reference is dropped right
    // after.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewLlSign.setOnClickListener(null);
    viewLlSign = null;
    viewLlRemark.setOnClickListener(null);
    viewLlRemark = null;
    viewRlRemarkRanking.setOnClickListener(null);
    viewRlRemarkRanking = null;
    viewRlTbRanking.setOnClickListener(null);
    viewRlTbRanking = null;
    viewRlRechargeRanking.setOnClickListener(null);
    viewRlRechargeRanking = null;
    viewLlFootprintCount.setOnClickListener(null);
    viewLlFootprintCount = null;
    viewLlRemarkCount.setOnClickListener(null);
    viewLlRemarkCount = null;
    viewLlLikeCuont.setOnClickListener(null);
    viewLlLikeCuont = null;
  }
}

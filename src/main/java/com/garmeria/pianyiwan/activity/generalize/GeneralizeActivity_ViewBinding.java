/*
 * Wires a GeneralizeActivity to the many views of its layout and releases them again. The
 * two-argument constructor looks up each view under the given root in a fixed order and stores it
 * in the matching activity field. A missing id or a wrong view type throws while binding, which
 * leaves the later fields unset. Eight views are clickable, and each gets its own debounced
 * listener that hands the clicked view to the same onViewClicked(View), so that method tells the
 * rows apart by the view it receives. The one-argument constructor binds against the window's
 * decor view. unbind nulls all sixteen fields and the eight listeners, and it works only once.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class GeneralizeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is caught.
   */
  private GeneralizeActivity target;

  /**
   * Each stored view below exists only so unbind can remove the listener set on it; the fields in
   * the activity are nulled separately.
   */
  private View backBtnView;

  private View barMoreView;

  private View rlGoGeneralizeView;

  private View rlDiscipleView;

  private View rlGeneralizeOrderView;

  private View rlRewardIncomeView;

  private View tvConsumptionView;

  private View tvExchangeLogView;

  @UiThread
  public GeneralizeActivity_ViewBinding(GeneralizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeActivity_ViewBinding(final GeneralizeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The field keeps the bar_more spelling, so the description string names it that way in any
    // binding error.
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'bar_more' and method 'onViewClicked'");
    target.bar_more = Utils.castView(view, R.id.bar_more, "field 'bar_more'", TextView.class);
    barMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener, such as this image, are fetched in one step with
    // findRequiredViewAsType.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_generalize, "field 'rlGoGeneralize' and method 'onViewClicked'");
    target.rlGoGeneralize = Utils.castView(view, R.id.rl_go_generalize, "field 'rlGoGeneralize'", RelativeLayout.class);
    rlGoGeneralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1, tv, tv2 and tv3 are plain display text interleaved with the clickable rows in lookup
    // order; none of them gets a listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_disciple, "field 'rlDisciple' and method 'onViewClicked'");
    target.rlDisciple = Utils.castView(view, R.id.rl_disciple, "field 'rlDisciple'", RelativeLayout.class);
    rlDiscipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_generalize_order, "field 'rlGeneralizeOrder' and method 'onViewClicked'");
    target.rlGeneralizeOrder = Utils.castView(view, R.id.rl_generalize_order, "field 'rlGeneralizeOrder'", RelativeLayout.class);
    rlGeneralizeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is spelled rl_Reward_income with a capital letter, so the layout must use the same
    // spelling.
    view = Utils.findRequiredView(source, R.id.rl_Reward_income, "field 'rlRewardIncome' and method 'onViewClicked'");
    target.rlRewardIncome = Utils.castView(view, R.id.rl_Reward_income, "field 'rlRewardIncome'", RelativeLayout.class);
    rlRewardIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consumption, "field 'tvConsumption' and method 'onViewClicked'");
    target.tvConsumption = Utils.castView(view, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    tvConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_log, "field 'tvExchangeLog' and method 'onViewClicked'");
    target.tvExchangeLog = Utils.castView(view, R.id.tv_exchange_log, "field 'tvExchangeLog'", TextView.class);
    tvExchangeLogView = view;
    // This is the last of the eight debounced listeners; like the rest, it passes the clicked view
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_count and tvName end the lookups and are for display only.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralizeActivity target = this.target;
    // The check happens before anything is cleared, so a repeated call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barTitle = null;
    target.bar_more = null;
    target.iv = null;
    target.rlGoGeneralize = null;
    target.tv1 = null;
    target.tv = null;
    target.tv2 = null;
    target.rlDisciple = null;
    target.tv3 = null;
    target.rlGeneralizeOrder = null;
    target.rlRewardIncome = null;
    target.tvConsumption = null;
    target.tvExchangeLog = null;
    target.tv_count = null;
    target.tvName = null;

    // Listeners are detached through the stored views, which are separate references from the
    // activity fields nulled above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    barMoreView.setOnClickListener(null);
    barMoreView = null;
    rlGoGeneralizeView.setOnClickListener(null);
    rlGoGeneralizeView = null;
    rlDiscipleView.setOnClickListener(null);
    rlDiscipleView = null;
    rlGeneralizeOrderView.setOnClickListener(null);
    rlGeneralizeOrderView = null;
    rlRewardIncomeView.setOnClickListener(null);
    rlRewardIncomeView = null;
    tvConsumptionView.setOnClickListener(null);
    tvConsumptionView = null;
    tvExchangeLogView.setOnClickListener(null);
    tvExchangeLogView = null;
  }
}

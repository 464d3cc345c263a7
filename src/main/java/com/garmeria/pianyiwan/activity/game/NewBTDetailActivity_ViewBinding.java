/*
 * Connects a NewBTDetailActivity to 29 views of its detail layout and gives eleven views a
 * debounced click listener that calls the activity's one onViewClicked method. Six of those
 * clickable views are also stored in activity fields. The other five, such as ll_comment and
 * hint_close, are looked up only for their listener and leave no field on the activity. Every
 * clickable view is kept in a private field here, because unbind first nulls all 29 activity
 * fields and only then detaches the eleven listeners, and it throws if called a second time.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.DetailVideoPlayer;
import com.garmeria.pianyiwan.widget.GifImgV;
import com.garmeria.pianyiwan.widget.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewBTDetailActivity_ViewBinding implements Unbinder {
  private NewBTDetailActivity target;

  /**
   * The eleven View fields mirror the clickable views one to one and exist only so unbind can
   * detach their listeners.
   */
  private View backBtnView;

  private View ivShareView;

  private View btnPalyView;

  private View btnDownView;

  private View btnDownMView;

  private View llCommentView;

  private View hintCloseView;

  private View btnOpneFView;

  private View btnCouponView;

  private View btnGiftView;

  private View llEnshrineMView;

  @UiThread
  public NewBTDetailActivity_ViewBinding(NewBTDetailActivity target) {
    // Searches the window's decor view, so setContentView must have run first or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBTDetailActivity_ViewBinding(final NewBTDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fills it, castView types it for the field
    // if there is one, and a private field keeps it.
    View view;
    target.barRl = Utils.findRequiredViewAsType(source, R.id.bar_rl, "field 'barRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Each anonymous listener captures the final target, which is why unbind must remove it;
    // otherwise the view would keep the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnShare is only stored; the click listener goes on iv_share, a different view.
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEnshrine = Utils.findRequiredViewAsType(source, R.id.iv_enshrine, "field 'ivEnshrine'", ImageView.class);
    // Custom widgets such as DetailVideoPlayer, SlidingTabLayout and GifImgV are found and cast
    // exactly like platform views, and the same missing-id and wrong-class checks apply.
    target.detail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", DetailVideoPlayer.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", SlidingTabLayout.class);
    // The cast to TextView fails if btn_paly in the layout is some other widget, even though the
    // listener itself would work on any View.
    view = Utils.findRequiredView(source, R.id.btn_paly, "field 'btnPaly' and method 'onViewClicked'");
    target.btnPaly = Utils.castView(view, R.id.btn_paly, "field 'btnPaly'", TextView.class);
    btnPalyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", GifImgV.class);
    // Plain TextViews with no listener; the quoted names serve only the error messages of the
    // lookups.
    target.kaifuDate = Utils.findRequiredViewAsType(source, R.id.kaifu_date, "field 'kaifuDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tvFuliContext = Utils.findRequiredViewAsType(source, R.id.tv_fuli_context, "field 'tvFuliContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", TextView.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_m, "field 'btnDownM' and method 'onViewClicked'");
    target.btnDownM = Utils.castView(view, R.id.btn_down_m, "field 'btnDownM'", ImageView.class);
    btnDownMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLayout1 = Utils.findRequiredViewAsType(source, R.id.tag_layout1, "field 'tagLayout1'", TagFlowLayout.class);
    target.iv_open_go = Utils.findRequiredViewAsType(source, R.id.iv_open_go, "field 'iv_open_go'", ImageView.class);
    target.ll_remark_hint = Utils.findRequiredViewAsType(source, R.id.ll_remark_hint, "field 'll_remark_hint'", LinearLayout.class);
    target.tvPalyCount = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tvPalyCount'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    target.couponAmount = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field 'couponAmount'", TextView.class);
    target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    target.rlBotton = Utils.findRequiredViewAsType(source, R.id.rl_botton, "field 'rlBotton'", LinearLayout.class);
    // Click-only binding: the description names just the method and no target field is set, so the
    // activity cannot read this view through a field.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hint_close, "method 'onViewClicked'");
    hintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_opne_f, "method 'onViewClicked'");
    btnOpneFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_coupon, btn_gift and ll_enshrine_m follow the same click-only pattern; each must still
    // exist in the layout, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.btn_coupon, "method 'onViewClicked'");
    btnCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onViewClicked'");
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enshrine_m, "method 'onViewClicked'");
    llEnshrineMView = view;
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
    NewBTDetailActivity target = this.target;
    // Guards against a second unbind: this.target is cleared on the next line, so a repeat call
    // finds null and throws rather than touching View fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, in the order they were bound; the references needed to
    // detach listeners live in this class, not on the activity.
    target.barRl = null;
    target.backBtn = null;
    target.btnShare = null;
    target.ivShare = null;
    target.ivEnshrine = null;
    target.detail_player = null;
    target.viewPager = null;
    target.stick = null;
    target.btnPaly = null;
    target.barTitle = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.iv = null;
    target.kaifuDate = null;
    target.tvName = null;
    target.tv_type = null;
    target.tvSize = null;
    target.tv_c = null;
    target.tvFuliContext = null;
    target.btnDown = null;
    target.btnDownM = null;
    target.tagLayout1 = null;
    target.iv_open_go = null;
    target.ll_remark_hint = null;
    target.tvPalyCount = null;
    target.tvGiftCount = null;
    target.couponAmount = null;
    target.coupon_price = null;
    target.rlBotton = null;

    // Setting each listener to null breaks the link from the view to the captured activity, and
    // then the stored view is dropped too. Within each pair the field must be read before it is
    // nulled.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnPalyView.setOnClickListener(null);
    btnPalyView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    btnDownMView.setOnClickListener(null);
    btnDownMView = null;
    // The five click-only views are released the same way, even though the activity never held
    // them.
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    hintCloseView.setOnClickListener(null);
    hintCloseView = null;
    btnOpneFView.setOnClickListener(null);
    btnOpneFView = null;
    btnCouponView.setOnClickListener(null);
    btnCouponView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    llEnshrineMView.setOnClickListener(null);
    llEnshrineMView = null;
  }
}

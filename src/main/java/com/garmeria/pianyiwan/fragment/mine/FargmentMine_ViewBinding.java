/*
 * Connects FargmentMine to its inflated layout: 26 views go into the fragment's fields, and 14
 * views get a click listener that forwards to the fragment's single onViewClicked method. Three of
 * those 14 are also stored as fragment fields; the other eleven are looked up only to receive a
 * listener. Every clickable view is also kept in a private field of this binding so unbind can
 * detach its listener later. unbind runs once: it nulls all 26 fragment fields, then removes each
 * listener and drops the 14 kept views.
 */
package com.garmeria.pianyiwan.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class FargmentMine_ViewBinding implements Unbinder {
  private FargmentMine target;

  /**
   * One field per clickable view; unbind uses these to remove the listeners, and for eleven of
   * them they are the binding's only references.
   */
  private View rlAccountView;

  private View btnSvipView;

  private View ivNewsView;

  private View ivInfoDelView;

  private View rlLoginView;

  private View ivSettingView;

  private View llSignView;

  private View btnServiceView;

  private View llJifenView;

  private View btnGiftAndDView;

  private View llDayTaskView;

  private View llGuideTaskView;

  private View btnMyGameView;

  private View btnChongzhiView;

  /**
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public FargmentMine_ViewBinding(final FargmentMine target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and saved into its own field before the next lookup
    // overwrites it.
    View view;
    // Plain field lookups throw if the id is missing or the view is not the given class; the
    // quoted text names the field in that message.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // userImg is a CircleImageView, so the layout must declare that class at R.id.user_img or this
    // typed lookup throws.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    target.svipName = Utils.findRequiredViewAsType(source, R.id.svip_name, "field 'svipName'", TextView.class);
    // For a view that is both a field and a click source, findRequiredView fetches it untyped,
    // castView then checks its class, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", LinearLayout.class);
    // rlAccountView and target.rlAccount are the same view; the binding keeps its own reference
    // because unbind nulls the fragment field before it clears the listener.
    rlAccountView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 14 listeners call the same method, so onViewClicked can only tell them apart by p0,
        // the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_svip, "field 'btnSvip' and method 'onViewClicked'");
    // btnSvip is cast to TextView, so the layout may use a Button or any other TextView subclass
    // there.
    target.btnSvip = Utils.castView(view, R.id.btn_svip, "field 'btnSvip'", TextView.class);
    btnSvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSvipHint = Utils.findRequiredViewAsType(source, R.id.tv_svip_hint, "field 'tvSvipHint'", TextView.class);
    // The three dual-use views follow the same steps: fetch, cast into the fragment's field, keep
    // a reference here, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_jifen_bot = Utils.findRequiredViewAsType(source, R.id.tv_jifen_bot, "field 'tv_jifen_bot'", TextView.class);
    target.tv_coin_bot = Utils.findRequiredViewAsType(source, R.id.tv_coin_bot, "field 'tv_coin_bot'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
    target.tvLlDayTask = Utils.findRequiredViewAsType(source, R.id.tv_ll_day_task, "field 'tvLlDayTask'", TextView.class);
    target.tvDayTaskHint = Utils.findRequiredViewAsType(source, R.id.tv_day_task_hint, "field 'tvDayTaskHint'", TextView.class);
    target.tvGuideTask = Utils.findRequiredViewAsType(source, R.id.tv_guide_task, "field 'tvGuideTask'", TextView.class);
    target.tvGuideTaskHint = Utils.findRequiredViewAsType(source, R.id.tv_guide_task_hint, "field 'tvGuideTaskHint'", TextView.class);
    target.tvSignFinish = Utils.findRequiredViewAsType(source, R.id.tv_sign_finish, "field 'tvSignFinish'", TextView.class);
    target.tvDayTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_day_task_finish, "field 'tvDayTaskFinish'", TextView.class);
    target.tvGuideTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_guide_task_finish, "field 'tvGuideTaskFinish'", TextView.class);
    target.ivImgTag = Utils.findRequiredViewAsType(source, R.id.iv_img_tag, "field 'ivImgTag'", ImageView.class);
    // flImg is the last field-only view; every lookup after it exists only to attach a click
    // listener.
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    // From here on the clickable views have no field in the fragment: the description names only
    // the method, and the view is kept only in this binding.
    view = Utils.findRequiredView(source, R.id.iv_info_del, "method 'onViewClicked'");
    ivInfoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onViewClicked'");
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onViewClicked'");
    llJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift_and_d, "method 'onViewClicked'");
    btnGiftAndDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_task, "method 'onViewClicked'");
    llDayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_task, "method 'onViewClicked'");
    llGuideTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_game, "method 'onViewClicked'");
    btnMyGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onViewClicked'");
    btnChongzhiView = view;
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
    // Copying target into a local lets the method null the field first, so a second call fails on
    // the check instead of touching views again.
    FargmentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no references to views of a destroyed layout.
    target.iv3 = null;
    target.iv2 = null;
    target.userImg = null;
    target.userName = null;
    target.accountTv = null;
    target.tvJifen = null;
    target.tv_gift_count = null;
    target.svipName = null;
    target.rlAccount = null;
    target.tvHint = null;
    target.btnSvip = null;
    target.tvSvipHint = null;
    target.ivNews = null;
    target.tv_jifen_bot = null;
    target.tv_coin_bot = null;
    target.tvSign = null;
    target.tvSignHint = null;
    target.tvLlDayTask = null;
    target.tvDayTaskHint = null;
    target.tvGuideTask = null;
    target.tvGuideTaskHint = null;
    target.tvSignFinish = null;
    target.tvDayTaskFinish = null;
    target.tvGuideTaskFinish = null;
    target.ivImgTag = null;
    target.flImg = null;

    // Removing each listener breaks the link from the view, through the listener, back to the
    // fragment; the kept view is then dropped too.
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    btnSvipView.setOnClickListener(null);
    btnSvipView = null;
    // Order does not matter here, since each view has its own listener.
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    ivInfoDelView.setOnClickListener(null);
    ivInfoDelView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    llJifenView.setOnClickListener(null);
    llJifenView = null;
    btnGiftAndDView.setOnClickListener(null);
    btnGiftAndDView = null;
    llDayTaskView.setOnClickListener(null);
    llDayTaskView = null;
    llGuideTaskView.setOnClickListener(null);
    llGuideTaskView = null;
    btnMyGameView.setOnClickListener(null);
    btnMyGameView = null;
    btnChongzhiView.setOnClickListener(null);
    // After this, neither the fragment nor the binding holds any of the 37 distinct views bound
    // above.
    btnChongzhiView = null;
  }
}

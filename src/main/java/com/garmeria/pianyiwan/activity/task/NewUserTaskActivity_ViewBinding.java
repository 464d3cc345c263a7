/*
 * Binds a NewUserTaskActivity to the views of its layout using Butter Knife helpers. The
 * constructor looks up every view by resource id, casts it to the expected widget type and stores
 * it in the activity's fields. Nine views also get debounced click listeners that forward to the
 * activity's onViewClicked, and each of these views is kept in a private field. unbind later uses
 * those fields to detach the listeners, after nulling the activity's view fields. A second call to
 * unbind throws.
 */
package com.garmeria.pianyiwan.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class NewUserTaskActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null exactly while bindings are live, so unbind uses it as its
   * already-cleared flag.
   */
  private NewUserTaskActivity target;

  /**
   * Each of these click-source fields holds the same object the activity field holds, but typed as
   * View, so unbind can remove the listener after the activity field has been nulled.
   */
  private View backBtnView;

  private View barMoreView;

  private View llBtn1View;

  private View llBtn2View;

  private View llBtn3View;

  private View llBtn4View;

  /**
   * rl_5, rl_6 and rl_7 have no field on the activity, so this private reference is the only
   * handle unbind has for clearing their listeners.
   */
  private View rl5View;

  private View rl6View;

  private View rl7View;

  /**
   * Searches from the window's decor view so ids anywhere in the window resolve; setContentView
   * must already have run, otherwise the required lookups fail and this throws.
   */
  @UiThread
  public NewUserTaskActivity_ViewBinding(NewUserTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserTaskActivity_ViewBinding(final NewUserTaskActivity target, View source) {
    this.target = target;

    View view;
    // Views that need a listener are fetched and cast in two steps, because the untyped view is
    // also kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks
    // after the previous one, and the block is shared by every debounced view, so a fast double
    // tap across two buttons runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into the same onViewClicked with the tapped view, so the
        // activity has to tell the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views with no listener use the combined find-and-cast helper and keep no private reference.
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
    // Each task row binds the same pattern: num, total and class labels, an ed image, a button
    // label, a button layout and a get-count label, with suffixes 1 to 5 and then 7.
    target.tvTbCount = Utils.findRequiredViewAsType(source, R.id.tv_tb_count, "field 'tvTbCount'", TextView.class);
    target.tvUserimgNum = Utils.findRequiredViewAsType(source, R.id.tv_userimg_num, "field 'tvUserimgNum'", TextView.class);
    target.tvUserimgTotal = Utils.findRequiredViewAsType(source, R.id.tv_userimg_total, "field 'tvUserimgTotal'", TextView.class);
    target.tvUserimgClass = Utils.findRequiredViewAsType(source, R.id.tv_userimg_class, "field 'tvUserimgClass'", TextView.class);
    target.ivUserimgEd = Utils.findRequiredViewAsType(source, R.id.iv_userimg_ed, "field 'ivUserimgEd'", ImageView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_1, "field 'tvBtn1'", TextView.class);
    // Button layouts 1 to 4 are clickable, so taps on ll_btn_1 through ll_btn_4 reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_btn_1, "field 'llBtn1' and method 'onViewClicked'");
    target.llBtn1 = Utils.castView(view, R.id.ll_btn_1, "field 'llBtn1'", LinearLayout.class);
    llBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetTbCount1 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_1, "field 'tvGetTbCount1'", TextView.class);
    target.tvUsernicknameNum = Utils.findRequiredViewAsType(source, R.id.tv_usernickname_num, "field 'tvUsernicknameNum'", TextView.class);
    target.tvUsernicknameTotal = Utils.findRequiredViewAsType(source, R.id.tv_usernickname_total, "field 'tvUsernicknameTotal'", TextView.class);
    target.tvUsernicknameClass = Utils.findRequiredViewAsType(source, R.id.tv_usernickname_class, "field 'tvUsernicknameClass'", TextView.class);
    target.ivUsernicknameEd = Utils.findRequiredViewAsType(source, R.id.iv_usernickname_ed, "field 'ivUsernicknameEd'", ImageView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_2, "field 'tvBtn2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_2, "field 'llBtn2' and method 'onViewClicked'");
    target.llBtn2 = Utils.castView(view, R.id.ll_btn_2, "field 'llBtn2'", LinearLayout.class);
    llBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetTbCount2 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_2, "field 'tvGetTbCount2'", TextView.class);
    target.tvBindphoneNum = Utils.findRequiredViewAsType(source, R.id.tv_bindphone_num, "field 'tvBindphoneNum'", TextView.class);
    target.tvBindphoneTotal = Utils.findRequiredViewAsType(source, R.id.tv_bindphone_total, "field 'tvBindphoneTotal'", TextView.class);
    target.tvBindphoneClass = Utils.findRequiredViewAsType(source, R.id.tv_bindphone_class, "field 'tvBindphoneClass'", TextView.class);
    target.ivBindphoneEd = Utils.findRequiredViewAsType(source, R.id.iv_bindphone_ed, "field 'ivBindphoneEd'", ImageView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn_3, "field 'tvBtn3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_3, "field 'llBtn3' and method 'onViewClicked'");
    target.llBtn3 = Utils.castView(view, R.id.ll_btn_3, "field 'llBtn3'", LinearLayout.class);
    llBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetTbCount3 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_3, "field 'tvGetTbCount3'", TextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tvRealNum'", TextView.class);
    target.tvRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_real_total, "field 'tvRealTotal'", TextView.class);
    target.tvRealClass = Utils.findRequiredViewAsType(source, R.id.tv_real_class, "field 'tvRealClass'", TextView.class);
    target.ivRealEd = Utils.findRequiredViewAsType(source, R.id.iv_real_ed, "field 'ivRealEd'", ImageView.class);
    target.tvBtn4 = Utils.findRequiredViewAsType(source, R.id.tv_btn_4, "field 'tvBtn4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_4, "field 'llBtn4' and method 'onViewClicked'");
    target.llBtn4 = Utils.castView(view, R.id.ll_btn_4, "field 'llBtn4'", LinearLayout.class);
    llBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetTbCount4 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_4, "field 'tvGetTbCount4'", TextView.class);
    target.tvStrategyNum = Utils.findRequiredViewAsType(source, R.id.tv_strategy_num, "field 'tvStrategyNum'", TextView.class);
    target.tvStrategyTotal = Utils.findRequiredViewAsType(source, R.id.tv_strategy_total, "field 'tvStrategyTotal'", TextView.class);
    target.tvStrategyClass = Utils.findRequiredViewAsType(source, R.id.tv_strategy_class, "field 'tvStrategyClass'", TextView.class);
    target.ivStrategyEd = Utils.findRequiredViewAsType(source, R.id.iv_strategy_ed, "field 'ivStrategyEd'", ImageView.class);
    target.tvBtn5 = Utils.findRequiredViewAsType(source, R.id.tv_btn_5, "field 'tvBtn5'", TextView.class);
    // llBtn5 is bound as a field only, with no listener and no private reference, so a tap on it
    // alone does not call onViewClicked through this class.
    target.llBtn5 = Utils.findRequiredViewAsType(source, R.id.ll_btn_5, "field 'llBtn5'", LinearLayout.class);
    target.tvGetTbCount5 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_5, "field 'tvGetTbCount5'", TextView.class);
    // The close row takes suffix 7 for its button, layout, count and label views, while the id
    // with suffix 6 appears only as rl_6 among the click-only views below.
    target.tvCloseNum = Utils.findRequiredViewAsType(source, R.id.tv_close_num, "field 'tvCloseNum'", TextView.class);
    target.tvCloseTotal = Utils.findRequiredViewAsType(source, R.id.tv_close_total, "field 'tvCloseTotal'", TextView.class);
    target.tvCloseClass = Utils.findRequiredViewAsType(source, R.id.tv_close_class, "field 'tvCloseClass'", TextView.class);
    target.ivCloseEd = Utils.findRequiredViewAsType(source, R.id.iv_close_ed, "field 'ivCloseEd'", ImageView.class);
    target.tvBtn7 = Utils.findRequiredViewAsType(source, R.id.tv_btn_7, "field 'tvBtn7'", TextView.class);
    // llBtn7 is likewise field-only, and its clicks are bound through rl_7 further down.
    target.llBtn7 = Utils.findRequiredViewAsType(source, R.id.ll_btn_7, "field 'llBtn7'", LinearLayout.class);
    target.tvGetTbCount7 = Utils.findRequiredViewAsType(source, R.id.tv_get_tb_count_7, "field 'tvGetTbCount7'", TextView.class);
    // shadow is kept as a plain View with no cast, so any view class in the layout is accepted.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    // These three ids are bound only for clicks; the description names just the method, so an
    // error message reports a missing click target rather than a field.
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onViewClicked'");
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6, "method 'onViewClicked'");
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_7, "method 'onViewClicked'");
    rl7View = view;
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
    // Reading target into a local before clearing the field lets the rest of the method still
    // reach the activity. The null check makes a second call fail with a clear message instead of
    // a NullPointerException on the already-cleared view fields.
    NewUserTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound view field on the activity is null, so activity code
    // that runs after unbind must not touch them.
    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.tvTbCount = null;
    target.tvUserimgNum = null;
    target.tvUserimgTotal = null;
    target.tvUserimgClass = null;
    target.ivUserimgEd = null;
    target.tvBtn1 = null;
    target.llBtn1 = null;
    target.tvGetTbCount1 = null;
    target.tvUsernicknameNum = null;
    target.tvUsernicknameTotal = null;
    target.tvUsernicknameClass = null;
    target.ivUsernicknameEd = null;
    target.tvBtn2 = null;
    target.llBtn2 = null;
    target.tvGetTbCount2 = null;
    target.tvBindphoneNum = null;
    target.tvBindphoneTotal = null;
    target.tvBindphoneClass = null;
    target.ivBindphoneEd = null;
    target.tvBtn3 = null;
    target.llBtn3 = null;
    target.tvGetTbCount3 = null;
    target.tvRealNum = null;
    target.tvRealTotal = null;
    target.tvRealClass = null;
    target.ivRealEd = null;
    target.tvBtn4 = null;
    target.llBtn4 = null;
    target.tvGetTbCount4 = null;
    target.tvStrategyNum = null;
    target.tvStrategyTotal = null;
    target.tvStrategyClass = null;
    target.ivStrategyEd = null;
    target.tvBtn5 = null;
    target.llBtn5 = null;
    target.tvGetTbCount5 = null;
    target.tvCloseNum = null;
    target.tvCloseTotal = null;
    target.tvCloseClass = null;
    target.ivCloseEd = null;
    target.tvBtn7 = null;
    target.llBtn7 = null;
    target.tvGetTbCount7 = null;
    target.shadow = null;
    target.scrollView = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_7 = null;

    // The anonymous listeners capture the activity, so each one is removed from its view before
    // the reference is dropped. These fields cannot be null here, because a successful constructor
    // set all nine and the check above stops a repeat call.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    barMoreView.setOnClickListener(null);
    barMoreView = null;
    llBtn1View.setOnClickListener(null);
    llBtn1View = null;
    llBtn2View.setOnClickListener(null);
    llBtn2View = null;
    llBtn3View.setOnClickListener(null);
    llBtn3View = null;
    llBtn4View.setOnClickListener(null);
    llBtn4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    rl7View.setOnClickListener(null);
    rl7View = null;
  }
}

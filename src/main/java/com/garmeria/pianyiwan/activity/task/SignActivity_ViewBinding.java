/*
 * Connects SignActivity's annotated fields to views found under a root view and routes clicks on
 * four of them to SignActivity.onViewClicked. The constructor does every lookup and listener setup
 * at once, and unbind reverses them: it nulls the target's view fields and removes the four click
 * listeners. The target and the four clicked views are kept in fields only so that unbind can
 * reach them. A binding can be unbound just once.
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

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is cleared by unbind and is non-null only while bound.
   */
  private SignActivity target;

  /**
   * These four views are the ones given click listeners here, kept so unbind can detach the
   * listeners.
   */
  private View backBtnClick;
  private View barMoreClick;
  private View btnSignClick;
  private View tvRuleClick;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // With only an activity, lookups start from its window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    // view is reused for each view that needs both a field and a click listener, so it is found
    // once, cast, stored, and then given its listener.
    View view;
    // findRequiredView fails with an exception naming the field and method in its message if the
    // layout lacks this id, so a missing view surfaces at bind time and not as a later null.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClick = view;
    // DebouncingOnClickListener drops clicks that arrive too close to a previous one, which limits
    // repeated taps on the sign button to one request. Each click is forwarded to the single
    // shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields are found and cast in one step; a wrong id or type fails here.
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
    // The three digit boxes run left to right as tvSing1 to tvSing3, matching how SignActivity
    // writes the total.
    target.tvSing1 = Utils.findRequiredViewAsType(source, R.id.tv_sing_1, "field 'tvSing1'", TextView.class);
    target.tvSing2 = Utils.findRequiredViewAsType(source, R.id.tv_sing_2, "field 'tvSing2'", TextView.class);
    target.tvSing3 = Utils.findRequiredViewAsType(source, R.id.tv_sing_3, "field 'tvSing3'", TextView.class);
    target.tvSingHint = Utils.findRequiredViewAsType(source, R.id.tv_sing_hint, "field 'tvSingHint'", TextView.class);
    // Each of the seven day slots has a text view, an icon and a container, bound per day in that
    // order.
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.ivDay1 = Utils.findRequiredViewAsType(source, R.id.iv_day1, "field 'ivDay1'", ImageView.class);
    target.llDay1 = Utils.findRequiredViewAsType(source, R.id.ll_day1, "field 'llDay1'", LinearLayout.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.ivDay2 = Utils.findRequiredViewAsType(source, R.id.iv_day2, "field 'ivDay2'", ImageView.class);
    target.llDay2 = Utils.findRequiredViewAsType(source, R.id.ll_day2, "field 'llDay2'", LinearLayout.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.ivDay3 = Utils.findRequiredViewAsType(source, R.id.iv_day3, "field 'ivDay3'", ImageView.class);
    target.llDay3 = Utils.findRequiredViewAsType(source, R.id.ll_day3, "field 'llDay3'", LinearLayout.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.ivDay4 = Utils.findRequiredViewAsType(source, R.id.iv_day4, "field 'ivDay4'", ImageView.class);
    target.llDay4 = Utils.findRequiredViewAsType(source, R.id.ll_day4, "field 'llDay4'", LinearLayout.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.ivDay5 = Utils.findRequiredViewAsType(source, R.id.iv_day5, "field 'ivDay5'", ImageView.class);
    target.llDay5 = Utils.findRequiredViewAsType(source, R.id.ll_day5, "field 'llDay5'", LinearLayout.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.ivDay6 = Utils.findRequiredViewAsType(source, R.id.iv_day6, "field 'ivDay6'", ImageView.class);
    target.llDay6 = Utils.findRequiredViewAsType(source, R.id.ll_day6, "field 'llDay6'", LinearLayout.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    target.ivDay7 = Utils.findRequiredViewAsType(source, R.id.iv_day7, "field 'ivDay7'", ImageView.class);
    target.llDay7 = Utils.findRequiredViewAsType(source, R.id.ll_day7, "field 'llDay7'", LinearLayout.class);
    // Score labels for the seven day slots, matched by number to the day views above.
    target.tvTbcount1 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_1, "field 'tvTbcount1'", TextView.class);
    target.tvTbcount2 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_2, "field 'tvTbcount2'", TextView.class);
    target.tvTbcount3 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_3, "field 'tvTbcount3'", TextView.class);
    target.tvTbcount4 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_4, "field 'tvTbcount4'", TextView.class);
    target.tvTbcount5 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_5, "field 'tvTbcount5'", TextView.class);
    target.tvTbcount6 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_6, "field 'tvTbcount6'", TextView.class);
    target.tvTbcount7 = Utils.findRequiredViewAsType(source, R.id.tv_tbcount_7, "field 'tvTbcount7'", TextView.class);
    // The sign button is both a field, because SignActivity disables it, and a click target.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", TextView.class);
    btnSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rules text opens the rules dialog through the same handler.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleClick = view;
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
    // The target is copied to a local, and the field is nulled first, so that a second call hits
    // the null check and throws.
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding view references after unbind; SignActivity
    // code must not touch them afterwards.
    target.backBtn = null;
    target.right_text = null;
    target.barMore = null;
    target.tvSing1 = null;
    target.tvSing2 = null;
    target.tvSing3 = null;
    target.tvSingHint = null;
    target.tvDay1 = null;
    target.ivDay1 = null;
    target.llDay1 = null;
    target.tvDay2 = null;
    target.ivDay2 = null;
    target.llDay2 = null;
    target.tvDay3 = null;
    target.ivDay3 = null;
    target.llDay3 = null;
    target.tvDay4 = null;
    target.ivDay4 = null;
    target.llDay4 = null;
    target.tvDay5 = null;
    target.ivDay5 = null;
    target.llDay5 = null;
    target.tvDay6 = null;
    target.ivDay6 = null;
    target.llDay6 = null;
    target.tvDay7 = null;
    target.ivDay7 = null;
    target.llDay7 = null;
    target.tvTbcount1 = null;
    target.tvTbcount2 = null;
    target.tvTbcount3 = null;
    target.tvTbcount4 = null;
    target.tvTbcount5 = null;
    target.tvTbcount6 = null;
    target.tvTbcount7 = null;
    target.btnSign = null;
    target.tvRule = null;

    // Removing each listener drops the anonymous listener, which holds the target; the view fields
    // are then cleared too.
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    barMoreClick.setOnClickListener(null);
    barMoreClick = null;
    btnSignClick.setOnClickListener(null);
    btnSignClick = null;
    tvRuleClick.setOnClickListener(null);
    tvRuleClick = null;
  }
}

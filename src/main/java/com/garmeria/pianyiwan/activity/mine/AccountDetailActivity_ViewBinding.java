/*
 * Binds the nine views of AccountDetailActivity, mostly TextViews for name, time, coin, remarks
 * and result. Taps on back_btn go to the no-argument onViewClicked(). Because back_btn is the only
 * clickable view, no argument is needed to tell views apart. unbind() nulls every field, removes
 * that listener and throws if called again.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * Holds back_btn so its listener can still be cleared after target.backBtn has been set to null
   * in unbind().
   */
  private View backBtnView;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // The text views are only located here; the activity puts the text into them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.coinRemark = Utils.findRequiredViewAsType(source, R.id.coin_remark, "field 'coinRemark'", TextView.class);
    target.remark_fanshi = Utils.findRequiredViewAsType(source, R.id.remark_fanshi, "field 'remark_fanshi'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // This check turns a second unbind() into an IllegalStateException, since the first call left
    // this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCoin = null;
    target.tvRemark = null;
    target.coinRemark = null;
    target.remark_fanshi = null;
    target.tvResult = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

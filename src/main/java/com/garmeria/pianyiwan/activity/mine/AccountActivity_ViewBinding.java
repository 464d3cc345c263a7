/*
 * Binds sixteen views of AccountActivity: the rl_wechat, rl_alipay, rl_tsy and rl_yinghangka rows,
 * a RecyclerView, the etPrice input, the limit and warning rows, disHint, bottom_line and the bar.
 * Only bar_more is wired to a click handler. Its taps call the no-argument onViewClicked(), so the
 * activity is never told which view was tapped. The other views, back_btn included, get no
 * listener here.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * This is the only clickable view; it is kept so unbind() can drop its listener.
   */
  private View barMoreView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // view is used only for bar_more, which needs both its raw View for the listener and a cast
    // field on the activity.
    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.barImage = Utils.findRequiredViewAsType(source, R.id.barImage, "field 'barImage'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
    target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
    barMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so giving a second view this handler would make the two views
        // indistinguishable inside onViewClicked().
        target.onViewClicked();
      }
    });
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rlTsy = Utils.findRequiredViewAsType(source, R.id.rl_tsy, "field 'rlTsy'", RelativeLayout.class);
    target.rlYinghangka = Utils.findRequiredViewAsType(source, R.id.rl_yinghangka, "field 'rlYinghangka'", RelativeLayout.class);
    // recycler is only located here; its adapter and layout manager are set by the activity.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.ll_waring = Utils.findRequiredViewAsType(source, R.id.ll_waring, "field 'll_waring'", LinearLayout.class);
    target.tv_waring = Utils.findRequiredViewAsType(source, R.id.tv_waring, "field 'tv_waring'", TextView.class);
    target.disHint = Utils.findRequiredViewAsType(source, R.id.dis_hint, "field 'disHint'", TextView.class);
    target.bottom_line = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottom_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.barImage = null;
    target.right_text = null;
    target.barMore = null;
    target.rlWechat = null;
    target.rlAlipay = null;
    target.rlTsy = null;
    target.rlYinghangka = null;
    target.recycler = null;
    target.llLimit = null;
    target.tvLimit = null;
    target.etPrice = null;
    target.ll_waring = null;
    target.tv_waring = null;
    target.disHint = null;
    target.bottom_line = null;

    // The listener captured the activity, so removing it stops the bar view from pointing back at
    // the activity after unbind().
    barMoreView.setOnClickListener(null);
    barMoreView = null;
  }
}

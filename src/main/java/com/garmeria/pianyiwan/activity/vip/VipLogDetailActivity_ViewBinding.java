/*
 * Assigns the eight views VipLogDetailActivity reads and clears them again. Only back_btn gets a
 * listener, kept in backBtnView so unbind can remove it. The seven text views are plain lookups by
 * id that throw if an id is missing or the view is not a TextView. After unbind the activity's
 * fields are null and a second unbind throws.
 */
package com.garmeria.pianyiwan.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

/**
 * ButterKnife binding for VipLogDetailActivity; the back button calls onViewClicked.
 */
public class VipLogDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private VipLogDetailActivity target;

  private View backBtnView;

  @UiThread
  public VipLogDetailActivity_ViewBinding(VipLogDetailActivity target) {
    // The whole window is the search root, so all eight ids must be in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLogDetailActivity_ViewBinding(final VipLogDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvBizno = Utils.findRequiredViewAsType(source, R.id.tv_bizno, "field 'tvBizno'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExpirate = Utils.findRequiredViewAsType(source, R.id.tv_expirate, "field 'tvExpirate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLogDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the already-nulled
    // backBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvPaytype = null;
    target.tvBizno = null;
    target.tvTime = null;
    target.tvExpirate = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

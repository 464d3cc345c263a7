/*
 * Binds and clears the row views of NewsAdapter1.ViewHolder. The constructor looks up each
 * required view by id under the row's root view, casts it, and stores it in the holder's fields.
 * unbind later sets the same fields back to null. A lookup throws if the id is missing from the
 * inflated layout, and unbind works only once per binding.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class NewsAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter1.ViewHolder target;

  @UiThread
  public NewsAdapter1$ViewHolder_ViewBinding(NewsAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // bottom_line is looked up without a type cast because the holder declares it as a plain View.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter1.ViewHolder target = this.target;
    // The first call nulls target, so a second call on the same binding fails here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUnread = null;
    target.tvName = null;
    target.tvGift = null;
    target.tvCode = null;
    target.bottom_line = null;
    target.iv_type = null;
  }
}

/*
 * Binds the single reply text view of a reply row to ReMarkReplyAdapter.ViewHolder and clears it
 * again. The lookup throws if reply_name_content is missing or is not a TextView. unbind works
 * once and then throws IllegalStateException.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class ReMarkReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReMarkReplyAdapter.ViewHolder target;

  @UiThread
  public ReMarkReplyAdapter$ViewHolder_ViewBinding(ReMarkReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.replyNameContent = Utils.findRequiredViewAsType(source, R.id.reply_name_content, "field 'replyNameContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReMarkReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyNameContent = null;
  }
}

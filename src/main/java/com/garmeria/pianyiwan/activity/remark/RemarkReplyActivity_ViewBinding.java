/*
 * Finds RemarkReplyActivity's reply input, container and send text, and wires clicks on three
 * views to onViewClicked(View): the container, the send text and the root layout. The clicked view
 * is passed along, so one method handles all three. The root layout is bound only for its click
 * and gets no field in the activity. unbind() clears the three fields and all three listeners,
 * once.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class RemarkReplyActivity_ViewBinding implements Unbinder {
  private RemarkReplyActivity target;

  private View llContainerView;

  private View replyView;

  /**
   * The only reference to the root layout, kept just so its listener can be removed later.
   */
  private View rootLlView;

  @UiThread
  public RemarkReplyActivity_ViewBinding(RemarkReplyActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkReplyActivity_ViewBinding(final RemarkReplyActivity target, View source) {
    this.target = target;

    View view;
    // The text input has no click binding, so it is found by type only.
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onViewClicked'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onViewClicked'");
    target.reply = Utils.castView(view, R.id.reply, "field 'reply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method, because no field takes this view; a missing root_ll still
    // throws.
    view = Utils.findRequiredView(source, R.id.root_ll, "method 'onViewClicked'");
    rootLlView = view;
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
    RemarkReplyActivity target = this.target;
    // Throws if called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReply = null;
    target.llContainer = null;
    target.reply = null;

    llContainerView.setOnClickListener(null);
    llContainerView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    // The root layout's listener is removed too, even though no field points at that view.
    rootLlView.setOnClickListener(null);
    rootLlView = null;
  }
}

/*
 * Finds IssueRemarkActivity's views and writes them into its fields. Four of them take clicks: the
 * back button, the check-rule text, the more action in the bar and the remark-rule text. Each
 * sends its clicks to onViewClicked(View) with the clicked view, so that one method handles all
 * four. The local view variable is reused for every lookup, so each clickable view is also copied
 * to its own field for unbind(). unbind() nulls all nine fields and detaches all four listeners,
 * and a second call throws.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class IssueRemarkActivity_ViewBinding implements Unbinder {
  private IssueRemarkActivity target;

  /**
   * Each of these four fields holds one clickable view, so unbind can remove its listener after
   * the matching target field is cleared.
   */
  private View backBtnView;

  private View tvCheckRuleView;

  private View barMoreView;

  private View tvRemarkRuleView;

  @UiThread
  public IssueRemarkActivity_ViewBinding(IssueRemarkActivity target) {
    // The decor view is the search root, so this must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueRemarkActivity_ViewBinding(final IssueRemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reassigns the shared local view; backBtnView already holds the previous view, so nothing is
    // lost.
    view = Utils.findRequiredView(source, R.id.tv_check_rule, "field 'tvCheckRule' and method 'onViewClicked'");
    target.tvCheckRule = Utils.castView(view, R.id.tv_check_rule, "field 'tvCheckRule'", TextView.class);
    tvCheckRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
    // barMore is cast to a TextView even though it sits in the title bar; a layout that uses
    // another widget type under this id throws.
    target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
    barMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound by type only and keep no extra reference.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.imgRecycler = Utils.findRequiredViewAsType(source, R.id.img_recycler, "field 'imgRecycler'", RecyclerView.class);
    target.barImage = Utils.findRequiredViewAsType(source, R.id.barImage, "field 'barImage'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    // The fourth clickable view is bound last, after the plain views, and clicks again go to
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.tv_remark_rule, "field 'tvRemarkRule' and method 'onViewClicked'");
    target.tvRemarkRule = Utils.castView(view, R.id.tv_remark_rule, "field 'tvRemarkRule'", TextView.class);
    tvRemarkRuleView = view;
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
    IssueRemarkActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvCheckRule = null;
    target.right_text = null;
    target.barMore = null;
    target.editText = null;
    target.imgRecycler = null;
    target.barImage = null;
    target.bar = null;
    target.tvRemarkRule = null;

    // All four listeners captured the activity, so each is removed; leaving out one would keep the
    // activity reachable through that view.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvCheckRuleView.setOnClickListener(null);
    tvCheckRuleView = null;
    barMoreView.setOnClickListener(null);
    barMoreView = null;
    tvRemarkRuleView.setOnClickListener(null);
    tvRemarkRuleView = null;
  }
}

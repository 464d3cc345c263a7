/*
 * Connects SettingActivity's views to its fields and attaches one debouncing listener to each of
 * five click targets. Every listener passes the tapped view to onViewClicked(View), which picks
 * the action by id. The back and exit buttons are fields as well as targets. The feedback,
 * agreement and about rows are only targets. unbind nulls the five fields and removes all five
 * listeners. Each lookup throws if its id is missing or its class is wrong.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One saved view per click target, so unbind can remove each listener later.
   */
  private View view_back_btn;

  private View view_rl_opinion;

  private View view_rl_agreement;

  private View view_rl_about;

  private View view_btn_exit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view only contains the layout after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view p0 lets the shared onViewClicked(View) switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // Bound as SwitchCompat. If the layout used a different switch class, castView would throw.
    target.switchAutoDelete = Utils.findRequiredViewAsType(source, R.id.switch_auto_delete, "field 'switchAutoDelete'", SwitchCompat.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    // Unlike the rows below it, the exit button is also stored in a field, so onResume can show or
    // hide it.
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
    view_btn_exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_opinion, rl_agreement and rl_about have no field in the activity. They are fetched
    // untyped, saved and given only a listener.
    view = Utils.findRequiredView(source, R.id.rl_opinion, "method 'onViewClicked'");
    view_rl_opinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    view_rl_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view_rl_about = view;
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
    SettingActivity target = this.target;
    // Throws when called twice, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.switchAutoDelete = null;
    target.tvVersion = null;
    target.btnExit = null;

    // Listeners are removed from all five saved views, including the three rows that have no
    // field.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_btn_exit.setOnClickListener(null);
    view_btn_exit = null;
    view_rl_opinion.setOnClickListener(null);
    view_rl_opinion = null;
    view_rl_agreement.setOnClickListener(null);
    view_rl_agreement = null;
    view_rl_about.setOnClickListener(null);
    view_rl_about = null;
  }
}

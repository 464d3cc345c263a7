/*
 * Connects GameHomeFragment's annotated fields to views in its inflated layout and sends clicks on
 * the search box, download button and message button to onViewClicked. The constructor throws if a
 * required view is missing or has the wrong type. unbind reverses the binding: it clears the
 * fragment's fields and removes the three click listeners.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.HomeSlidingTabLayout;

public class GameHomeFragment_ViewBinding implements Unbinder {
  private GameHomeFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View seekBtnView;
  private View btnDownMView;
  private View btnNewsView;

  @UiThread
  public GameHomeFragment_ViewBinding(final GameHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", HomeSlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivHome1S = Utils.findRequiredViewAsType(source, R.id.iv_home1_s, "field 'ivHome1S'", ImageView.class);
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tv_seek, "field 'tvSeek'", TextView.class);
    // Each clickable view is looked up once, stored both in the target field and locally, then
    // given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.seek_btn, "field 'seekBtn' and method 'onViewClicked'");
    target.seekBtn = Utils.castView(view, R.id.seek_btn, "field 'seekBtn'", LinearLayout.class);
    seekBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_m, "field 'btnDownM' and method 'onViewClicked'");
    target.btnDownM = Utils.castView(view, R.id.btn_down_m, "field 'btnDownM'", ImageView.class);
    btnDownMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news, "field 'btnNews' and method 'onViewClicked'");
    target.btnNews = Utils.castView(view, R.id.btn_news, "field 'btnNews'", ImageView.class);
    btnNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.home_top = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'home_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHomeFragment target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.ivHome1S = null;
    target.tvSeek = null;
    target.seekBtn = null;
    target.btnDownM = null;
    target.btnNews = null;
    target.home_top = null;

    // Listeners are removed so the views no longer hold references to the fragment through the
    // anonymous listeners.
    seekBtnView.setOnClickListener(null);
    seekBtnView = null;
    btnDownMView.setOnClickListener(null);
    btnDownMView = null;
    btnNewsView.setOnClickListener(null);
    btnNewsView = null;
  }
}

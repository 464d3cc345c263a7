/*
 * Connects TeenDetailActivity to its layout. The constructor finds 25 views by id under the given
 * root, checks each against its field's type and stores it. btn_paly, btn_down, btn_consult,
 * back_btn and btn_down_m each get a debounced listener that calls onViewClicked. unbind() clears
 * the 25 fields and those five listeners, and throws if called twice.
 */
package com.garmeria.pianyiwan.teenager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Must stay in step with TeenDetailActivity's bound fields: renaming or removing one there breaks
 * these assignments at compile time.
 */
public class TeenDetailActivity_ViewBinding implements Unbinder {
  private TeenDetailActivity target;

  /**
   * The five clickable views are held here as well as in the activity, so unbind can still detach
   * their listeners after nulling the activity's fields.
   */
  private View btnPalyView;

  private View btnDownView;

  private View btnConsultView;

  private View backBtnView;

  private View btnDownMView;

  @UiThread
  public TeenDetailActivity_ViewBinding(TeenDetailActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenDetailActivity_ViewBinding(final TeenDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws from findRequiredViewAsType with the field name in the message, and a
    // view of another class fails the type check.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llDis = Utils.findRequiredViewAsType(source, R.id.ll_dis, "field 'llDis'", LinearLayout.class);
    // findRequiredView plus castView fetches the view once, for both the field and its listener.
    view = Utils.findRequiredView(source, R.id.btn_paly, "field 'btnPaly' and method 'onViewClicked'");
    target.btnPaly = Utils.castView(view, R.id.btn_paly, "field 'btnPaly'", TextView.class);
    btnPalyView = view;
    // Every listener calls the same onViewClicked and passes the tapped view, the only thing that
    // tells the five apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // Underscored names such as fl_game_top are the activity's own field names and must match them
    // exactly.
    target.fl_game_top = Utils.findRequiredViewAsType(source, R.id.fl_game_top, "field 'fl_game_top'", FrameLayout.class);
    target.tagLayout1 = Utils.findRequiredViewAsType(source, R.id.tag_layout1, "field 'tagLayout1'", TagFlowLayout.class);
    target.tagLayout2 = Utils.findRequiredViewAsType(source, R.id.tag_layout2, "field 'tagLayout2'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", TextView.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'onViewClicked'");
    target.btnConsult = Utils.castView(view, R.id.btn_consult, "field 'btnConsult'", TextView.class);
    btnConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barRl = Utils.findRequiredViewAsType(source, R.id.bar_rl, "field 'barRl'", RelativeLayout.class);
    // collapsingToolbar, viewPager and appBarLayout come from the material and androidx libraries.
    // Each cast pins the layout's view to that class or a subclass.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // rlBotton is cast to LinearLayout, so the layout's view under rl_botton must be one.
    target.rlBotton = Utils.findRequiredViewAsType(source, R.id.rl_botton, "field 'rlBotton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_down_m, "field 'btnDownM' and method 'onViewClicked'");
    // btnDownM is bound as an ImageView, like backBtn, while btnPaly, btnDown and btnConsult are
    // TextViews.
    target.btnDownM = Utils.castView(view, R.id.btn_down_m, "field 'btnDownM'", ImageView.class);
    btnDownMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's view under iv must be the makeramen RoundedImageView for this cast to pass.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvPalyCount = Utils.findRequiredViewAsType(source, R.id.tv_paly_count, "field 'tvPalyCount'", TextView.class);
    // The cast passes only if the layout's refreshLayout view is an androidx SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
  }

  /**
   * Nulls the target first, so a second call sees null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null; anything touching them after unbind fails.
    target.tvName = null;
    target.llDis = null;
    target.btnPaly = null;
    target.tvDis = null;
    target.tvSize = null;
    target.ivTag = null;
    target.fl_game_top = null;
    target.tagLayout1 = null;
    target.tagLayout2 = null;
    target.btnDown = null;
    target.btnConsult = null;
    target.barTitle = null;
    target.backBtn = null;
    target.barRl = null;
    target.collapsingToolbar = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.rlBotton = null;
    target.btnDownM = null;
    target.iv = null;
    target.tvLine = null;
    target.tvPalyCount = null;
    target.refreshLayout = null;
    target.iv_top_bg = null;
    target.tv_join_count = null;

    // Listeners are detached through the kept references, since the activity's fields were just
    // cleared.
    btnPalyView.setOnClickListener(null);
    btnPalyView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    btnConsultView.setOnClickListener(null);
    btnConsultView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnDownMView.setOnClickListener(null);
    btnDownMView = null;
  }
}

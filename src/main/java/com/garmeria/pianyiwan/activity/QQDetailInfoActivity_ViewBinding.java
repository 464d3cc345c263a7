/*
 * Binds the detail screen's title, image, name, counts, description and other text views and
 * layouts into QQDetailInfoActivity. Taps on the back button, the join-group button and tv_down go
 * to onViewClicked with the tapped view. Every lookup is required, so a layout that lacks one of
 * these ids, or holds the wrong view type, makes the constructor throw. unbind may run only once;
 * it nulls all twenty fields and then removes the three listeners it kept references to.
 */
package com.garmeria.pianyiwan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class QQDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private QQDetailInfoActivity target;

  /**
   * Each of the three click targets keeps its own reference, so unbind removes exactly the
   * listeners set here.
   */
  private View backBtnView;

  private View btnJoinGroupView;

  private View tvDownView;

  @UiThread
  public QQDetailInfoActivity_ViewBinding(QQDetailInfoActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQDetailInfoActivity_ViewBinding(final QQDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three targets share one handler, and the id of the passed view tells which one was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    // The join-group view is bound as a TextView, and the cast throws if the layout holds another
    // type.
    view = Utils.findRequiredView(source, R.id.btn_join_group, "field 'btnJoinGroup' and method 'onViewClicked'");
    target.btnJoinGroup = Utils.castView(view, R.id.btn_join_group, "field 'btnJoinGroup'", TextView.class);
    btnJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is typed as the library's RoundedImageView, so a plain ImageView under this id
    // fails the type check.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_point is taken as a plain View without a cast, so the layout may hold any view type under
    // this id.
    target.tv_point = Utils.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are for display only, and no listener is set on them.
    target.joincount = Utils.findRequiredViewAsType(source, R.id.joincount, "field 'joincount'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tvCashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tvCashback'", TextView.class);
    target.flIv = Utils.findRequiredViewAsType(source, R.id.fl_iv, "field 'flIv'", FrameLayout.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.ll_size_type, "field 'llSizeType'", LinearLayout.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQDetailInfoActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, and the kept view references still reach the clickable views so
    // their listeners can be removed.
    target.barTitle = null;
    target.backBtn = null;
    target.btnJoinGroup = null;
    target.iv = null;
    target.tvName = null;
    target.tv_point = null;
    target.tvDown = null;
    target.joincount = null;
    target.tvDetail = null;
    target.tvSize = null;
    target.tvType = null;
    target.tvRatio = null;
    target.tvCount = null;
    target.tvContent = null;
    target.imgTb = null;
    target.tvZhe = null;
    target.tvCashback = null;
    target.flIv = null;
    target.llSizeType = null;
    target.llCount = null;

    // Setting a null listener removes the debouncing handler, so the view no longer holds a
    // reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnJoinGroupView.setOnClickListener(null);
    btnJoinGroupView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
  }
}

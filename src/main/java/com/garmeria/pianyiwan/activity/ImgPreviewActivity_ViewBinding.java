/*
 * Looks up the image preview screen's views: the back icon, the like, share and more icons, the
 * PhotoViewPage pager, the page text and the top bar. It stores them in ImgPreviewActivity's
 * fields. This binding attaches no click listeners, so unbind only checks that it has not run
 * before and nulls the seven fields.
 */
package com.garmeria.pianyiwan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.view.PhotoViewPage;

public class ImgPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means unbind already ran.
   */
  private ImgPreviewActivity target;

  @UiThread
  public ImgPreviewActivity_ViewBinding(ImgPreviewActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgPreviewActivity_ViewBinding(ImgPreviewActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_like and tv_share are looked up as ImageView, and findRequiredViewAsType throws if the
    // layout holds another view type under those ids.
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // The pager must be a PhotoViewPage, not a plain ViewPager, or the type check fails.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", PhotoViewPage.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgPreviewActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLike = null;
    target.tvShare = null;
    target.more = null;
    target.pager = null;
    target.page = null;
    target.top = null;
  }
}

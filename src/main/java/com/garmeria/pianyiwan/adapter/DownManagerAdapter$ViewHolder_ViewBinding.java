/*
 * Binds the nine views of a down_manager_item row into DownManagerAdapter.ViewHolder fields and
 * nulls them in unbind. The holder's constructor triggers it through ButterKnife.bind, which
 * locates this class by name.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DownManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownManagerAdapter.ViewHolder target;

  @UiThread
  public DownManagerAdapter$ViewHolder_ViewBinding(DownManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class makes the lookup fail with an error naming the
    // field. The layout must therefore define all nine views, including both go_play and tv_down,
    // even though each adapter mode hides one of them.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", TagFlowLayout.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.go_play = Utils.findRequiredViewAsType(source, R.id.go_play, "field 'go_play'", TextView.class);
    // bottom_line is required to be a TextView here, matching the field type declared in the
    // holder.
    target.bottom_line = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottom_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownManagerAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvZhe = null;
    target.tvSize = null;
    target.tvType = null;
    target.flayout = null;
    target.tvDown = null;
    target.go_play = null;
    target.bottom_line = null;
  }
}

/*
 * Fills five view fields of FragmentMall from its inflated layout and nulls them all on unbind.
 */
package com.garmeria.pianyiwan.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.youth.banner.Banner;

public class FragmentMall_ViewBinding implements Unbinder {
  private FragmentMall target;

  @UiThread
  public FragmentMall_ViewBinding(FragmentMall target, View source) {
    this.target = target;

    // Each of the five lookups is required: a missing id or a view of another class throws at bind
    // time, naming the field.
    target.tbNumber = Utils.findRequiredViewAsType(source, R.id.tb_number, "field 'tbNumber'", TextView.class);
    target.ivT = Utils.findRequiredViewAsType(source, R.id.iv_t, "field 'ivT'", ImageView.class);
    target.ll_change_record = Utils.findRequiredViewAsType(source, R.id.ll_change_record, "field 'll_change_record'", LinearLayout.class);
    // banner is typed as the Banner widget, so the layout must declare that class under
    // R.id.banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners were attached, so unbind only has to drop target and the five field references;
    // a second call throws.
    this.target = null;

    target.tbNumber = null;
    target.ivT = null;
    target.ll_change_record = null;
    target.banner = null;
    target.goodsRecycler = null;
  }
}

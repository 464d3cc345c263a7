/*
 * Binds the view fields of a UserInfoActivity to the views in its layout, and later releases them.
 * The constructor looks up each required view by id inside a root view and assigns it to the
 * matching field of the activity. unbind sets all of those fields back to null. It works once per
 * binding, because it clears its own target and throws on a second call.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value afterwards marks the binding as
   * spent.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    // Call this only after setContentView, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field name only labels that error. All nineteen fields are filled this way, and
    // no lookup depends on another.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivUserimgGo = Utils.findRequiredViewAsType(source, R.id.iv_userimg_go, "field 'ivUserimgGo'", ImageView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", CircleImageView.class);
    target.rlUserimg = Utils.findRequiredViewAsType(source, R.id.rl_userimg, "field 'rlUserimg'", RelativeLayout.class);
    target.ivNikenameGo = Utils.findRequiredViewAsType(source, R.id.iv_nikename_go, "field 'ivNikenameGo'", ImageView.class);
    target.rlNikename = Utils.findRequiredViewAsType(source, R.id.rl_nikename, "field 'rlNikename'", RelativeLayout.class);
    target.ivPhoneGo = Utils.findRequiredViewAsType(source, R.id.iv_phone_go, "field 'ivPhoneGo'", ImageView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.ivRealNameGo = Utils.findRequiredViewAsType(source, R.id.iv_real_name_go, "field 'ivRealNameGo'", ImageView.class);
    target.rlRealName = Utils.findRequiredViewAsType(source, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    target.ivDeliveryGo = Utils.findRequiredViewAsType(source, R.id.iv_delivery_go, "field 'ivDeliveryGo'", ImageView.class);
    target.btn_exit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btn_exit'", TextView.class);
    target.rl_repassword = Utils.findRequiredViewAsType(source, R.id.rl_repassword, "field 'rl_repassword'", RelativeLayout.class);
    target.rl_user_code = Utils.findRequiredViewAsType(source, R.id.rl_user_code, "field 'rl_user_code'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_ed = Utils.findRequiredViewAsType(source, R.id.tv_ed, "field 'tv_ed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what sends any later call into the exception branch above.
    this.target = null;

    // Dropping every view reference lets the views be collected along with the activity. The
    // fields must not be read after this point.
    target.backBtn = null;
    target.right_text = null;
    target.tvUsername = null;
    target.ivUserimgGo = null;
    target.user_img = null;
    target.rlUserimg = null;
    target.ivNikenameGo = null;
    target.rlNikename = null;
    target.ivPhoneGo = null;
    target.rlPhone = null;
    target.ivRealNameGo = null;
    target.rlRealName = null;
    target.ivDeliveryGo = null;
    target.btn_exit = null;
    target.rl_repassword = null;
    target.rl_user_code = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tv_ed = null;
  }
}

/*
 * Binds a SpecialItmeActivity to 22 views: a back button, six single views such as recycler_view,
 * scrollView and llTag, and three numbered groups of iv, flGame, tvName, gameBtn and giftTag.
 * Clicks on the back button and on the three flGame frames go through debounced listeners to the
 * activity's single onViewClicked, which must tell the four views apart by the one it receives.
 * unbind clears all 22 fields, then detaches the four listeners, and fails on a second call.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpecialItmeActivity_ViewBinding implements Unbinder {
  private SpecialItmeActivity target;

  private View backBtnView;

  /**
   * One field per clickable frame; flGame1View to flGame3View are the same objects as
   * target.flGame1 to flGame3, but they stay reachable after unbind nulls those.
   */
  private View flGame1View;

  private View flGame2View;

  private View flGame3View;

  @UiThread
  public SpecialItmeActivity_ViewBinding(SpecialItmeActivity target) {
    // Decor-view root: the layout must be set and must contain all 22 ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialItmeActivity_ViewBinding(final SpecialItmeActivity target, View source) {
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
    // Only stored, with no listener; scrollView is the androidx NestedScrollView, so a plain
    // ScrollView in the layout would fail the cast.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.tvShadow = Utils.findRequiredViewAsType(source, R.id.tv_shadow, "field 'tvShadow'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // RoundedImageView is used for each of the three images; a plain ImageView at iv1 to iv3 would
    // throw in the cast.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", RoundedImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", RoundedImageView.class);
    // Of each numbered group only the frame gets a listener; iv, tvName, gameBtn and giftTag are
    // stored with no click handling here.
    view = Utils.findRequiredView(source, R.id.fl_game1, "field 'flGame1' and method 'onViewClicked'");
    target.flGame1 = Utils.castView(view, R.id.fl_game1, "field 'flGame1'", FrameLayout.class);
    flGame1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_game2, "field 'flGame2' and method 'onViewClicked'");
    target.flGame2 = Utils.castView(view, R.id.fl_game2, "field 'flGame2'", FrameLayout.class);
    flGame2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_game3, "field 'flGame3' and method 'onViewClicked'");
    target.flGame3 = Utils.castView(view, R.id.fl_game3, "field 'flGame3'", FrameLayout.class);
    flGame3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.gameBtn1 = Utils.findRequiredViewAsType(source, R.id.game_btn1, "field 'gameBtn1'", TextView.class);
    target.gameBtn2 = Utils.findRequiredViewAsType(source, R.id.game_btn2, "field 'gameBtn2'", TextView.class);
    target.gameBtn3 = Utils.findRequiredViewAsType(source, R.id.game_btn3, "field 'gameBtn3'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.giftTag1 = Utils.findRequiredViewAsType(source, R.id.gift_tag1, "field 'giftTag1'", ImageView.class);
    target.giftTag2 = Utils.findRequiredViewAsType(source, R.id.gift_tag2, "field 'giftTag2'", ImageView.class);
    target.giftTag3 = Utils.findRequiredViewAsType(source, R.id.gift_tag3, "field 'giftTag3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialItmeActivity target = this.target;
    // Throwing on a null target keeps a repeated unbind from calling setOnClickListener on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.right_text = null;
    target.recycler_view = null;
    target.bar = null;
    target.tvShadow = null;
    target.scrollView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.flGame1 = null;
    target.flGame2 = null;
    target.flGame3 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.gameBtn1 = null;
    target.gameBtn2 = null;
    target.gameBtn3 = null;
    target.llTag = null;
    target.giftTag1 = null;
    target.giftTag2 = null;
    target.giftTag3 = null;

    // Listeners are detached after the fields are cleared, using this class's own references; each
    // captures the activity, so leaving one in place would keep the activity reachable from the
    // view.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    flGame1View.setOnClickListener(null);
    flGame1View = null;
    flGame2View.setOnClickListener(null);
    flGame2View = null;
    flGame3View.setOnClickListener(null);
    flGame3View = null;
  }
}

/*
 * Binds CategoryFragment1's annotated fields to views by id and attaches its click handler. The
 * constructor looks each id up in source and fails when a required view is missing or of another
 * type. The two bar buttons get debounced listeners that call onViewClicked. unbind clears every
 * field and both listeners, and calling it a second time throws.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class CategoryFragment1_ViewBinding implements Unbinder {
  private CategoryFragment1 target;

  private View barSearchClickView;
  private View barDownClickView;

  @UiThread
  public CategoryFragment1_ViewBinding(final CategoryFragment1 target, View source) {
    this.target = target;

    View view;
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", RadioButton.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RadioButton.class);
    // The same view serves both the barSearch field and the click binding, so it is kept in order
    // to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.bar_search, "field 'barSearch' and method 'onViewClicked'");
    target.barSearch = Utils.castView(view, R.id.bar_search, "field 'barSearch'", ImageView.class);
    barSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_down, "field 'barDown' and method 'onViewClicked'");
    target.barDown = Utils.castView(view, R.id.bar_down, "field 'barDown'", ImageView.class);
    barDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment1 target = this.target;
    // target is set to null right after this check, so the check is what rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCategory = null;
    target.tabList = null;
    target.barSearch = null;
    target.barDown = null;
    target.bar = null;
    target.radioGroup = null;
    target.viewPager = null;

    // Removing the listeners stops these views from holding a reference into the fragment.
    barSearchClickView.setOnClickListener(null);
    barSearchClickView = null;
    barDownClickView.setOnClickListener(null);
    barDownClickView = null;
  }
}

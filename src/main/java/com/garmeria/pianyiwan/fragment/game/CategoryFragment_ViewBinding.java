/*
 * Connects a CategoryFragment to the views of its inflated layout. The constructor finds each
 * required view by id in source, casts it and stores it in the fragment's fields. It also routes
 * clicks on btn_down_m and search_btn to the fragment's onViewClicked. The two clicked views are
 * also kept here so that unbind can detach their listeners. unbind may run only once: it clears
 * the fragment fields and the listeners, and a second call throws.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor.
   */
  private View btnDownMView;

  /**
   * search_btn is bound only for its click and has no field on the fragment, so this is the one
   * reference to it.
   */
  private View searchBtnView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the quoted text names the field in
    // that error message.
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", CommonTabLayout.class);
    target.stick_tab = Utils.findRequiredViewAsType(source, R.id.stick_tab, "field 'stick_tab'", CommonTabLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_down_m, "field 'btnDownM' and method 'onViewClicked'");
    target.btnDownM = Utils.castView(view, R.id.btn_down_m, "field 'btnDownM'", ImageView.class);
    btnDownMView = view;
    // The debouncing listener drops further clicks that arrive right after one, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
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
    CategoryFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stick = null;
    target.stick_tab = null;
    target.recycler = null;
    target.refreshview = null;
    target.scrollView = null;
    target.btnDownM = null;

    btnDownMView.setOnClickListener(null);
    btnDownMView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}

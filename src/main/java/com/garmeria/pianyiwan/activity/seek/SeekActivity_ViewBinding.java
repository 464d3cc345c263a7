/*
 * Binds SeekActivity's view fields by looking up each id under a root view, which by default is
 * the window's decor view, and sets them back to null on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which fails when the view is missing or has the wrong type; the
 * quoted field name is used in that error message.
 */
package com.garmeria.pianyiwan.activity.seek;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SeekActivity_ViewBinding implements Unbinder {
  private SeekActivity target;

  @UiThread
  public SeekActivity_ViewBinding(SeekActivity target) {
    // Searches the whole window, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekActivity_ViewBinding(SeekActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.seekEdit = Utils.findRequiredViewAsType(source, R.id.seek_edit, "field 'seekEdit'", EditText.class);
    target.seekBtn = Utils.findRequiredViewAsType(source, R.id.seek_btn, "field 'seekBtn'", TextView.class);
    target.seekBarLl = Utils.findRequiredViewAsType(source, R.id.seek_bar_ll, "field 'seekBarLl'", LinearLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'hotTitle'", TextView.class);
    target.hotTagiv = Utils.findRequiredViewAsType(source, R.id.hot_tagiv, "field 'hotTagiv'", ImageView.class);
    target.hotFlowlayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'hotFlowlayout'", TagFlowLayout.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    target.historyTagiv = Utils.findRequiredViewAsType(source, R.id.history_tagiv, "field 'historyTagiv'", ImageView.class);
    target.historyFlowlayout = Utils.findRequiredViewAsType(source, R.id.history_flowlayout, "field 'historyFlowlayout'", TagFlowLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SuperRecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
    target.recyclerView_ad = Utils.findRequiredViewAsType(source, R.id.recyclerView_ad, "field 'recyclerView_ad'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekActivity target = this.target;
    // A second unbind finds target already null and throws. target is cleared before the fields so
    // this check holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops holding every bound view, so none of these fields may be used after
    // unbind.
    target.backBtn = null;
    target.seekEdit = null;
    target.seekBtn = null;
    target.seekBarLl = null;
    target.labelLayout = null;
    target.hotTitle = null;
    target.hotTagiv = null;
    target.hotFlowlayout = null;
    target.historyTitle = null;
    target.historyTagiv = null;
    target.historyFlowlayout = null;
    target.listView = null;
    target.refreshview = null;
    target.recyclerView_ad = null;
  }
}

/*
 * Binds FragmentGameAchievement's recycler field to the SuperRecyclerView with id list_view inside
 * source. unbind clears that field, and a second call throws IllegalStateException.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;

public class FragmentGameAchievement_ViewBinding implements Unbinder {
  private FragmentGameAchievement target;

  @UiThread
  public FragmentGameAchievement_ViewBinding(FragmentGameAchievement target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recycler'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGameAchievement target = this.target;
    // Clearing target before the field makes repeated unbind calls fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}

/*
 * Connects AtcFragment's annotated fields to views found by ID in the inflated layout and routes
 * clicks on the two buttons to onViewClicked. The constructor does all lookups; unbind reverses
 * them, nulling the fields and removing the listeners, and may run only once.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class AtcFragment_ViewBinding implements Unbinder {
    private AtcFragment target;

    private View noBtnView;
    private View btnSvipView;

    @UiThread
    public AtcFragment_ViewBinding(final AtcFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the ID is
        // absent or the view has another type, so the layout must contain all four views.
        target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
        target.no_tv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'no_tv'", TextView.class);
        target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.no_btn, "method 'onViewClicked'");
        noBtnView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // posts its reset, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_svip, "method 'onViewClicked'");
        btnSvipView = view;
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
        AtcFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail on the check above instead of nulling
        // the fields again.
        this.target = null;

        target.recyclerNotice = null;
        target.layoutEmpty = null;
        target.no_tv = null;
        target.layoutVip = null;

        // Removing the listeners drops the anonymous classes that hold target, so the view tree no
        // longer keeps the fragment reachable.
        noBtnView.setOnClickListener(null);
        noBtnView = null;
        btnSvipView.setOnClickListener(null);
        btnSvipView = null;
    }
}

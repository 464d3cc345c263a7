/*
 * Connects a DownloadManagerActivity to its layout with ButterKnife: the constructors look up each
 * required view under a root view, store it in the activity's fields, and send clicks on the close
 * and service buttons to the activity's onViewClicked. unbind reverses this by nulling those
 * fields and detaching both listeners, and it may run only once per binding.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.widget.NoScrollViewPager;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DownloadManagerActivity target;

    /**
     * Holds the iv_close view, which has no activity field, so unbind can still reach it to remove
     * its listener.
     */
    private View view2131362327;

    private View view2131361995;

    /**
     * Searches the window's decor view, so it finds views only after the activity's content view
     * has been set.
     */
    @UiThread
    public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadManagerActivity_ViewBinding(final DownloadManagerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent under source or the view is not of the given class; the
        // quoted text names the member in that error.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.barDownIng = Utils.findRequiredViewAsType(source, R.id.bar_down_ing, "field 'barDownIng'", RadioButton.class);
        target.barDownEd = Utils.findRequiredViewAsType(source, R.id.bar_down_ed, "field 'barDownEd'", RadioButton.class);
        target.barMore = Utils.findRequiredViewAsType(source, R.id.bar_more, "field 'barMore'", ImageView.class);
        target.tvDisabled = Utils.findRequiredViewAsType(source, R.id.tv_disabled, "field 'tvDisabled'", TextView.class);
        target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", TextView.class);
        target.barRadiogroup = Utils.findRequiredViewAsType(source, R.id.bar_radiogroup, "field 'barRadiogroup'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
        // Both buttons call the same onViewClicked, which must tell them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131362327 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a reset
        // posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_service, "method 'onViewClicked'");
        view2131361995 = view;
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
        DownloadManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second call fail at the check above.
        this.target = null;

        target.backBtn = null;
        target.barDownIng = null;
        target.barDownEd = null;
        target.barMore = null;
        target.tvDisabled = null;
        target.tvUsable = null;
        target.barRadiogroup = null;
        target.viewPager = null;
        target.serviceLayout = null;

        // Detaching the listeners drops the views' hold on the anonymous listeners, which capture
        // the activity.
        view2131362327.setOnClickListener(null);
        view2131362327 = null;
        view2131361995.setOnClickListener(null);
        view2131361995 = null;
    }
}

/*
 * Connects TaskFragment's annotated fields and its click handler to the inflated view. The
 * constructor looks up each required id in source, casts the view to the field's type and assigns
 * it to the fragment. Nine views also get a DebouncingOnClickListener that forwards the tap to
 * onViewClicked, and those views are kept in fields here. unbind reverses all of this: it nulls
 * the fragment's view fields, clears the listeners and drops its own references, and a second call
 * throws.
 */
package com.garmeria.pianyiwan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class TaskFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private TaskFragment target;

    /**
     * Views that carry a click listener, held so unbind can remove it. ll_a, ll_b, back_btn and
     * ll_c have no field on the fragment and are referenced only here.
     */
    private View tvJifenView;
    private View btnMallView;
    private View llSignView;
    private View llDayTaskView;
    private View llGuideTaskView;
    private View llAView;
    private View llBView;
    private View backBtnView;
    private View llCView;

    /**
     * Runs on the UI thread because it reads views and attaches listeners to them.
     */
    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or the view has another
        // type, and the quoted description goes into the message.
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        View view;
        // A view that is both a field and a click target is found once and then cast separately,
        // so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen' and method 'onViewClicked'");
        target.tvJifen = Utils.castView(view, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        tvJifenView = view;
        // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mall, "field 'btnMall' and method 'onViewClicked'");
        target.btnMall = Utils.castView(view, R.id.btn_mall, "field 'btnMall'", TextView.class);
        btnMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
        target.tvSignFinish = Utils.findRequiredViewAsType(source, R.id.tv_sign_finish, "field 'tvSignFinish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
        target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", RelativeLayout.class);
        llSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tvLlDayTask = Utils.findRequiredViewAsType(source, R.id.tv_ll_day_task, "field 'tvLlDayTask'", TextView.class);
        target.tvDayTaskHint = Utils.findRequiredViewAsType(source, R.id.tv_day_task_hint, "field 'tvDayTaskHint'", TextView.class);
        target.tvDayTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_day_task_finish, "field 'tvDayTaskFinish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_day_task, "field 'llDayTask' and method 'onViewClicked'");
        target.llDayTask = Utils.castView(view, R.id.ll_day_task, "field 'llDayTask'", RelativeLayout.class);
        llDayTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.tvGuideTask = Utils.findRequiredViewAsType(source, R.id.tv_guide_task, "field 'tvGuideTask'", TextView.class);
        target.tvGuideTaskHint = Utils.findRequiredViewAsType(source, R.id.tv_guide_task_hint, "field 'tvGuideTaskHint'", TextView.class);
        target.tvGuideTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_guide_task_finish, "field 'tvGuideTaskFinish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_guide_task, "field 'llGuideTask' and method 'onViewClicked'");
        target.llGuideTask = Utils.castView(view, R.id.ll_guide_task, "field 'llGuideTask'", RelativeLayout.class);
        llGuideTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivA = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'ivA'", ImageView.class);
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvAc = Utils.findRequiredViewAsType(source, R.id.tv_ac, "field 'tvAc'", TextView.class);
        target.ivB = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivB'", ImageView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
        target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
        target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
        // ll_a, ll_b, back_btn and ll_c are click targets only, so they are found without a cast
        // and never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.ll_a, "method 'onViewClicked'");
        llAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_b, "method 'onViewClicked'");
        llBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_c, "method 'onViewClicked'");
        llCView = view;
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
        // Copying target to a local and nulling the field first means a second unbind hits the
        // null check and throws IllegalStateException.
        TaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment keeps no references into the
        // destroyed view hierarchy.
        target.bar = null;
        target.tvJifen = null;
        target.btnMall = null;
        target.ivSign = null;
        target.tvSign = null;
        target.tvSignHint = null;
        target.tvSignFinish = null;
        target.llSign = null;
        target.iv2 = null;
        target.tvLlDayTask = null;
        target.tvDayTaskHint = null;
        target.tvDayTaskFinish = null;
        target.llDayTask = null;
        target.iv3 = null;
        target.tvGuideTask = null;
        target.tvGuideTaskHint = null;
        target.tvGuideTaskFinish = null;
        target.llGuideTask = null;
        target.scrollView = null;
        target.ivA = null;
        target.tvA = null;
        target.tvAc = null;
        target.ivB = null;
        target.tvB = null;
        target.tvBc = null;
        target.ivC = null;
        target.tvC = null;
        target.tvCc = null;

        // Removing each listener releases the anonymous class that holds the fragment as target.
        // The held view reference is then dropped as well.
        tvJifenView.setOnClickListener(null);
        tvJifenView = null;
        btnMallView.setOnClickListener(null);
        btnMallView = null;
        llSignView.setOnClickListener(null);
        llSignView = null;
        llDayTaskView.setOnClickListener(null);
        llDayTaskView = null;
        llGuideTaskView.setOnClickListener(null);
        llGuideTaskView = null;
        llAView.setOnClickListener(null);
        llAView = null;
        llBView.setOnClickListener(null);
        llBView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        llCView.setOnClickListener(null);
        llCView = null;
    }
}

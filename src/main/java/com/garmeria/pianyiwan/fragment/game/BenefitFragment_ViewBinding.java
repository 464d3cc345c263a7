/*
 * Attaches BenefitFragment's twenty-one annotated fields to views found by ID in the inflated
 * layout and routes clicks on four of them to onViewClicked. The constructor performs every lookup
 * and keeps the four clickable views in fields of its own. unbind nulls each field and detaches
 * each listener, and may run only once.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.view.View;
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

public class BenefitFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; it also serves as the flag that unbind has
     * already run.
     */
    private BenefitFragment target;

    /**
     * Held apart from the target's fields so that unbind can still reach these views after it has
     * nulled those fields.
     */
    private View llBenefitShowView;
    private View tvApplyRebateView;
    private View llRebateShowView;
    private View llDetailShowView;

    @UiThread
    public BenefitFragment_ViewBinding(final BenefitFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, with the quoted text in its message, when the
        // layout lacks the ID or the view is not of the requested class.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tvBenefit'", TextView.class);
        target.tv_bt_intr = Utils.findRequiredViewAsType(source, R.id.tv_bt_intr, "field 'tv_bt_intr'", TextView.class);
        View view;
        // A view that is both a field and a click source is found once as a plain View, cast with
        // castView for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.ll_benefit_show, "field 'llBenefitShow' and method 'onViewClicked'");
        target.llBenefitShow = Utils.castView(view, R.id.ll_benefit_show, "field 'llBenefitShow'", LinearLayout.class);
        llBenefitShowView = view;
        // The debouncing listener ignores a second click that arrives before the main thread runs
        // its reset, so a double tap changes visibility only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBtBenefit = Utils.findRequiredViewAsType(source, R.id.rl_bt_benefit, "field 'rlBtBenefit'", RelativeLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // tvApplyRebate gets the same forwarding listener here, but BenefitFragment.setData later
        // replaces it with its own.
        view = Utils.findRequiredView(source, R.id.tv_apply_rebate, "field 'tvApplyRebate' and method 'onViewClicked'");
        target.tvApplyRebate = Utils.castView(view, R.id.tv_apply_rebate, "field 'tvApplyRebate'", TextView.class);
        tvApplyRebateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_rebate_intr = Utils.findRequiredViewAsType(source, R.id.tv_rebate_intr, "field 'tv_rebate_intr'", TextView.class);
        target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rebate_show, "field 'llRebateShow' and method 'onViewClicked'");
        target.llRebateShow = Utils.castView(view, R.id.ll_rebate_show, "field 'llRebateShow'", LinearLayout.class);
        llRebateShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRebate = Utils.findRequiredViewAsType(source, R.id.rl_rebate, "field 'rlRebate'", RelativeLayout.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.iamgeHorListView = Utils.findRequiredViewAsType(source, R.id.iamge_horListView, "field 'iamgeHorListView'", RecyclerView.class);
        target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_detail_show, "field 'llDetailShow' and method 'onViewClicked'");
        target.llDetailShow = Utils.castView(view, R.id.ll_detail_show, "field 'llDetailShow'", LinearLayout.class);
        llDetailShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlInstructions = Utils.findRequiredViewAsType(source, R.id.rl_instructions, "field 'rlInstructions'", RelativeLayout.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tv_bottom_line = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'tv_bottom_line'", TextView.class);
        target.recyclerGuess = Utils.findRequiredViewAsType(source, R.id.recycler_guess, "field 'recyclerGuess'", RecyclerView.class);
        target.rlGuess = Utils.findRequiredViewAsType(source, R.id.rl_guess, "field 'rlGuess'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BenefitFragment target = this.target;
        // A second call throws here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tvBenefit = null;
        target.tv_bt_intr = null;
        target.llBenefitShow = null;
        target.rlBtBenefit = null;
        target.tv2 = null;
        target.tvApplyRebate = null;
        target.tv_rebate_intr = null;
        target.tvRebate = null;
        target.llRebateShow = null;
        target.rlRebate = null;
        target.tv4 = null;
        target.iamgeHorListView = null;
        target.tvInstruction = null;
        target.llDetailShow = null;
        target.rlInstructions = null;
        target.tv7 = null;
        target.tv_bottom_line = null;
        target.recyclerGuess = null;
        target.rlGuess = null;
        target.scrollView = null;

        // Listeners are removed after the fields are nulled, through the separately held
        // references; dropping them releases the anonymous classes that hold target.
        llBenefitShowView.setOnClickListener(null);
        llBenefitShowView = null;
        tvApplyRebateView.setOnClickListener(null);
        tvApplyRebateView = null;
        llRebateShowView.setOnClickListener(null);
        llRebateShowView = null;
        llDetailShowView.setOnClickListener(null);
        llDetailShowView = null;
    }
}

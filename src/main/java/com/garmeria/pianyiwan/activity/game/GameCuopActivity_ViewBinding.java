/*
 * Binds GameCuopActivity's view fields to its layout with ButterKnife and routes the back,
 * bar-more and empty-state buttons to onViewClicked. The constructors fill every annotated field
 * and also keep the three clickable views in private fields. unbind later nulls the activity's
 * fields and clears those three listeners. A binding is single-use: unbind throws once it has
 * already run.
 */
package com.garmeria.pianyiwan.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmeria.pianyiwan.R;

public class GameCuopActivity_ViewBinding implements Unbinder {
    private GameCuopActivity target;

    /**
     * Keeps the back_btn view so unbind can remove its listener independently of the activity
     * field it nulls.
     */
    private View view2131361917;

    private View view2131361932;

    private View view2131362550;

    /**
     * Looks up views under the window's decor view, so the content view must already be set, as
     * onCreate does before ButterKnife.bind.
     */
    @UiThread
    public GameCuopActivity_ViewBinding(GameCuopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCuopActivity_ViewBinding(final GameCuopActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once, then castView checks its
        // class; either step throws if the id is missing or the type differs, naming the member
        // from the quoted text.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        view2131361917 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a reset
        // posted to the main thread runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onViewClicked'");
        target.barMore = Utils.castView(view, R.id.bar_more, "field 'barMore'", TextView.class);
        view2131361932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barImage = Utils.findRequiredViewAsType(source, R.id.barImage, "field 'barImage'", ImageView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        target.noIv = Utils.findRequiredViewAsType(source, R.id.no_iv, "field 'noIv'", ImageView.class);
        target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_btn, "field 'noBtn' and method 'onViewClicked'");
        target.noBtn = Utils.castView(view, R.id.no_btn, "field 'noBtn'", TextView.class);
        view2131362550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noRl = Utils.findRequiredViewAsType(source, R.id.no_rl, "field 'noRl'", LinearLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
        target.recyclerGamegift = Utils.findRequiredViewAsType(source, R.id.recycler_gamegift, "field 'recyclerGamegift'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCuopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are, so a second unbind stops at the check above with
        // an exception.
        this.target = null;

        target.backBtn = null;
        target.rightText = null;
        target.barTitle = null;
        target.barMore = null;
        target.barImage = null;
        target.bar = null;
        target.noIv = null;
        target.noTv = null;
        target.noBtn = null;
        target.noRl = null;
        target.layoutEmpty = null;
        target.recyclerGamegift = null;

        // Removing listeners ends the views' reference to listeners that capture the activity.
        view2131361917.setOnClickListener(null);
        view2131361917 = null;
        view2131361932.setOnClickListener(null);
        view2131361932 = null;
        view2131362550.setOnClickListener(null);
        view2131362550 = null;
    }
}

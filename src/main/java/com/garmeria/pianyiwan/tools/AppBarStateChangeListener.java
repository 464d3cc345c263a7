/*
 * Turns the app bar's vertical offset into one of three states and calls onStateChanged only when
 * the state changes. Subclasses implement onStateChanged.
 */
package com.garmeria.pianyiwan.tools;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between (once per
 * change).
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        State state;
        // The offset is 0 when the bar is fully open and gets more negative as it collapses.
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Because the state starts as IDLE, a first offset partway through is not reported.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}

/*
 * Hosts fragment tabs through one FragmentManager: setup records the context, manager and
 * container id (and builds a layout when none exists), and it must run before addTab, which uses
 * both. Each tab's tag, fragment class and arguments live in a TabInfo, and doTabChanged turns a
 * tab switch into a transaction that hides the last tab's fragment and shows or adds the new one.
 * The mAttached flag gates fragment work: onAttachedToWindow matches fragments the manager already
 * has to tabs by tag, hides the ones not current and then shows the current one. The current tab's
 * tag survives state saving through SavedState.
 */
package com.garmeria.pianyiwan.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * TabHost whose tabs show fragments in the container given to setup. A fragment is made the
 * first time its tab is chosen and afterwards only hidden and shown again, so each tab keeps its
 * views and state while another tab is in front (fragments learn of it in onHiddenChanged).
 * Without a TabWidget in the layout, a standard tab row, tab content and fragment container are
 * built.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Tabs in the order they were added; doTabChanged scans all of them and, with a duplicate tag,
     * takes the last match.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    /**
     * Set only when ensureHierarchy builds the layout itself; with an inflated TabWidget it stays
     * null.
     */
    private FrameLayout mRealTabContent;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * The caller's listener. The host registers itself with TabHost, so it sees each change first
     * and forwards it.
     */
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is shown now; null until a tab has been switched to, which makes the
     * first switch hide nothing.
     */
    private TabInfo mLastTab;
    /**
     * True between attach and detach; tab changes touch fragments only while it is true.
     */
    private boolean mAttached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the fragment is found by tag in the manager or created on first selection.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /** Gives each tab an empty content view; the real content is the tab's fragment. */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    /**
     * Carries the current tab's tag through saved view state.
     */
    static class SavedState extends BaseSavedState {
        String curTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state, then the tag.
         */
        SavedState(Parcel in) {
            super(in);
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public FragmentTabHost(Context context) {
        super(context, null);
        // Calls TabHost's method directly, because this class's override only stores the caller's
        // listener.
        super.setOnTabChangedListener(this);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnTabChangedListener(this);
    }

    /**
     * Builds only when no view with the android.R.id.tabs id exists: a vertical column with the
     * tab row at its natural height, a zero-size tabcontent frame for the empty views
     * DummyTabFactory makes, and the fragment container, weighted 1 to take the remaining height.
     */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));

            mRealTabContent = new FrameLayout(context);
            // The container gets the caller's id, so fragments added to mContainerId land here;
            // this is why setup stores the id before building.
            mRealTabContent.setId(mContainerId);
            ll.addView(mRealTabContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * @param containerId the view (in this host or elsewhere in the activity) the fragments go in
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        mContainerId = containerId;
        ensureHierarchy(context);
        // TabHost.setup looks up the tabs and tabcontent views by id, so it has to follow
        // ensureHierarchy.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        // Views without an id are skipped when view state is saved, so without this default
        // onSaveInstanceState would never record the current tab.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Uses mContext from setup; a tab added before setup gets a factory holding null.
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        if (mAttached) {
            // A fragment restored for this tab stays hidden until the tab is chosen.
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                mFragmentManager.beginTransaction().hide(info.fragment).commit();
            }
        }
        mTabs.add(info);
        // Comparing child counts before and after addTab detects an indicator that landed in the
        // host instead of the tab row.
        int children = getChildCount();
        addTab(tabSpec);
        if (getChildCount() > children) {
            // A TabHost that puts the indicator into the host itself (as Robolectric's TabHost
            // does) gets it moved into the tab row, where the tab's clicks select it.
            View indicator = getChildAt(getChildCount() - 1);
            removeView(indicator);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            getTabWidget().addView(indicator);
        }
    }

    @Override
    public TabWidget getTabWidget() {
        // Looked up by id on each call, so it finds the row whether it was inflated or built by
        // ensureHierarchy.
        return (TabWidget) findViewById(android.R.id.tabs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fragments kept by the manager (after recreation, say) are matched to tabs by tag. The
        // current tab's fragment becomes mLastTab so doTabChanged will not add a second copy;
        // every other visible one is hidden in one shared transaction.
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null) {
                if (tab.tag.equals(currentTag)) {
                    mLastTab = tab;
                } else if (!tab.fragment.isHidden()) {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        mAttached = true;
        if (currentTag != null) {
            // Example: the current tab "a" already has a fragment, so mLastTab is a and
            // doTabChanged returns ft unchanged; with no fragment yet, doTabChanged creates and
            // adds it in the same transaction.
            ft = doTabChanged(currentTag, ft);
        }
        if (ft != null) {
            ft.commit();
            // Runs the commit at once rather than on a later pass of the main thread, so the
            // fragments are in place by the time attach finishes.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tab changes made while detached change no fragments; the next onAttachedToWindow catches
        // up with whichever tab is current then.
        mAttached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.curTab = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a SavedState goes to TabHost unchanged and leaves the current tab
        // alone.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentTabByTag(ss.curTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached && tabId != null) {
            // Unlike on attach, the commit here is not run at once; it waits for the manager's
            // usual scheduling.
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        // The caller's listener is told even while detached, when no fragment has changed.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Adds to the given transaction or starts one, and returns null when neither was needed: the
     * tab is already current and ft was null. Example with tabs a and b, a showing: choosing b the
     * first time hides a's fragment and adds a new b under tag "b"; choosing b later only shows it
     * again. An unknown tag throws IllegalStateException.
     */
    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag " + tag);
        }
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                // Made by class name through the manager's FragmentFactory, with mContext's class
                // loader, so the class needs whatever the factory requires to create it.
                newTab.fragment = mFragmentManager.getFragmentFactory()
                        .instantiate(mContext.getClassLoader(), newTab.clss.getName());
                newTab.fragment.setArguments(newTab.args);
                // Added under the tab's tag, which is how onAttachedToWindow and addTab find it
                // again after recreation.
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
            mLastTab = newTab;
        }
        return ft;
    }
}

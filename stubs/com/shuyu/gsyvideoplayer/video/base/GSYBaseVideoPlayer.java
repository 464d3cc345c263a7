/*
 * Only builds widgets and a fullscreen copy; unlike the library's base player it handles no touch
 * gestures, plays no fullscreen animation and turns no orientation itself.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Part of the GSYVideoPlayer stand-in (com.shuyu, not served): the player's widgets and its
 * fullscreen copy. Widgets are looked up in the inflated layout by the id names "thumb"
 * (RelativeLayout), "layout_top", "layout_bottom" (ViewGroups), "back", "fullscreen",
 * "lock_screen" (ImageViews), "title" (TextView), "start", "loading" (Views) and
 * "bottom_progressbar" (ProgressBar); each one the layout lacks is built in code.
 * startWindowFullscreen puts a copy of the player over the activity's content.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    /** Id of the fullscreen copy in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;

    /**
     * Apart from mNeedLockFull, which the standard player reads, these option flags are only
     * stored in this stub; the library uses them for touch gestures, auto rotation, landscape
     * lock, size-based fullscreen and the fullscreen animation.
     */
    protected boolean mIsTouchWiget;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected LockClickListener mLockClickListener;
    /** In a fullscreen copy: the player it was made from. */
    protected GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mThumbImageViewLayout = find("thumb");
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new RelativeLayout(context);
            addView(mThumbImageViewLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleTextView = find("title");
        mBackButton = find("back");
        mTopContainer = find("layout_top");
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
        }
        if (mTopContainer == null) {
            LinearLayout top = new LinearLayout(context);
            top.setGravity(Gravity.CENTER_VERTICAL);
            addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
            mTopContainer = top;
        }
        addIfLoose(mTopContainer, mBackButton, dp(48), dp(48));
        addIfLoose(mTopContainer, mTitleTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFullscreenButton = find("fullscreen");
        mBottomContainer = find("layout_bottom");
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
        }
        if (mBottomContainer == null) {
            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
            mBottomContainer = bottom;
        }
        addIfLoose(mBottomContainer, mFullscreenButton, dp(40), dp(40));
        mBottomProgressBar = find("bottom_progressbar");
        if (mBottomProgressBar == null) {
            mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));
        }
        mStartButton = find("start");
        if (mStartButton == null) {
            TextView start = new TextView(context);
            start.setTextColor(Color.WHITE);
            start.setTextSize(28);
            start.setGravity(Gravity.CENTER);
            addView(start, new LayoutParams(dp(60), dp(60), Gravity.CENTER));
            mStartButton = start;
        }
        mLoadingProgressBar = find("loading");
        if (mLoadingProgressBar == null) {
            mLoadingProgressBar = new ProgressBar(context);
            addView(mLoadingProgressBar, new LayoutParams(dp(40), dp(40), Gravity.CENTER));
        }
        mLockScreen = find("lock_screen");
        if (mLockScreen == null) {
            mLockScreen = new ImageView(context);
            addView(mLockScreen, new LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL | Gravity.START));
        }
        mLockScreen.setVisibility(GONE);

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setSelected(mLockCurScreen);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        // Resolves ids by name in the app's package at run time, where the library binds its own
        // fixed resource ids.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private static void addIfLoose(ViewGroup parent, View child, int width, int height) {
        if (child.getParent() == null) {
            parent.addView(child, new ViewGroup.LayoutParams(width, height));
        }
    }

    protected int dp(float value) {
        return CommonUtil.dip2px(getContext(), value);
    }

    /** Start, pause or resume, as a tap on the start button does. */
    protected abstract void clickStartIcon();

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, java.util.Map<String, String> mapHeadData, String title) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        mTitleTextView.setText(mTitle);
        return set;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** The fullscreen copy while one is shown, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (!mIfCurrentIsFullscreen && activity != null) {
            View full = activity.findViewById(FULLSCREEN_ID);
            if (full instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) full).mSmallPlayer == this) {
                return (GSYBaseVideoPlayer) full;
            }
        }
        return this;
    }

    /**
     * Shows a fullscreen copy of this player (same class, made with its (Context, Boolean)
     * constructor) over the activity's content, with this player's video, title, cover, state and
     * callbacks. The bars are not hidden here.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            // Any failure here throws, where the library prints the exception and returns null.
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mSmallPlayer = this;
        full.setBackgroundColor(Color.BLACK);
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mNeedLockFull = mNeedLockFull;
        full.mLockClickListener = mLockClickListener;
        full.mVideoAllCallBack = mVideoAllCallBack;
        if (mThumbImageView instanceof ImageView) {
            ImageView cover = new ImageView(activity);
            cover.setScaleType(((ImageView) mThumbImageView).getScaleType());
            cover.setImageDrawable(((ImageView) mThumbImageView).getDrawable());
            full.setThumbImageView(cover);
        }
        full.setUp(mUrl, mCache, mCachePath, mMapHeadData, mTitle);
        full.setStateAndUi(mCurrentState);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(full);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** In a fullscreen copy: removes it and hands its state back to the player it came from. */
    public void clearFullscreenLayout() {
        // Removes the copy at once, with no orientation reset or delay, which the library's
        // version does through OrientationUtils.
        if (!mIfCurrentIsFullscreen || mSmallPlayer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(small);
        }
        small.setStateAndUi(mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mUrl, small.mTitle, small);
        }
    }

    /** Landscape opens the fullscreen copy, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // The orientationUtils argument is ignored in this stub, unlike the library, which uses it
        // when turning back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && !GSYVideoManager.isFullState(activity)) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}

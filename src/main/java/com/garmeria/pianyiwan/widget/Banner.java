/*
 * Runs an image carousel driven by one Runnable on the main looper. The setters only store
 * settings; start builds the page views from the images (adding one copy at each end when there
 * are two or more), installs the adapter, moves to page 1 and schedules the task. Each run of the
 * task advances currentItem, onPageSelected keeps currentItem in step with the pager, and
 * onPageScrollStateChanged jumps from an end copy to the same image in the middle. A finger down,
 * detaching and stopAutoPlay remove the pending task; lifting the finger and reattaching schedule
 * it again.
 */
package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel with the banner 1.4 calls GameActivity makes: one page per image (made and
 * loaded by the ImageLoader), looping in both directions, turning every delay time while auto
 * play is on and no finger is down. Page-change listeners and clicks get the image's real
 * position; a click hands the image and its position to the OnBannerListener. Style 0 (the one
 * used) shows neither indicator nor titles; titles and indicator gravity are kept.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    /**
     * Bound to the main looper, so the task changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private int bannerStyle;
    private int indicatorGravity;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private boolean started;
    /**
     * Number of real images, set by setImages; pages are count + 2 when it is above 1, else count.
     */
    private int count;
    /**
     * A pager page index, 0 to count + 1, not an image index.
     */
    private int currentItem;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Once auto play is off, or there are fewer than two images, the task stops posting
            // itself.
            if (count > 1 && isAutoPlay) {
                // Example with count 3 (pages 0 to 4): page 1 goes to 2, 2 to 3, 3 to 4, and from
                // 4 the step is 4 % 4 + 1 = 1. Landing on 1 is a jump without animation to the
                // same image, and the task is posted again at once so the next step animates on to
                // page 2.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        // A generated id, because views without an id are left out of saved state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        // Only stored; the pages change once start runs again.
        count = this.imageUrls.size();
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // newInstance needs a public no-argument constructor; any failure to create the
            // transformer surfaces as IllegalArgumentException.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot make " + transformer.getName(), e);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /** Builds the pages and starts turning them. */
    public Banner start() {
        // Clears a pending task first, so calling start again never leaves two loops posting.
        stopAutoPlay();
        imageViews.clear();
        if (count > 0) {
            // With more than one image, page 0 repeats the last image and page count+1 the first.
            int pages = count > 1 ? count + 2 : 1;
            for (int i = 0; i < pages; i++) {
                final int real = toRealPosition(i);
                Object url = imageUrls.get(real);
                // Without a loader the page is a plain ImageView and no image is loaded into it.
                ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), url, imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(imageUrls.get(real), real);
                        }
                    }
                });
                imageViews.add(imageView);
            }
        }
        currentItem = count > 1 ? 1 : 0;
        // Removed before adding, so repeated start calls register this banner only once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        // Page 1 holds the first real image when the end copies exist.
        viewPager.setCurrentItem(currentItem, false);
        started = true;
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        // started keeps attaching to the window from posting the task before start has built
        // pages.
        if (started && isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /** The image index shown on a pager page. */
    public int toRealPosition(int position) {
        if (count <= 1) {
            return 0;
        }
        // Java's remainder keeps the sign, so page 0 with count 3 gives -1 % 3 = -1, corrected to
        // image 2; page 4 gives 3 % 3 = 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses the turning and lifting it starts a fresh delay; with auto play off
        // the task is not posted anyway.
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            }
        }
        // The event still goes on to the pager, so dragging works while paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching, so no page turn stays posted while the banner is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            // Listeners get image positions, not page positions, for scrolling as for selection.
            onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Records the page the user ended on, so the task continues from there.
        currentItem = position;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(toRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Example with count 3: settling on page 4 (a copy of image 0) jumps to page 1, and page 0
        // (a copy of image 2) jumps to page 3, both without animation.
        if (count > 1 && (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING)) {
            // Off the ends, jump to the same image in the middle so the loop goes on.
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is its own key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            // A view still inside a parent is removed first, because addView throws for a view
            // that already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

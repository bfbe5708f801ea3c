// Stand-in for youth Banner 1.x (com.youth.banner): an auto-playing image pager with titles and an indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each image is one ImageView page in a ViewPager with exactly as many pages as images, so a swipe
 * stops at either end. The library instead adds a page at each end so the pager wraps seamlessly,
 * and lets setDelayTime and isAutoPlay change the fixed 2000 ms auto-play that runs here.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout bar;
    private final TextView title;
    private final TextView number;
    private final LinearLayout dots;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int style = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER;
    private final int delayTime = 2000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The step wraps by plain index: with 3 images on page 2 it goes to (2 + 1) % 3 =
                // 0 with a smooth scroll, animating back across page 1 rather than forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(6);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad * 2, pad, pad * 2, pad);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        bar.addView(number);
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    /** The listener gets the clicked image's position in the list given to setImages. */
    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** One of the BannerConfig styles. */
    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) this.titles.addAll(titles);
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    /** Builds the pages from what was set and starts playing. */
    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
                if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(position), view);
                view.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        boolean circle = style == BannerConfig.CIRCLE_INDICATOR || style == BannerConfig.CIRCLE_INDICATOR_TITLE
                || style == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean withTitle = style >= BannerConfig.NUM_INDICATOR_TITLE && !titles.isEmpty();
        title.setVisibility(withTitle ? VISIBLE : GONE);
        number.setVisibility(style == BannerConfig.NUM_INDICATOR || style == BannerConfig.NUM_INDICATOR_TITLE ? VISIBLE : GONE);
        dots.removeAllViews();
        // Dots are bare views, coloured only in showPage: white for the current page and
        // half-transparent white for the rest. With one image or none, no dots are drawn.
        if (circle && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                dots.addView(dot, lp);
            }
        }
        ((LinearLayout.LayoutParams) dots.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        bar.setGravity(withTitle ? Gravity.CENTER_VERTICAL : (indicatorGravity | Gravity.CENTER_VERTICAL));
        showPage(0);
        startAutoPlay();
        return this;
    }

    private void showPage(int position) {
        if (position < titles.size()) title.setText(titles.get(position));
        number.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, delayTime);
    }

    private void stopAutoPlay() {
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager.getAdapter() != null) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }
}

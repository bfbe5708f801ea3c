// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): a pager of image pages, either local drawables or models an
// Adapter fills in; tapping a page tells the Delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private int[] drawables;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private Adapter adapter;
    private Delegate delegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Pages from the models, each filled by the adapter; tips are not shown. */
    public void setData(List<?> models, List<String> tips) {
        drawables = null;
        this.models.clear();
        if (models != null) this.models.addAll(models);
        refresh();
    }

    /** Pages showing local drawables. */
    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... resIds) {
        // The size argument is ignored in this stub, so drawables are shown as they are; BGABanner
        // uses it to bound the bitmaps it decodes.
        this.scaleType = scaleType;
        drawables = resIds;
        models.clear();
        for (int id : resIds) models.add(id);
        refresh();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    private void refresh() {
        // Pages turn only by swipe or setCurrentItem, with no looping or indicator; BGABanner by
        // default also turns pages on its own.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView page = new ImageView(getContext());
                page.setScaleType(scaleType);
                final Object model = models.get(position);
                if (drawables != null) page.setImageResource(drawables[position]);
                else if (adapter != null) adapter.fillBannerItem(BGABanner.this, page, model, position);
                page.setOnClickListener(v -> {
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, page, model, position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}

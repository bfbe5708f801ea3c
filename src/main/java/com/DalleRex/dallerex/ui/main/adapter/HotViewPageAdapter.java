/*
 * Supplies pages of hot dynamic posts to a pager, each with its text and an optional first image.
 * Views dropped by destroyItem go into a list, and instantiateItem takes them back first. It finds
 * their holder through the view tag set when the holder was built, so views are inflated only when
 * that list is empty. A tap on a page passes its item to the listener.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 热门动态 </p>
 */
public class HotViewPageAdapter extends PagerAdapter {
    private List<LiveIndexBean.HotDynamic> items;
    private DynamicClickListener clickListener;
    /**
     * Pages removed from the pager, waiting to be reused in the order they were removed.
     */
    private List<View> recycledViews = new ArrayList<View>();

    public HotViewPageAdapter(Context context, List<LiveIndexBean.HotDynamic> items, DynamicClickListener listener) {
        this.items = items;
        clickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so the test is identity.
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);//将ViewPager移除的view add到缓存List中
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Context context = container.getContext();

        View itemView = null;
        // The oldest cached view is taken and removed from the cache before it is added back to
        // the container.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);//从缓存List中取出移除的ViewPager在addview
        }
        ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_hot_item, container, false);
            holder = new ViewHolder(itemView);
        } else {
            // Every cached view was made by this method, where the ViewHolder constructor stored
            // itself as the tag.
            holder = (ViewHolder) itemView.getTag();
        }
        holder.mTitle.setText(items.get(position).getContent());
        // The image is shown only when the item has at least one image; a null or empty list hides
        // it.
        if (items.get(position).getImage() != null && items.get(position).getImage().size() > 0) {
            holder.mImageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.mImageView.getLayoutParams();
            // Width is a quarter of the screen and height follows the first image's ratio: on a
            // 1080px screen an 800x600 image gets 270 by 270*600/800 = 202. A zero width or height
            // falls back to 9:16, which gives 270 by 151.
            if (items.get(position).getImage().get(0).getImg_width() != 0 && items.get(position).getImage().get(0).getImg_height() != 0) {
                params.width = MyApplication.screenWidth / 4;
                params.height = params.width * items.get(position).getImage().get(0).getImg_height() / items.get(position).getImage().get(0).getImg_width();
            } else {
                params.width = MyApplication.screenWidth / 4;
                params.height = params.width * 9 / 16;
            }
            holder.mImageView.setLayoutParams(params);
            BitmapUtils.INSTANCE.showRoundImage(holder.mImageView, items.get(position).getImage().get(0).getSource_path());
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }

        // The listener is set again on every call, so a reused view reports its new position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDynamicClick(items.get(position));
                }
            }
        });
        holder.position = position;
        container.addView(itemView);
        return itemView;
    }

    public static class ViewHolder {
        @BindView(R.id.hot_title)
        TextView mTitle;
        @BindView(R.id.hot_image)
        ImageView mImageView;
        public int position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public interface DynamicClickListener {
        void onDynamicClick(LiveIndexBean.HotDynamic dynamic);
    }
}

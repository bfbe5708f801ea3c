/*
 * Shows a list of image URLs as rounded thumbnails in a RecyclerView, one item_find_img row each,
 * and a tap opens ImageViewActivity with the whole list and the tapped index. onCreateViewHolder
 * inflates the row and lets ButterKnife fill findImg. onBindViewHolder hands the position to the
 * holder, which loads the image and installs a fresh click listener. The images list is held by
 * reference, so getItemCount and every tap see the caller's current contents.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;

public class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.ImgListHolder> {
    ArrayList<String> images,ids;
    private Activity activity;
    public ImgListAdapter(ArrayList<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(ImgListHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public ImgListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_find_img, parent, false);
        return new ImgListHolder(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImgListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_img)
        ImageView findImg;
        ImgListHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * The listener is replaced on every bind, so a recycled row never opens the viewer at the
         * index of the item it showed before.
         */
        public void bindPosition(final int position) {

            BitmapUtils.INSTANCE.showRoundImage(findImg,images.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", images);
                    bundle.putStringArrayList("ids",ids);
                    // clickedIndex is the bound position; for example, tapping the third thumbnail
                    // sends 2.
                    bundle.putInt("clickedIndex", position);
                    bundle.putString("type","find");
                    ActivityUtils.launchActivity(activity, ImageViewActivity.class, bundle);
                }
            });
        }
    }
}

/*
 * Shows the users in likes as round head images, one per row, using the same row layout as the
 * image adapter. Tapping an image opens UserHomeActivity, with that user's id in the bundle under
 * "id".
 */
package com.DalleRex.dallerex.ui.Find.adapter;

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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Find.bean.LikeBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class FindLikeAdapter extends RecyclerView.Adapter<FindLikeAdapter.FindLikeHolder> {

    Activity activity;
    List<LikeBean> likes;

    public FindLikeAdapter(Activity activity, List<LikeBean> likes) {
        this.activity = activity;
        this.likes = likes;
    }

    @Override
    public void onBindViewHolder(FindLikeHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public FindLikeHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        // Shares the image adapter's row layout, so find_img is the view the holder binds and the
        // listener is attached to.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_find_img, viewGroup, false);
        return new FindLikeHolder(v);
    }

    @Override
    public int getItemCount() {
        return likes.size();
    }

    class FindLikeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_img)
        ImageView mFindImg;

        FindLikeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            final LikeBean like = likes.get(position);

            // Crops the user's head image to a circle.
            BitmapUtils.INSTANCE.showCirImage(mFindImg, like.getHead_img_url());

            // Set on the image view rather than the whole row. Because like is final, the listener
            // captures the bean of this bind, and a recycled holder gets a fresh listener each
            // time it is bound.
            mFindImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", like.getUser_id());
                    ActivityUtils.launchActivity(activity, UserHomeActivity.class,bundle);

                }
            });
        }
    }

}

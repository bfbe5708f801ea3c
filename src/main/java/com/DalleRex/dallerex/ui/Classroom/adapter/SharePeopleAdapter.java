/*
 * Shows up to six avatar images from a list of URLs, loading each one as a circle into a
 * single-image row.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

/**
 * 转发图像的适配器
 */
public class SharePeopleAdapter extends RecyclerView.Adapter<SharePeopleAdapter.SharePeopleHolder>{
    Context context;
    List<String> avatarUrls;
    public SharePeopleAdapter(Context context, List<String> avatarUrls) {
        this.context = context;
        this.avatarUrls = avatarUrls;
    }

    @Override
    public void onBindViewHolder(SharePeopleHolder holder, int position) {
        BitmapUtils.INSTANCE.showCirImage(holder.mAvatar,avatarUrls.get(position));
    }

    @Override
    public SharePeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the item root's layout attributes are not applied
        // and the layout manager supplies default layout params.
        return new SharePeopleHolder(View.inflate(context, R.layout.avator_item, null));
    }
    @Override
    public int getItemCount() {
        // Caps the count at six: 9 URLs show 6 rows, 4 URLs show 4, and an empty list shows none.
        // Only the first six URLs are ever bound.
        int size=0;
        if(avatarUrls.size()<6){
            size=avatarUrls.size();
        }else{
            size=6;
        }
        return size;
    }
    class SharePeopleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        SharePeopleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

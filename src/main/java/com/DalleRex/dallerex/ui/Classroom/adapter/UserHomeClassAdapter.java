/*
 * Shows a user's classes as rows with a 120 dp wide 16:9 thumbnail, a title no wider than the
 * thumbnail, and a learner count. The type string given to the constructor applies to every row.
 * "1" makes each click open the live video details; anything else opens micro-class details. Items
 * must be a non-null list, because getItemCount and onBindViewHolder use it directly.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserHomeClassBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class UserHomeClassAdapter extends RecyclerView.Adapter<UserHomeClassAdapter.UserWktHolder>{

    Context context;
    List<UserHomeClassBean.ListBean> items;
    String type;
    public UserHomeClassAdapter(Context context, List<UserHomeClassBean.ListBean> items, String type){
        this.context = context;
        this.items = items;
        // type is compared with type.equals on every bind, so a null type throws when the first
        // row is bound.
        this.type = type;
    }


    @Override
    public UserWktHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent does not apply the layout root's layout_* attributes
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.adapter_user_home_class, null);
        return new UserWktHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserWktHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class UserWktHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_wkt_img)
        ImageView mUserWktImg;
        @BindView(R.id.user_wkt_title)
        TextView mUserWktTitle;
        @BindView(R.id.user_wkt_nums)
        TextView mUserWktNums;
        UserWktHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(UserHomeClassBean.ListBean item) {
            ViewGroup.LayoutParams params = mUserWktImg.getLayoutParams();
            params.width = ActivityUtils.dip2px(context,120);
            // The width is a fixed 120 dp and the height follows at 16:9. For example, if 120 dp
            // is 360 px, the height is 360 * 9 / 16 = 202.
            params.height = params.width * 9 / 16;
            mUserWktImg.setLayoutParams(params);
            mUserWktImg.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null or empty URL clears the drawable, so a recycled row does not keep the
            // previous entry's picture.
            if(item.getImg_url() != null && !"".equals(item.getImg_url())){
                BitmapUtils.INSTANCE.showRoundImage(mUserWktImg,item.getImg_url());
            }else{
                mUserWktImg.setImageDrawable(null);
            }
            // setMaxWidth is in pixels and reuses the thumbnail width, so the title wraps within
            // the image's width.
            mUserWktTitle.setMaxWidth(params.width);
            mUserWktTitle.setText(item.getTitle());
            mUserWktNums.setText(item.getWatch()+"人已学");
            //点击跳转
            if(type.equals("1")){
                //直播间
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a live room, the id is passed as "room_id" and watch as
                        // "total_users", matching what VideoDetailActivity receives from
                        // UClassAdapter.
                        Bundle bundle = new Bundle();
                        bundle.putString("room_id",item.getId());
                        bundle.putString("title",item.getTitle());
                        bundle.putString("total_users",item.getWatch());
                        ActivityUtils.launchActivity(context,VideoDetailActivity.class,bundle);
                    }
                });
            }else{
                //微课堂
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a micro-class, the id goes under "uid", the same key UClassAdapter
                        // uses for WktDetailsActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("uid",item.getId());
                        bundle.putString("title",item.getTitle());
                        ActivityUtils.launchActivity(context,WktDetailsActivity.class,bundle);
                    }
                });
            }

        }
    }
}

/*
 * Lists live and micro-class entries as rows built from adapter_home_classroom. Each row shows a
 * cover, title, note, viewer count and a price. Clicking a row opens a details screen chosen by
 * room_type. UClassHolder reads the outer context to size the cover and to launch activities. The
 * items list must be non-null, because getItemCount and onBindViewHolder use it directly.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class UClassAdapter extends RecyclerView.Adapter<UClassAdapter.UClassHolder>{

    Context context;
    List<LiveIndexBean.NewLiving> items;
    public UClassAdapter(Context context, List<LiveIndexBean.NewLiving> items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public UClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_home_classroom, parent,false);
        return new UClassHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull UClassHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // items is dereferenced without a null check, so a null list throws here.
        return items.size();
    }

    class UClassHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.u_class_cover)
        ImageView mUClassCover;
        @BindView(R.id.u_class_title)
        TextView mUClassTitle;
        @BindView(R.id.u_class_name_views_classsnum)
        TextView mUClassNameViewsClasssnum;
        @BindView(R.id.u_class_time)
        TextView mUClassTime;
        @BindView(R.id.u_class_money)
        TextView mUClassMoney;
        @BindView(R.id.u_class_activity_money)
        TextView mUCLassActivityMoney;
        UClassHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(LiveIndexBean.NewLiving living) {
            int padding = ActivityUtils.dip2px(context,20);
            ViewGroup.LayoutParams params = mUClassCover.getLayoutParams();
            // The cover takes a third of the screen width after subtracting 20 dp, at 16:9 with
            // integer division. For example, with screenWidth 1080 and 60 px padding: (1080 - 60)
            // / 3 = 340, and 340 * 9 / 16 = 191.
            params.width = (MyApplication.screenWidth -padding) / 3 ;
            params.height = params.width * 9 / 16;
            mUClassCover.setLayoutParams(params);
            BitmapUtils.INSTANCE.showRoundImage(mUClassCover,living.getImg_url());
            mUClassTitle.setText(living.getTitle());
            mUClassNameViewsClasssnum.setText(living.getNote());
            mUClassTime.setText(living.getTotal_users()+"已看");
            String activityMoney = living.getActivity_money();
            // Both price strings must parse as numbers. Double.parseDouble throws
            // NullPointerException on null and NumberFormatException on non-numeric text. An
            // activity price above zero, for example "9.90", shows the badge and sets the text to
            // ￥9.90. A value such as "0.00" falls through to fee_money.
            if(Double.parseDouble(activityMoney)>0){
                mUCLassActivityMoney.setVisibility(View.VISIBLE);
                mUClassMoney.setText("￥"+activityMoney);
            }else{
                // The badge is hidden explicitly, since a recycled holder may still show it from
                // an earlier entry.
                mUCLassActivityMoney.setVisibility(View.GONE);
                String fee_money = living.getFee_money();
                if(Double.parseDouble(fee_money)>0){
                    mUClassMoney.setText("￥"+fee_money);
                }else{
                    // Both prices at or below zero show the free label 免费.
                    mUClassMoney.setText("免费");
                }
            }
            //跳转 微课堂或直播详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title",living.getTitle());
                    // room_type "1" opens WktDetailsActivity with the id under "uid". Any other
                    // value opens VideoDetailActivity with the id under "room_id" plus
                    // total_users. Both get "title". room_type must be non-null, because equals is
                    // called on it.
                    if(living.getRoom_type().equals("1")){
                        bundle.putString("uid",living.getId());
                        ActivityUtils.launchActivity(context, WktDetailsActivity.class,bundle);
                    }else{
                        bundle.putString("room_id",living.getId());
                        bundle.putString("total_users",living.getTotal_users());
                        ActivityUtils.launchActivity(context, VideoDetailActivity.class,bundle);
                    }
                }
            });

        }
    }
}

/*
 * Shows live classes as rows with a 16:9 cover, title, note and viewer count, and opens a detail
 * screen when a row is tapped. The adapter keeps the activity, the item list and a display mode,
 * and each inner holder reads these directly while binding. Mode 1 hides the time-and-price row.
 * Any other mode shows the time and a price taken from the activity price, then the regular fee,
 * then free.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.List;

public class NewClassLivingAdapter extends RecyclerView.Adapter<NewClassLivingAdapter.NewClassLivingHolder> {
    Activity activity;
    List<LiveIndexBean.NewLiving> livings;
    /**
     * The display mode is fixed at construction and is unrelated to the viewType parameter that
     * onCreateViewHolder receives, which this adapter ignores.
     */
    int  viewType;
    public NewClassLivingAdapter(Activity activity, List<LiveIndexBean.NewLiving> livings ,int viewType) {
        this.activity = activity;
        this.livings = livings;
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(NewClassLivingHolder holder, int position) {
        holder.bindData(livings.get(position));
    }

    @Override
    public NewClassLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, so its layout attributes apply
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(activity).inflate(R.layout.listitem_new_class, parent, false);
        return new NewClassLivingHolder(view);
    }

    @Override
    public int getItemCount() {
        return livings.size();
    }

    class NewClassLivingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_class_cover)
        ImageView mNewClassCover;
        @BindView(R.id.new_class_title)
        TextView  mNewClassTitle;
        @BindView(R.id.new_class_name)
        TextView  mNewClassName;
        @BindView(R.id.new_class_views)
        TextView  mNewClassViews;
        @BindView(R.id.new_class_time)
        TextView  mNewClassTime;
        @BindView(R.id.new_class_money)
        TextView  mNewClassMoney;
        @BindView(R.id.new_class_time_and_money)
        RelativeLayout mNewClassTimeAndMoney;
        @BindView(R.id.money_sym)
        TextView moneySym;

        NewClassLivingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(LiveIndexBean.NewLiving living){
            if(viewType ==1){
                mNewClassTimeAndMoney.setVisibility(View.GONE);
                mNewClassViews.setText("   "+living.getTotal_users() +"人");
            }else {
                mNewClassTimeAndMoney.setVisibility(View.VISIBLE);
                mNewClassTime.setText(living.getTime_info());
                String activity_money = living.getActivity_money();
                // Both price strings must parse as numbers. With activity money "0" and fee money
                // "19.9" the row shows the symbol and 19.9. With both "0" the symbol is hidden and
                // the text reads 免费.
                if (Double.parseDouble(activity_money) > 0){
                    moneySym.setVisibility(View.VISIBLE);
                    mNewClassMoney.setText(activity_money);
                }else {
                    activity_money = living.getFee_money();
                    if (Double.parseDouble(activity_money) > 0){
                        moneySym.setVisibility(View.VISIBLE);
                        mNewClassMoney.setText(activity_money);
                    }else {
                        moneySym.setVisibility(View.GONE);
                        mNewClassMoney.setText("免费");
                    }
                }
                mNewClassViews.setText("   "+living.getTotal_users() +"人");
            }


            int padding = ActivityUtils.dip2px(activity, 30);
            ViewGroup.LayoutParams params = mNewClassCover.getLayoutParams();
            // two covers per row, 16:9
            params.width = (MyApplication.screenWidth - padding) / 2;
            // Example: if the screen is 1080 px wide and 30 dp converts to 90 px, the width is
            // (1080 - 90) / 2 = 495 and the height is 495 * 9 / 16 = 278 after integer division.
            params.height = params.width * 9 / 16;
            mNewClassCover.setLayoutParams(params);
            BitmapUtils.INSTANCE.showRoundImage(mNewClassCover, living.getImg_url());

            mNewClassName.setText(living.getNote());
            mNewClassTitle.setText(living.getTitle());
            // The listener is replaced on every bind and captures this row's item, so a recycled
            // holder opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title",living.getTitle());
                    LogUtils.e(living.getRoom_type());
                    // Room type "1" opens WktDetailsActivity with the id under "uid". Every other
                    // value opens VideoDetailActivity with "room_id" and the viewer count. The
                    // room type must not be null.
                    if(living.getRoom_type().equals("1")){
                        bundle.putString("uid",living.getId());
                        ActivityUtils.launchActivity(activity, WktDetailsActivity.class, bundle);
                    }else {
                        bundle.putString("room_id",living.getId());
                        bundle.putString("total_users",living.getTotal_users());
                        ActivityUtils.launchActivity(activity, VideoDetailActivity.class, bundle);
                    }
                }
            });
        }
    }
}

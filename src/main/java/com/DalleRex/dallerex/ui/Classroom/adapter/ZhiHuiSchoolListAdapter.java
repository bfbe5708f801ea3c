/*
 * Lists school entries in a RecyclerView and opens ZhiHuiSchoolActivity when one is tapped. The
 * adapter holds the caller's list by reference. appendSchools and replaceSchools change that list
 * in place and then redraw all rows. On each bind the holder sizes its cover and avatar area from
 * the screen width, shows the enrollment status, the optional description and the optional issue
 * label, and attaches a click listener that passes the entry's id.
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
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class ZhiHuiSchoolListAdapter extends RecyclerView.Adapter<ZhiHuiSchoolListAdapter.ZhiHuiSchoolHolder> {


    Activity activity;
    /**
     * This is the caller's list object, not a copy, so append and replace also change it for the
     * caller.
     */
    List<ZhihuiSchollBean.ZhiHuiSchoolData> schools;

    public ZhiHuiSchoolListAdapter(Activity activity, List<ZhihuiSchollBean.ZhiHuiSchoolData> schools) {
        this.activity = activity;
        this.schools = schools;
    }



    /**
     * Adds to the held list and redraws every row rather than only inserting the new range.
     */
    public void appendSchools(List<ZhihuiSchollBean.ZhiHuiSchoolData> schools) {
        this.schools.addAll(schools);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ZhiHuiSchoolHolder holder, int position) {
        holder.bind(schools.get(position));
    }

    @Override
    public ZhiHuiSchoolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_zhihui_school, parent, false);
        return new ZhiHuiSchoolHolder(itemView);
    }


    /**
     * Clears the held list and then reuses appendSchools, so one refresh covers both steps.
     */
    public void replaceSchools(List<ZhihuiSchollBean.ZhiHuiSchoolData> schools) {
        this.schools.clear();
        appendSchools(schools);
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    class ZhiHuiSchoolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_school_cover)ImageView mSchoolCover;
        @BindView(R.id.tv_school_status)TextView mSchoolStatus;
        @BindView(R.id.tv_school_title)TextView mSchoolTitle;
        @BindView(R.id.tv_school_context)TextView mSchoolContext;
        @BindView(R.id.tv_school_teacher)TextView mSchoolTeacher;
        @BindView(R.id.tv_school_money)TextView mSchoolMoney;
        @BindView(R.id.tv_school_address)TextView mSchoolAddress;
        @BindView(R.id.tv_qi)TextView tvQi;
        @BindView(R.id.rela_avatar)RelativeLayout mRelaAvatar;

        ZhiHuiSchoolHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(ZhihuiSchollBean.ZhiHuiSchoolData data) {


            // One third of the screen width after a 30 margin; e.g. with MyApplication.screenWidth
            // 1080 and dip2px returning 90, (1080-90)/3 = 330.
            int items=(MyApplication.screenWidth - DensityUtils.dip2px(activity,30.0F))/3;

            ViewGroup.LayoutParams params= mRelaAvatar.getLayoutParams();
            params.width=items;
            ViewGroup.LayoutParams params2=mSchoolCover.getLayoutParams();
            // The cover is 20 wider than the avatar area: with dip2px(20) = 60, 330+60 = 390. Its
            // height keeps a 700:866 ratio with integer division: 330*866/700 = 408.
            params2.width = items+ DensityUtils.dip2px(activity,20.0F);
            params2.height =items*866/700;
            // The params are edited in place, but setLayoutParams is still called so that the new
            // size is applied.
            mSchoolCover.setLayoutParams(params2);
            mRelaAvatar.setLayoutParams(params);



            BitmapUtils.INSTANCE.showRoundImage(mSchoolCover,data.getImg_path());
            // Only status "0" shows the open style; any other value shows the ended style, and a
            // null status throws.
            if (data.getStatus().equals("0")) {
                mSchoolStatus.setTextColor(activity.getResources().getColor(R.color.classroom_lists_school_status));
                mSchoolStatus.setText("报名中");
            } else {
                mSchoolStatus.setTextColor(activity.getResources().getColor(R.color.gray_new));
                mSchoolStatus.setText("已结束");
            }
            mSchoolTitle.setText(data.getTitle());
            // A null or empty description hides the line; the else branch resets visibility on
            // reused holders.
            if (data.getShare_desc() != null &&!data.getShare_desc().equals("")) {
                mSchoolContext.setVisibility(View.VISIBLE);
                mSchoolContext.setText(data.getShare_desc());
            }else{
                mSchoolContext.setVisibility(View.GONE);
            }
            mSchoolTeacher.setText("主讲专家：" + data.getTeacher());
            mSchoolMoney.setText("￥" + data.getMoney());
            mSchoolAddress.setText(" / " + data.getTime() + " • " + data.getCity());
            // The literal comes first, so a null value does not throw; it shows the label with
            // "null" inside.
            if (!"0".equals(data.getQishu())) {
                tvQi.setVisibility(View.VISIBLE);
                tvQi.setText("第" + data.getQishu() + "期");
            }else {
                tvQi.setVisibility(View.GONE);
            }


            // A new listener is created on every bind and keeps the entry it was bound with. It
            // passes that entry's id under the key "id".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String id=data.getId();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",id);
                    ActivityUtils.launchActivity(activity, ZhiHuiSchoolActivity.class,bundle);
                }
            });

        }
    }
}

/*
 * Lists VIP offers, one row per entry. Each row has a title, an ad line, an optional description
 * and an action button. bindData picks the button label from the entry's state. A tap on the
 * button opens HrefActivity with the entry's url under the key "href". The adapter keeps the
 * caller's list and only reads from it.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.List;

public class MemberVipAdapter extends RecyclerView.Adapter<MemberVipAdapter.MemberVipHolder>{
    Context context;
    List<MemberIndexBean.DataBean.SvipBean.SvipContentBean> svipList;
    public MemberVipAdapter(Context context,List<MemberIndexBean.DataBean.SvipBean.SvipContentBean> svipList){
        this.context = context;
        this.svipList = svipList;
    }
    @Override
    public void onBindViewHolder(MemberVipHolder viewHolder, int i) {
        viewHolder.bindData(svipList.get(i),i);
    }

    @Override
    public MemberVipHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_vip,viewGroup,false);
        return new MemberVipHolder(view);
    }

    @Override
    public int getItemCount() {
        return svipList.size();
    }

    public class MemberVipHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.member_vip_type)
        TextView mVipType;
        @BindView(R.id.member_vip_content)
        TextView mVipContent;
        @BindView(R.id.member_vip_ad)
        TextView mVipAd;
        @BindView(R.id.member_vip_operation)
        TextView mVipOperation;
        public MemberVipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(MemberIndexBean.DataBean.SvipBean.SvipContentBean data,int position){
            mVipType.setText(data.getTitle());
            mVipAd.setText(data.getAd());
           // Rows with no content hide the description so that no empty line remains; the else
           // branch has to show it again, because a recycled row may have hidden it.
           if(TextUtils.isEmpty(data.getContent())){
               mVipContent.setVisibility(View.GONE);
           }else{
               mVipContent.setVisibility(View.VISIBLE);
               mVipContent.setText(data.getContent());
           }
           // A missing state or "0" labels the button "开通" (open); any other value labels it "续费"
           // (renew).
           if(TextUtils.isEmpty(data.getState())||data.getState().equals("0")){
               mVipOperation.setText("开通");
           }else{
               mVipOperation.setText("续费");
           }
            // Each bind replaces the listener, so a tap always opens the url of the entry the row
            // currently shows.
            mVipOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("href",data.getUrl());
                    ActivityUtils.launchActivity(context, HrefActivity.class,bundle);
                }
            });
            mVipOperation.setVisibility(View.VISIBLE);

        }
    }
}

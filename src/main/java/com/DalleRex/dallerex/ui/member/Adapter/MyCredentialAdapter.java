/*
 * Shows a list of learning credentials in a RecyclerView, one row per list entry. Each row is
 * inflated from the credential item layout, and the holder constructor binds its views through
 * ButterKnife. bind then fills the date, image, title and course title from one entry and makes
 * the info view open ImageViewActivity with a one-image gallery for that credential. The adapter
 * keeps the caller's list itself, not a copy, so the row count and contents follow that list.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.member.bean.MyCredentialBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCredentialAdapter extends RecyclerView.Adapter<MyCredentialAdapter.MyCredentialHolder> {
    Context context ;
    List<MyCredentialBean.DataBean.ListBean> credentials ;

    public MyCredentialAdapter(Context context, List<MyCredentialBean.DataBean.ListBean> credentials) {
        this.context = context;
        this.credentials = credentials;
    }

    @Override
    public void onBindViewHolder(MyCredentialHolder holder, int position) {
        // position indexes the list directly, and getItemCount returns the list size, so positions
        // stay in range as long as the list is not changed without notifying the adapter.
        holder.bind(credentials.get(position),position);
    }

    @Override
    public MyCredentialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // row; RecyclerView attaches it itself.
        View v =  LayoutInflater.from(context).inflate(R.layout.item_member_my_credential, parent, false);
        return new MyCredentialHolder(v);
    }

    @Override
    public int getItemCount() {
        return credentials.size();
    }

    public class MyCredentialHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mCredentialDate)
        TextView mCredentialDate;
        @BindView(R.id.mCredentialImg)
        ImageView mCredentialImg;
        @BindView(R.id.mCredentialTitle)
        TextView mCredentialTitle;
        @BindView(R.id.mCredentialContent)
        TextView mCredentialContent;
        @BindView(R.id.mCredentialInfo)
        TextView mCredentialInfo;


        public MyCredentialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        public void bind(final MyCredentialBean.DataBean.ListBean item, final int position) {
           // One time value feeds two formats: a year-month header here, and a full date in the
           // title followed by the text for "finished studying".
           mCredentialDate.setText(TimeUtils.formatYearMonth(item.getTime()));
           BitmapUtils.INSTANCE.ShowBitmap(mCredentialImg,item.getImages());
           mCredentialTitle.setText(TimeUtils.formatYearMonthDay(item.getTime())+" 学完了");
           mCredentialContent.setText(item.getRoom_title());
           // A new listener is set on every bind, so a recycled row always opens the credential it
           // currently shows, not the one it was first bound to.
           mCredentialInfo.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The viewer gets two parallel lists, images and ids; each holds a single entry
                   // here, with the fixed id "1".
                   ArrayList<String> list = new ArrayList<>();
                   ArrayList<String> list1 = new ArrayList<>();
                   list.add(item.getImages());
                   list1.add("1");
                   Bundle bundle = new Bundle();
                   bundle.putStringArrayList("images",list);
                   bundle.putStringArrayList("ids",list1);
                   // Index 0 is the only valid index because the image list has one element.
                   bundle.putInt("clickedIndex",0);
                   bundle.putString("type","my_credential");
                   ActivityUtils.launchActivity(context, ImageViewActivity.class,bundle);
               }
           });
        }
    }
}

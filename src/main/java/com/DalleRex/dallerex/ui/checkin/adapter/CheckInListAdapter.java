/*
 * Lists check-in ranking entries with avatar, name, current streak and total days. Entries are
 * appended page by page through addData or swapped out through replaceData, and both redraw the
 * whole list. The first three positions get a rank icon. Tapping a row opens that user's home page
 * with the user id passed in a Bundle.
 */
package com.DalleRex.dallerex.ui.checkin.adapter;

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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInListBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class CheckInListAdapter extends RecyclerView.Adapter<CheckInListAdapter.CheckInListHolder>{

    Context context;
    List<CheckInListBean.DataBean.ListBean> listData;

    /**
     * The list is kept by reference, not copied, so addData and replaceData change the caller's
     * list too.
     */
    public CheckInListAdapter(Context context, List<CheckInListBean.DataBean.ListBean> listData) {
        this.context = context;
        this.listData = listData;
    }


    /**
     * Appends to the end and refreshes every row, not just the new range.
     */
    public void addData(List<CheckInListBean.DataBean.ListBean> listData) {
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CheckInListHolder holder, int position) {
        holder.bindItem(listData.get(position));
    }

    @Override
    public CheckInListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_checkin_list, parent, false);
        return new CheckInListHolder(view);
    }

    /**
     * Clears first and then reuses addData, so one notifyDataSetChanged covers both steps.
     */
    public void replaceData(List<CheckInListBean.DataBean.ListBean> listData) {
        this.listData.clear();
        addData(listData);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class CheckInListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_avatar)
        ImageView mListAvatar;
        @BindView(R.id.list_name)
        TextView mListName;
        @BindView(R.id.list_day)
        TextView mListDay;
        @BindView(R.id.list_icon)
        ImageView mListIcon;
        @BindView(R.id.list_count)
        TextView mListCount;

        CheckInListHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindItem(CheckInListBean.DataBean.ListBean item) {
            // Uses getAdapterPosition, which during a bind matches the position passed to
            // onBindViewHolder. For example, position 2 gets check_icon_02 and position 3 gets no
            // icon.
            if (getAdapterPosition() == 0) {
                mListIcon.setImageResource(R.mipmap.check_icon_00);
                mListIcon.setVisibility(View.VISIBLE);
            } else if (getAdapterPosition() == 1) {
                mListIcon.setImageResource(R.mipmap.check_icon_01);
                mListIcon.setVisibility(View.VISIBLE);
            } else if (getAdapterPosition() == 2) {
                mListIcon.setVisibility(View.VISIBLE);
                mListIcon.setImageResource(R.mipmap.check_icon_02);
            } else {
                // GONE is needed on recycled rows; otherwise a row reused from the top three would
                // keep its old icon.
                mListIcon.setVisibility(View.GONE);
            }

            BitmapUtils.INSTANCE.showCirImage(mListAvatar, item.getHead_img_url());
            mListName.setText(item.getName());

            // Builds strings such as "连续签到5天" (5 consecutive days) from checkin_days, and "共签到12天"
            // (12 days in total) from num.
            mListDay.setText("连续签到" + item.getCheckin_days() + "天");
            mListCount.setText("共签到" + item.getNum() + "天");

            // A new listener is set on every bind and captures this item, so a recycled row always
            // opens the user it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString("id", item.getUser_id());
                    ActivityUtils.launchActivity(context, UserHomeActivity.class, b);
                }
            });

        }

    }
}

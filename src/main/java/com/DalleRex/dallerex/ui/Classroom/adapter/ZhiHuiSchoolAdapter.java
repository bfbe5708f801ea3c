/*
 * Shows school event cards in a RecyclerView, one item_zhihui_school row per entry. bind sizes the
 * cover to a third of the screen, limits the title and time text to that width, and fills in
 * title, time and city. Tapping a card opens ZhiHuiSchoolActivity with the school's id under the
 * key "id".
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.chat.Utils;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class ZhiHuiSchoolAdapter extends RecyclerView.Adapter<ZhiHuiSchoolAdapter.ZhiHuiSchoolHolder> {
    Activity activity;
    List<LiveIndexBean.ZhiHuiSchool> schools;

    public ZhiHuiSchoolAdapter(Activity activity, List<LiveIndexBean.ZhiHuiSchool> schools) {
        this.activity = activity;
        this.schools = schools;
    }

    @Override
    public void onBindViewHolder(ZhiHuiSchoolHolder holder, int position) {
        holder.bind(schools.get(position));
    }

    @Override
    public ZhiHuiSchoolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_zhihui_school, parent, false);
        ZhiHuiSchoolHolder holder = new ZhiHuiSchoolHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    class ZhiHuiSchoolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mSchoolCover)
        ImageView mSchoolCover;
        @BindView(R.id.mSchoolTitle)
        TextView mSchoolTitle;
        @BindView(R.id.mSchoolTime)
        TextView mSchoolTime;
        @BindView(R.id.mSchoolAddress)
        TextView mSchoolAddress;

        ZhiHuiSchoolHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final LiveIndexBean.ZhiHuiSchool school) {
            // The cover takes a third of the display width after a fixed offset, and its height
            // follows an 866:700 ratio. With a 1080 px screen and 120 px from dp2px, the width is
            // (1080 - 120) / 3 = 320 and the height is 320 * 866 / 700 = 395 after integer
            // division.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int offset = Utils.dp2px(activity, 40);
            width = (width - offset) / 3;
            ViewGroup.LayoutParams layoutParams = mSchoolCover.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 866 / 700;
            mSchoolCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.showRoundImage(mSchoolCover, school.getImg_path());

            // Limiting the title and time to the cover width keeps long text from making a card
            // wider than its cover.
            mSchoolTitle.setMaxWidth(width);
            mSchoolTitle.setText(school.getTitle());
            mSchoolTime.setText(school.getTime());
            mSchoolTime.setMaxWidth(width);
            mSchoolAddress.setText(school.getCity());


            // The click handler captures this school, so a recycled card opens the id of the entry
            // it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eid = school.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", eid);
                    ActivityUtils.launchActivity(activity, ZhiHuiSchoolActivity.class, bundle);
                }
            });
        }
    }
}

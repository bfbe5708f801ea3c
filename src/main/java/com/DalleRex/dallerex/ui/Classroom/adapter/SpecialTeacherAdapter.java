/*
 * Lists specialists followed by one extra trailing tile. getItemCount reports the list size plus
 * one, and bindItem treats the last position as that tile, which opens SpecialActivity when
 * clicked. Every other position shows the specialist at that index with a round avatar, and a
 * click opens UserHomeActivity with the specialist's user id in the bundle under "id". For a
 * specialist who is not yet followed, tapping the follow button changes the button's look at once
 * and posts a follow request through followTeacher.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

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
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SpecialActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialTeacherAdapter extends RecyclerView.Adapter<SpecialTeacherAdapter.SpecialTeacherHolder> {
    Context context;
    /**
     * The caller's list is kept by reference, so if the caller changes it, the caller must also
     * notify the adapter.
     */
    List<LiveIndexBean.DataBean.Specialist> specialists;

    public SpecialTeacherAdapter(Context context, List<LiveIndexBean.DataBean.Specialist> specialists) {
        this.context = context;
        this.specialists = specialists;
    }

    /**
     * Posts a signed request through HttpUtils, sending the logged-in user's id as user_id and the
     * specialist's id as fid.
     */
    private void followTeacher(String id) {
        String appUserId = MyInfoManager.getInstance().getAppUserId();
        Map<String,String> params = new HashMap<>();
        params.put("user_id",appUserId);
        params.put("fid",id);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Success(String result) {

            }

            @Override
            public void Error(Throwable e) {

            }
        });
    }

    @Override
    public void onBindViewHolder(SpecialTeacherHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public SpecialTeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialTeacherHolder(LayoutInflater.from(context).inflate(R.layout.fragment_special_list_teacher_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the trailing tile: 5 specialists give 6 rows, with positions 0 to 4 as
        // specialists and 5 as the tile. An empty list still gives one row, and a null list
        // throws.
        return specialists.size() + 1;
    }

    class SpecialTeacherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_avatar)
        ImageView mTeacherAvatar;
        @BindView(R.id.teacher_name)
        TextView mTeacherName;
        @BindView(R.id.teacher_like)
        TextView mTeacherLikeNum;
        @BindView(R.id.teacher_shouting)
        TextView mTeacherShouting;

        SpecialTeacherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            // getItemCount is the enclosing adapter's, so with 5 specialists the tile check
            // matches only position 5.
            if(position == getItemCount()-1){
                // The tile branch replaces the avatar, hides the count and follow button, and sets
                // its own click listener, so a holder reused from a specialist row keeps none of
                // that row's state.
                mTeacherAvatar.setImageResource(R.mipmap.icon_specialist_look_more);
                mTeacherLikeNum.setVisibility(View.GONE);
                mTeacherName.setText("查看更多");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(context, SpecialActivity.class);
                    }
                });
                mTeacherShouting.setVisibility(View.GONE);
            }else {
                // In this branch the position is below getItemCount()-1, so it is a valid index
                // into specialists.
                final LiveIndexBean.DataBean.Specialist specialist = specialists.get(position);
                BitmapUtils.INSTANCE.showCirImage(mTeacherAvatar,specialist.getHead_img_url());

                mTeacherName.setText(specialist.getName());
                mTeacherLikeNum.setText(specialist.getBeishouting_num()+"人关注");

                mTeacherLikeNum.setVisibility(View.GONE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",specialist.getUser_id());
                        ActivityUtils.launchActivity(context, UserHomeActivity.class,bundle);
                    }
                });

                // The button is hidden, yet its text, background and listener are still refreshed
                // below, so a reused holder carries nothing over from an earlier row.
                mTeacherShouting.setVisibility(View.GONE);
                // Only the exact string "0" counts as not followed; any other value shows the
                // followed look, and a null value throws.
                if(specialist.getIs_shouting().equals("0")){
                    mTeacherShouting.setText("+ 关注");
                    mTeacherShouting.setBackground(context.getDrawable(R.drawable.radius_all_corner_red));
                    // A tap changes this holder's text and background at once, then calls
                    // followTeacher with the specialist's user id.
                    mTeacherShouting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTeacherShouting.setText("已关注");
                            mTeacherShouting.setBackground(context.getDrawable(R.drawable.radius_all_corner_grey));
                            followTeacher(specialist.getUser_id());
                        }
                    });
                }else {
                    mTeacherShouting.setText("已关注");
                    mTeacherShouting.setBackground(context.getDrawable(R.drawable.radius_all_corner_grey));
                    // Removing the listener stops a reused holder from keeping the follow action
                    // of an earlier row.
                    mTeacherShouting.setOnClickListener(null);
                }

            }
        }
    }
}

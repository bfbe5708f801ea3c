/*
 * Shows a paged list of users with avatar, badge, name, optional job, two counts and a follow
 * toggle, and opens a user's home screen when a row is tapped. addItems appends a page and
 * replaceItems swaps the whole list. Both change the list handed to the constructor and refresh
 * every row. Tapping the follow area at once flips the item's is_shouting flag and the row's icon
 * and text, shows a toast, and then posts a request whose result is ignored.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialListBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialHolder> {

    Context context;
    /**
     * Held by reference, so the caller's list changes with addItems and replaceItems and must be
     * mutable.
     */
    List<SpecialListBean.DataBean.ListBean> items;
    public SpecialAdapter(Context context, List<SpecialListBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }
    public void addItems(List<SpecialListBean.DataBean.ListBean> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SpecialHolder holder, int position) {
        // Indexes by the holder's layout position rather than by the position argument.
        holder.bindData(items.get(holder.getLayoutPosition()));
    }


    @Override
    public SpecialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_special, parent, false));
    }
    public void replaceItems(List<SpecialListBean.DataBean.ListBean> list) {
        // Clearing before adding lets replaceItems reuse addItems for its single refresh.
        items.clear();
        addItems(list);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpecialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.special_avatar)
        ImageView mSpecialAvatar;
        @BindView(R.id.special_name)
        TextView  mSpecialName;
        @BindView(R.id.special_job)
        TextView  mSpecialJob;
        @BindView(R.id.special_share_num)
        TextView  mSpecialShareNum;
        @BindView(R.id.special_like_num)
        TextView  mSpecialLikeNum;
        @BindView(R.id.special_like_icon)
        ImageView mSpecialLikeIcon;
        @BindView(R.id.special_like_text)
        TextView  mSpecialLikeText;
        @BindView(R.id.special_like_layout)
        LinearLayout mSpecialLikeLayout;

        @BindView(R.id.iv_approve)
        ImageView mIvapprove;
        SpecialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sends the current app user id and the target user id. The same request goes out for both
         * follow and unfollow, with no flag saying which one.
         */
        private  void follow(String userId){

            Map<String,String> params = new HashMap<>();
            params.put("user_id",MyInfoManager.getInstance().getAppUserId());
            params.put("fid",userId);
            HttpUtils.postSigned(params, "https://app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
                // Success and error are both ignored, so the row keeps its locally toggled state
                // even if the request fails.
                @Override
                public void Success(String response) {
                }
                @Override
                public void Error(Throwable ex) {

                }
            });
        }
        public void bindData(SpecialListBean.DataBean.ListBean listBean){
            setClickListeners(listBean);
            BitmapUtils.INSTANCE.showCirImage(mSpecialAvatar, listBean.getHead_img_url());
            // An empty icon clears the badge, so a recycled row does not keep the previous user's
            // image. The icon must not be null.
            if (!listBean.getIcon().equals("")){
                BitmapUtils.INSTANCE.showCirImage(mIvapprove, listBean.getIcon());
            }else {
                mIvapprove.setImageDrawable(null);
            }
            mSpecialName.setText(listBean.getName());
            // The job is shown in parentheses, e.g. "(Teacher)", and is hidden when it is empty or
            // null.
            if(!TextUtils.isEmpty(listBean.getJob())){
                mSpecialJob.setVisibility(View.VISIBLE);
                mSpecialJob.setText("("+listBean.getJob()+")");
            }else {
                mSpecialJob.setVisibility(View.GONE);
            }
            mSpecialShareNum.setText(listBean.getLive_num());
            mSpecialLikeNum.setText(listBean.getBeishouting_num());
            // 0 means not followed; any other value shows the followed icon and text.
            if(listBean.getIs_shouting() == 0) {
                mSpecialLikeIcon.setImageResource(R.mipmap.no_like);
                mSpecialLikeText.setText("关注");
            }else{
                mSpecialLikeIcon.setImageResource(R.mipmap.already_like);
                mSpecialLikeText.setText("已关注");
            }
        }

        private void setClickListeners(SpecialListBean.DataBean.ListBean listBean) {
            // Both listeners are replaced on each bind and capture this row's item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",listBean.getUser_id());
                    ActivityUtils.launchActivity(context, UserHomeActivity.class,bundle);
                }
            });
            mSpecialLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state flips locally before the request: 0 becomes 1 with the followed
                    // icon, and any other value becomes 0. Writing the new value back to listBean
                    // keeps the state when the row is bound again.
                    if(listBean.getIs_shouting()==0){
                        mSpecialLikeIcon.setImageResource(R.mipmap.already_like);
                        mSpecialLikeText.setText("已关注");
                        Toast.makeText(context,"关注成功",Toast.LENGTH_SHORT).show();
                        listBean.setIs_shouting(1);
                    }else{
                        mSpecialLikeIcon.setImageResource(R.mipmap.no_like);
                        mSpecialLikeText.setText("关注");
                        Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
                        listBean.setIs_shouting(0);
                    }
                    follow(listBean.getUser_id());
                }
            });
        }
    }
}

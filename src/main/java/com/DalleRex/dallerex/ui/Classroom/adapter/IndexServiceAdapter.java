/*
 * Lists service entries in a RecyclerView, showing each entry's title, content and add time, and
 * opens a screen when a row is tapped. onBindViewHolder hands the entry at each position to
 * bindItem, which fills the three views and sets a row click listener. The listener maps the
 * entry's type string to a target Activity. For most types it puts the entry's href or typeid into
 * a Bundle under a key such as id, uid or room_id.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.IndexServiceBean;
import com.DalleRex.dallerex.ui.Classroom.InviteListActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindDetailActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBuyHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.List;

public class IndexServiceAdapter extends RecyclerView.Adapter<IndexServiceAdapter.IndexServiceHolder> {
    /**
     * The list is held by reference and is neither copied nor changed here; the caller must notify
     * the adapter for changes to show.
     */
    List<IndexServiceBean.DataBean.ListBean> items;
    Context context;

    public IndexServiceAdapter(Context context, List<IndexServiceBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(IndexServiceAdapter.IndexServiceHolder holder, int position) {
        // The whole entry is passed on, so the listener keeps that entry until the row is bound
        // again.
        holder.bindItem(items.get(position));
    }

    @Override
    public IndexServiceAdapter.IndexServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_service_layout, parent, false);
        return new IndexServiceHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its three fields are filled by ButterKnife.bind through
     * IndexServiceAdapter$IndexServiceHolder_ViewBinding before bindItem runs.
     */
    class IndexServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mServiceTitle)
        TextView mServiceTitle;
        @BindView(R.id.mServiceContent)
        TextView mServiceContent;
        @BindView(R.id.mServiceTime)
        TextView mServiceTime;

        IndexServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final IndexServiceBean.DataBean.ListBean item) {
            mServiceTitle.setText(item.getTitle());
            mServiceContent.setText(item.getContent());
            mServiceTime.setText(item.getAdd_time());

            // The type is read once per bind and captured by the listener. A null type makes the
            // switch throw NullPointerException on tap, and a type not listed below leaves the tap
            // with no effect.
            final String type = item.getType();
            // Logs each entry as JSON on every bind.
            LogUtils.e(GsonUtils.toJson(item));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    // Several strings share a target. "1" and "14" open HrefActivity with href;
                    // "2" and "10" open WktDetailsActivity; "3" and "11" open VideoDetailActivity.
                    // "8", "9" and "12" all open MineMoneyCenterActivity.
                    switch (type) {
                        case "1":
                        case "14":
                            // 跳转到链接
                            b.putString("href", item.getHref());
                            ActivityUtils.launchActivity(context, HrefActivity.class, b);
                            break;
                        case "2":
                        case "10":
                            // This branch sends typeid under the key uid rather than id, together
                            // with an empty title.
                            b.putString("uid", item.getTypeid());
                            b.putString("title", "");
                            ActivityUtils.launchActivity(context, WktDetailsActivity.class, b);
                            break;
                        case "3":
                        case "11":
                            // 直播
                            b.putString("room_id", item.getTypeid());
                            b.putString("title", "");
                            // An empty title and empty total_users are passed along with room_id.
                            b.putString("total_users", "");
                            ActivityUtils.launchActivity(context, VideoDetailActivity.class, b);
                            break;
                        case "4":
                            // 产品
                            b.putString("id", item.getTypeid());
                            b.putString("title", "");
                            // Type "4" sends id plus an empty title, while types "5", "6", "7" and
                            // "17" send only id.
                            ActivityUtils.launchActivity(context, SpecialNewDetailActivity.class, b);
                            break;
                        case "5":
                            // 课程
                            b.putString("id", item.getTypeid());
                            ActivityUtils.launchActivity(context, TeachDetailActivity.class, b);
                            break;
                        case "6":
                            // 讲师
                            b.putString("id", item.getTypeid());
                            ActivityUtils.launchActivity(context, TeachActivity.class, b);
                            break;
                        case "7":
                            // 学校
                            b.putString("id", item.getTypeid());
                            ActivityUtils.launchActivity(context, ZhiHuiSchoolActivity.class, b);
                            break;
                        case "8":
                        case "9":
                        case "12":
                            // 账户余额
                            ActivityUtils.launchActivity(context, MineMoneyCenterActivity.class);
                            break;
                        case "13":
                            // 签到
                            ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
                            break;
                        case "15":
                        case "16":
                            // 发现
                            b.putString("id", item.getTypeid());
                            // A genre of "1" picks FindVerticalVideoActivity; any other genre,
                            // including null, picks FindDetailActivity. Both receive the same id.
                            if ("1".equals(item.getGenre())){
                                ActivityUtils.launchActivity(context, FindVerticalVideoActivity.class, b);
                            }else {
                                ActivityUtils.launchActivity(context, FindDetailActivity.class, b);
                            }

                            break;
                        case "17":
                            // 个人中心
                            b.putString("id", item.getTypeid());
                            ActivityUtils.launchActivity(context, UserHomeActivity.class, b);
                            break;
                        case "18":
                            // 邀请记录
                            ActivityUtils.launchActivity(context, InviteListActivity.class);
                            break;
                        case "19":
                            // 消费历史
                            ActivityUtils.launchActivity(context, MineBuyHistoryActivity.class);
                            break;
                        case "20":
                            // 分享
                            ActivityUtils.launchActivity(context, ShareImgActivity.class);
                            break;
                    }
                }
            });
        }
    }


}

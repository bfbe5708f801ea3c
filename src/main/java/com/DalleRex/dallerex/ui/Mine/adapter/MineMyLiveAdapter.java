/*
 * Feeds a RecyclerView one row per live entry, taken from a list the caller supplies.
 * onCreateViewHolder inflates the row layout and builds a holder whose views ButterKnife binds.
 * onBindViewHolder passes the entry at the given position to bindData, which fills avatar, name,
 * room title, start time and user count. Each row view carries its entry as a tag, so the one
 * shared click listener can tell which entry was clicked.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.MineLiveBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineMyLiveAdapter extends RecyclerView.Adapter<MineMyLiveAdapter.MineMyLiveHolder> {
    Context context;
    /**
     * Held by reference, not copied, and never changed here; a caller that edits it must notify
     * the adapter itself.
     */
    List<MineLiveBean.DataBean.ListBean> liveList;
    /**
     * Shared by all rows and read only when a row is bound, so rows bound before
     * setOnItemClickListener keep the old listener until they are rebound.
     */
    View.OnClickListener clickListener;

    public MineMyLiveAdapter(Context context, List<MineLiveBean.DataBean.ListBean> liveList) {
        this.context = context;
        this.liveList = liveList;
    }

    @Override
    public MineMyLiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_my_live, parent, false);
        return new MineMyLiveHolder(view);
    }

    @Override
    public void onBindViewHolder(MineMyLiveHolder holder, int position) {
        holder.bindData(liveList.get(position));
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    class MineMyLiveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_mylive_avatar)
        ImageView mMyLiveAvatar;
        @BindView(R.id.mine_mylive_name)
        TextView mMyLiveName;
        @BindView(R.id.mine_mylive_title)
        TextView mMyLiveTitle;
        @BindView(R.id.mine_mylive_time)
        TextView mMyLiveTime;
        @BindView(R.id.mine_mylive_views)
        TextView mMyLiveViews;

        MineMyLiveHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the five view fields once per holder; recycled
            // holders reuse them.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MineLiveBean.DataBean.ListBean listBean) {
            // The avatar is loaded through BitmapUtils as a circular image from the entry's head
            // image URL.
            BitmapUtils.INSTANCE.showCirImage(mMyLiveAvatar, listBean.getHead_img_url());
            mMyLiveName.setText((listBean.getName()));
            mMyLiveTitle.setText((listBean.getRoom_name()));
            mMyLiveTime.setText((listBean.getBegin_time()));
            mMyLiveViews.setText((listBean.getTotal_users()));
            // The listener receives only the View, so it recovers the clicked entry with getTag();
            // this adapter tags the entry itself, not its position.
            itemView.setTag(listBean);
            // Set on every bind, even when null, so a recycled row always carries the current
            // listener.
            itemView.setOnClickListener(clickListener);
        }
    }
}

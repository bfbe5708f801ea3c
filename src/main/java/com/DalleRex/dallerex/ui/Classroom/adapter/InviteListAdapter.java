/*
 * Shows a list of invites in a RecyclerView, each row with a round avatar, a user name and a time
 * string. The adapter keeps the caller's list by reference, so addData and setData change that
 * same list and then redraw every row. onCreateViewHolder inflates a row whose views the holder
 * binds in its constructor, and onBindViewHolder fills that row from the item at its position.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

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
import com.DalleRex.dallerex.ui.Classroom.Bean.InviteListBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InviteListHolder> {

    List<InviteListBean.InviteListData> inviteList;
    Context context;

    public InviteListAdapter(Context context, List<InviteListBean.InviteListData> inviteList) {
        this.context = context;
        this.inviteList = inviteList;
    }


    /**
     * Appends in place and calls notifyDataSetChanged, so every visible row rebinds, not only the
     * new ones; a null argument makes addAll throw.
     */
    public void addData(List<InviteListBean.InviteListData> inviteListData) {
        this.inviteList.addAll(inviteListData);
        this.notifyDataSetChanged();
    }

    public void setData(List<InviteListBean.InviteListData> inviteListData) {
        // The clear runs before the append, so passing the adapter's own list empties it first and
        // the adapter ends up with no rows.
        inviteList.clear();
        this.addData(inviteListData);
    }

    @Override
    public InviteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_list_layout, parent, false);
        return new InviteListHolder(view);
    }

    @Override
    public void onBindViewHolder(InviteListHolder holder, int position) {
        holder.bindData(inviteList.get(position));
    }

    @Override
    public int getItemCount() {
        return inviteList.size();
    }

    class InviteListHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mInviteAvatar)
        ImageView mInviteAvatar;

        @BindView(R.id.mInviteName)
        TextView mInviteName;

        @BindView(R.id.mInviteTime)
        TextView mInviteTime;


        InviteListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs on every bind, so a recycled holder's avatar, name and time are all overwritten
         * with the new item's values.
         */
        public void bindData(InviteListBean.InviteListData invite) {
            BitmapUtils.INSTANCE.showCirImage(mInviteAvatar, invite.getHead_img_url());
            mInviteName.setText(invite.getUsername());
            mInviteTime.setText(invite.getAd_time());
        }
    }
}

/*
 * Lists groups in a RecyclerView, one row per group with its name and a three-column grid of
 * member avatars. The adapter keeps and changes the list it is given, and replaceGroups swaps that
 * list's contents in place. One click listener set from outside is shared by all rows. Each row
 * stores its group in the view tag so that listener can tell which group was tapped.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Message.bean.GroupBean;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageGroupAdapter extends RecyclerView.Adapter<MessageGroupAdapter.ViewHolder> {
    private Context context;
    private List<GroupBean.GroupList> groups;
    public MessageGroupAdapter(Context context, List<GroupBean.GroupList> objects) {
        this.context = context;
        this.groups = objects;
    }

    /**
     * Read at bind time, so rows bound before setItemClickListener keep the earlier value until
     * they are bound again.
     */
    View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_group_item,parent,false));
    }

    public void setItemClickListener(View.OnClickListener clickListener){
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void replaceGroups(List<GroupBean.GroupList> list){
        // Clears and then refills the same list object, then redraws every row.
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_avatar_grid)
        GridView mGroupAvatar;
        @BindView(R.id.nick_name)
        TextView mNick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the name, rebuilds the avatar grid from the current member list, then attaches the
         * tag and the shared listener.
         */
        public void bind(GroupBean.GroupList group) {
            mNick.setText(group.getGroup_name());

            // One image URL per member, in list order.
            List<String> images = new ArrayList<>();

            List<MessageBean.GroupUserList> users = group.getGroup_users_list();
            // With a null or empty member list, the grid's adapter is cleared.
            if (users!=null&&users.size()>0){
                for (MessageBean.GroupUserList user : users) {
                    images.add(user.getHead_img_url());
                }

                // Three columns with 1 px gaps between cells, set again on each bind.
                mGroupAvatar.setGravity(Gravity.CENTER);
                mGroupAvatar.setNumColumns(3);
                mGroupAvatar.setVerticalSpacing(1);
                mGroupAvatar.setHorizontalSpacing(1);
                mGroupAvatar.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return images.size();
                    }

                    @Override
                    public Object getItem(int pos) {
                        return images.get(pos);
                    }

                    @Override
                    public long getItemId(int pos) {
                        return pos;
                    }

                    @Override
                    public View getView(int pos, View view, ViewGroup listView) {
                        ImageView imageView = new ImageView(context);
                        // Cells are a third of the grid's width, so a 240 px grid gives 80 px
                        // square cells.
                        int height = (mGroupAvatar.getWidth()) / 3;
                        imageView.setLayoutParams(new AbsListView.LayoutParams(height, height));
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        // A new ImageView is made for every cell because the view argument is
                        // ignored; BitmapUtils then loads the URL into it.
                        BitmapUtils.INSTANCE.ShowBitmap(imageView, images.get(pos));
                        return imageView;
                    }
                });
            } else {
                mGroupAvatar.setAdapter(null);
            }

            // The tag carries the group so the shared listener can read it from the clicked view.
            itemView.setTag(group);
            itemView.setOnClickListener(itemClickListener);
        }
    }
}

/*
 * Shows a RecyclerView list of group chats, each row with a 3-column member-avatar grid, the group
 * name, a member count and a join button. bindData fills a row from one NewGroupList bean and tags
 * both the row and the join button with that bean. The single listener from setOnItemClickListener
 * can then tell which group was tapped from getTag, and which view from the clicked view.
 * replaceData refills the held list in place and redraws.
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
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.ui.Message.bean.NewGroupBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class NewGroupAdapter extends RecyclerView.Adapter<NewGroupAdapter.ViewHolder> {
    List<NewGroupBean.NewGroupList> groups;
    Context context;
    /**
     * One listener is shared by every row and join button. bindData reads it at bind time, so it
     * should be set before rows bind; rows bound earlier pick it up only when they are rebound.
     */
    View.OnClickListener clickListener;

    public NewGroupAdapter(Context context, List<NewGroupBean.NewGroupList> groups) {
        this.context=context;
        this.groups=groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Clears and refills the list given to the constructor, so that list must be mutable.
     */
    public void replaceData(List<NewGroupBean.NewGroupList> groups){
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_group_avatar)
        GridView mNewGroupAvatar;
        @BindView(R.id.new_group_join_group)
        TextView mNewGroupJoinGroup;
        @BindView(R.id.new_group_name)
        TextView mNewGroupName;
        @BindView(R.id.new_group_num)
        TextView mNewGroupNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(NewGroupBean.NewGroupList bean){
            String isMember = bean.getIs_groupchat_member();
            // Only "1" hides the join button; INVISIBLE keeps its space so the name and count do
            // not shift.
            if(isMember.equals("1")){
                mNewGroupJoinGroup.setVisibility(View.INVISIBLE);
            }else{
                mNewGroupJoinGroup.setVisibility(View.VISIBLE);
            }
            mNewGroupName.setText(bean.getGroup_name());
            // The total is followed by a suffix, e.g. 12 gives "12人".
            mNewGroupNum.setText(bean.getTotal_users()+"人");

            final List<String> avatars = new ArrayList<>();
            List<MessageBean.GroupUserList> group_users_list = bean.getGroup_users_list();
            // With no members the grid adapter is cleared, so a recycled holder shows no avatars
            // from a previous group.
            if(group_users_list!=null&&group_users_list.size()>0){
                // Avatar URLs keep member order, filling the grid row by row.
                for(MessageBean.GroupUserList children : group_users_list){
                    avatars.add(children.getHead_img_url());
                }

                mNewGroupAvatar.setGravity(Gravity.CENTER);// 设置GridView的布局居中
                mNewGroupAvatar.setNumColumns(3); // 设置列数
                mNewGroupAvatar.setVerticalSpacing(1); // 设置垂直间距
                mNewGroupAvatar.setHorizontalSpacing(1); // 设置水平间距

                // A new adapter is built per bind over the final avatars list, so each row's grid
                // holds only its own group's members.
                mNewGroupAvatar.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return avatars.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return avatars.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // convertView is ignored; every cell is a new ImageView.
                        ImageView view = new ImageView(context);
                        // Cells are square with a third of the grid's current width, e.g. a 300px
                        // grid gives 100x100 cells.
                        int width = mNewGroupAvatar.getWidth()/3;
                            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width,width);
                            view.setLayoutParams(layoutParams);
                            view.setScaleType(ImageView.ScaleType.CENTER);
                        BitmapUtils.INSTANCE.ShowBitmap(view,avatars.get(position));
                        return view;
                    }
                });
            }else{
                mNewGroupAvatar.setAdapter(null);
            }

            // The bean tag is what the shared listener reads to know the group; it is set again on
            // each bind, so recycled rows carry the current bean.
            itemView.setTag(bean);
            itemView.setOnClickListener(clickListener);
            mNewGroupJoinGroup.setTag(bean);
            mNewGroupJoinGroup.setOnClickListener(clickListener);
        }

    }
}

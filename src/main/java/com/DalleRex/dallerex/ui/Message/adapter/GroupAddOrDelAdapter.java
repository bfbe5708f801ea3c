/*
 * Lists group members as rows with an avatar, a name and an optional checkbox. Checkbox state
 * lives in a static map from position to Boolean that every instance shares. The constructor
 * replaces that map and fills it with false for each current user, and replaceUsers refills it
 * after swapping the list. getView reuses rows through a holder kept in the view tag, and the
 * holder reads the map by position on every bind.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

public class GroupAddOrDelAdapter extends BaseAdapter {
    List<MessageBean.GroupUserList> users;
    Context context;
    private boolean selectable;


    public GroupAddOrDelAdapter(List<MessageBean.GroupUserList> users, Context context, boolean selectable) {
        this.users = users;
        this.context = context;
        this.selectable = selectable;
        // Because the map is static, building a second adapter drops the state the first one was
        // using.
        checkedStates = new HashMap<>();
        initCheckedStates();
    }

    //用于存储点击多选框的状态,key为position,value为boolean,
    private static HashMap<Integer, Boolean> checkedStates;

    //设置一个方法供外部访问
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    //初始化点击多选框的状态，初始化时，所有多选框均不选中
    private void initCheckedStates() {
        for (int i = 0; i < users.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    public void replaceUsers(List<MessageBean.GroupUserList> list){
        // The adapter keeps and changes the list it was given, so the caller's list changes too.
        this.users.clear();
        this.users.addAll(list);
        initCheckedStates();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupAddOrDelHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored in the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_selectable_people_item, parent, false);
            holder = new GroupAddOrDelHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupAddOrDelHolder) convertView.getTag();
        }
        holder.bind(users.get(position), position);
        return convertView;
    }

    public class GroupAddOrDelHolder {
        @BindView(R.id.people_avatar)
        public ImageView mPeopleAvatar;
        @BindView(R.id.people_name)
        public TextView mPeopleName;
        @BindView(R.id.people_select)
        public CheckBox mPeopleSelect;

        GroupAddOrDelHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(final MessageBean.GroupUserList user, int position) {
            mPeopleSelect.setVisibility(selectable ? View.VISIBLE : View.GONE);
            // Unboxes the stored flag, so every shown position needs a key in the map.
            mPeopleSelect.setChecked(getCheckedStates().get(position));
            BitmapUtils.INSTANCE.showCirImage(mPeopleAvatar, user.getHead_img_url());
            mPeopleName.setText(user.getName());
            // The tag lets code that handles the checkbox recover which row it belongs to.
            mPeopleSelect.setTag(position);

            // Tapping the avatar opens that user's home screen, passing the user id under the key
            // "id".
            mPeopleAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", user.getUser_id());
                    ActivityUtils.launchActivity(context, UserHomeActivity.class, bundle);
                }
            });
        }
    }
}

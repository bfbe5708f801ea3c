/*
 * Shows a group chat's details. init reads the group id from the intent, wires the title bar and
 * switches, then getData posts a signed ChatDetail request whose callback parses the reply and
 * signals the handler. The handler runs on the looper of the thread that created the activity, so
 * network callbacks reach the views through it: it shows toasts, refreshes the view, finishes
 * after quitting, and keeps the local no-disturb list. refreshView builds a fresh GroupAdapter
 * with a five-column grid of members plus action tiles, whose screens return request codes that
 * trigger a reload in onActivityResult. The two switches send EditGroup updates and roll back on
 * failure.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Message.bean.GroupInfoBean;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.FullImageActivity;
import com.DalleRex.dallerex.ui.chat.FullImageEvent;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageGroupInfoActivity extends BaseActivity {
    @BindView(R.id.group_info_title)
    MyTitle mGroupInfoTitle;
    @BindView(R.id.group_info_name)
    TextView mGroupInfoName;
    @BindView(R.id.group_info_code)
    ImageView mGroupInfoCode;
    @BindView(R.id.group_info_rv)
    RecyclerView mGroupInfoRv;
    @BindView(R.id.group_info_note)
    TextView mGroupInfoNote;
    @BindView(R.id.group_info_save)
    SwitchButton mGroupInfoSave;
    @BindView(R.id.group_info_no_buling)
    SwitchButton mGroupInfoNoBuling;

    /**
     * Last parsed server reply. Every network callback writes it, and handler case 0 reads it to
     * show the server's error message.
     */
    Result result;
    /**
     * Group detail from the latest successful ChatDetail reply. It is null until that reply
     * arrives, which is why the click handlers check it.
     */
    GroupInfoBean.GroupInfoData groupInfo;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_message_group_info;
    }

    /**
     * Group id from the "id" intent extra. It is sent as groupchatid in every request and used as
     * the key in the local no-disturb id list.
     */
    String groupId;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Toast.makeText(MessageGroupInfoActivity.this, "网络异常，请稍候重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg()))
                        Toast.makeText(MessageGroupInfoActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    refreshView();
                    break;
                case 2:
                    ActivityUtils.delActivity("chat");
                    myFinish();
                    Toast.makeText(MessageGroupInfoActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Case 3 only follows a successful is_disturb update, so the local id list
                    // follows the value the server accepted.
                    boolean v = (boolean) msg.obj;
                    if (v)
                        MyInfoManager.getInstance().addNoBuLingId(MessageGroupInfoActivity.this, groupId);
                    else
                        MyInfoManager.getInstance().removeNoBuLingId(MessageGroupInfoActivity.this, groupId);
                    break;
                case 4:
                    boolean noBuling = (boolean) msg.obj;
                    // Puts the switch back to its state before the toggle, then chains to a toast.
                    // arg1 is 1 only when the Error callback set it, which gives -1; otherwise 0
                    // shows the server's message.
                    mGroupInfoNoBuling.setChecked(!noBuling);
                    handler.sendEmptyMessage(msg.arg1 == 1 ? -1 : 0);
                    break;
                case 5:
                    boolean save = (boolean) msg.obj;
                    mGroupInfoSave.setChecked(!save);
                    handler.sendEmptyMessage(msg.arg1 == 1 ? -1 : 0);
                    break;
            }
        }
    };

    private void refreshView() {
        // A new adapter is built on every refresh because GroupAdapter copies the member list from
        // groupInfo when it is constructed.
        mGroupInfoRv.setAdapter(new GroupAdapter());
        mGroupInfoTitle.setTitle("群聊信息(" + groupInfo.getTotal_users() + ")");
        MessageBean.GroupChatInfo info = groupInfo.getInfo();
        mGroupInfoName.setText(info.getGroup_name());
        BitmapUtils.INSTANCE.ShowBitmap(mGroupInfoCode, info.getQrcode_img());
        if (!TextUtils.isEmpty(info.getNotice()))
            mGroupInfoNote.setText(info.getNotice());
        else
            mGroupInfoNote.setText("暂无");
        GroupInfoBean.UserGroupInfo userGroupInfo = groupInfo.getUseringroupinfo();
        // Server flags arrive as strings. Only "1" turns a switch on; any other value leaves it
        // off.
        mGroupInfoSave.setChecked(userGroupInfo.getIs_save_txunlu().equals("1"));
        mGroupInfoNoBuling.setChecked(userGroupInfo.getIs_disturb().equals("1"));
        boolean flag = false;
        // The local list is comma separated. For example, "12,34" splits to ["12","34"], and a
        // groupId of "34" sets flag, so the id is not added a second time.
        String[] groups = MyInfoManager.getInstance().getNoBuLingIds(this).split(",");
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].equals(groupId))
                flag = true;
        }
        // This only adds. A group that is off on the server but still in the local list is left in
        // the list.
        if (!flag && userGroupInfo.getIs_disturb().equals("1"))
            MyInfoManager.getInstance().addNoBuLingId(this, groupId);
    }

    private void updateDisturb(boolean is_disturb) {
        // The Message is built before the request so both callbacks share it. what starts at 4
        // (roll back) and becomes 3 only on success.
        Message message = new Message();
        message.what = 4;
        message.obj = is_disturb;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("groupchatid", groupId);
        map.put("field", "is_disturb");
        map.put("value", is_disturb ? "1" : "0");
        HttpUtils.postSigned(map, "https://www.chat-service.example/index.php?r=api/version2/chat/EditGroup", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                message.arg1 = 1;
                handler.sendMessage(message);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                // In these replies an error value of 1 means success. Any other value falls
                // through to the rollback with arg1 still 0, so the server's message is shown.
                if (result.getError() == 1) {
                    message.what = 3;
                    handler.sendMessage(message);
                } else
                    handler.sendMessage(message);
            }
        });
    }

    private void updateSaveContacts(boolean is_save_txunlu) {
        // Same flow as updateDisturb, but with code 5. Success sends nothing because no local
        // state depends on this flag.
        Message message = new Message();
        message.what = 5;
        message.obj = is_save_txunlu;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("groupchatid", groupId);
        map.put("field", "is_save_txunlu");
        map.put("value", is_save_txunlu ? "1" : "0");
        HttpUtils.postSigned(map, "https://www.chat-service.example/index.php?r=api/version2/chat/EditGroup", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                message.arg1 = 1;
                handler.sendMessage(message);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() != 1)
                    handler.sendMessage(message);
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("groupchatid", groupId);
        HttpUtils.postSigned(map, "https://www.chat-service.example/index.php?r=api/version2/chat/ChatDetail", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                // The body is parsed twice: first as a generic Result to read the error flag, then
                // as GroupInfoBean only when the flag shows success.
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    GroupInfoBean bean = GsonUtils.fromJson(s, GroupInfoBean.class);
                    groupInfo = bean.getData();
                    handler.sendEmptyMessage(1);
                } else
                    handler.sendEmptyMessage(0);
            }
        });
    }

    private void initView() {
        mGroupInfoTitle.setTitle("群聊信息");
        mGroupInfoTitle.setShowLeftImg(true);
        mGroupInfoTitle.setLeftImage(R.drawable.back);
        // The back arrow returns the shown group name as "title" with RESULT_OK, so the caller can
        // pick up a rename.
        mGroupInfoTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", mGroupInfoName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                myFinish();
            }
        });
        // Five columns match the width / 5 tile size computed in the holders.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mGroupInfoRv.setLayoutManager(manager);
        // Toggling sends the new state to the server at once. Rollback and error toasts are
        // handled in the update methods.
        mGroupInfoSave.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updateSaveContacts(isChecked);
            }
        });
        mGroupInfoNoBuling.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtils.e(isChecked);
                updateDisturb(isChecked);
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Registered under "groupinfo" in ActivityUtils. Handler case 2 removes the separate
        // "chat" entry.
        ActivityUtils.addActivity("groupinfo", MessageGroupInfoActivity.this);
        groupId = getIntent().getStringExtra("id");
        // initView runs before getData, so the layout manager and listeners exist before a reply
        // can reach refreshView.
        initView();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches below. 101 (name) and 102 (notice) show the returned
        // "value" at once; 103 and 104 (adding and deleting members) change no view here. Every
        // one of them reloads the details.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    String name = data.getStringExtra("value");
                    mGroupInfoName.setText(name);
                    getData();
                    break;
                case 102:
                    String note = data.getStringExtra("value");
                    mGroupInfoNote.setText(note);
                    getData();
                    break;
                case 103:
                case 104:
                    getData();
                    break;
            }
        }
    }

    @OnClick({R.id.group_info_note_layout, R.id.group_info_code, R.id.group_info_name_layout, R.id.group_info_del_and_exit, R.id.group_info_look_more})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.group_info_note_layout:
                // groupInfo is null until ChatDetail succeeds, so taps before that, or after a
                // failed load, do nothing.
                if (groupInfo == null)
                    break;
                // Only a groupmanager value of "1" counts as manager for the edit screen.
                bundle.putBoolean("isManager", groupInfo.getGroupmanager().equals("1"));
                bundle.putString("type", "note");
                bundle.putString("id", groupId);
                bundle.putString("value", groupInfo.getInfo().getNotice());
                ActivityUtils.launchActivityForResult(this, GroupInfoUpdateActivity.class, bundle, 102);
                break;
            case R.id.group_info_code:
                if (groupInfo == null)
                    break;
                // The thumbnail's screen position and size go into a sticky EventBus event.
                // Because it is sticky, FullImageActivity, which starts afterwards, still receives
                // it when it subscribes. overridePendingTransition(0, 0) turns off the default
                // transition.
                int top[] = new int[2];
                view.getLocationOnScreen(top);
                FullImageEvent event = new FullImageEvent();
                event.setLeft(top[0]);
                event.setTop(top[1]);
                event.setWidth(view.getWidth());
                event.setHeight(view.getHeight());
                event.setImgUrl(groupInfo.getInfo().getQrcode_img());
                EventBus.getDefault().postSticky(event);
                startActivity(new Intent(this, FullImageActivity.class));
                overridePendingTransition(0, 0);
                break;
            case R.id.group_info_name_layout:
                if (groupInfo == null)
                    break;
                bundle.putBoolean("isManager", groupInfo.getGroupmanager().equals("1"));
                bundle.putString("type", "name");
                bundle.putString("id", groupId);
                bundle.putString("value", groupInfo.getInfo().getGroup_name());
                ActivityUtils.launchActivityForResult(this, GroupInfoUpdateActivity.class, bundle, 101);
                break;
            case R.id.group_info_del_and_exit:
                // There is no confirmation step before quitting. On success (code 2) the "chat"
                // activity is removed and this one finishes.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", MyInfoManager.getInstance().getAppUserId());
                map.put("groupchatid", groupId);
                HttpUtils.postSigned(map, "https://www.chat-service.example/index.php?r=api/version2/chat/QuitChat", new StringResultCallback() {
                    @Override
                    public void Error(Throwable t) {
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String s) {
                        result = GsonUtils.fromJson(s, Result.class);
                        if (result.getError() == 1)
                            handler.sendEmptyMessage(2);
                        else
                            handler.sendEmptyMessage(0);
                    }
                });
                break;
            case R.id.group_info_look_more:
                // Opens the full member list. It is launched without a request code, so coming
                // back does not reload.
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "users");
                bundle1.putString("groupid", groupId);
                bundle1.putString("groupname",mGroupInfoName.getText().toString());
                ActivityUtils.launchActivity(this, MessageGroupAddOrDelActivity.class, bundle1);
                break;
        }
    }

    /**
     * Lays out member tiles followed by one or two action tiles. getItemCount, getItemViewType and
     * onBindViewHolder must agree on positions, or the casts in onBindViewHolder won't match the
     * holders made in onCreateViewHolder.
     */
    class GroupAdapter extends RecyclerView.Adapter {
        private int viewTypeMember = 0;
        private int viewTypeAdd = 1;
        private int viewTypeDel = 2;
        List<MessageBean.GroupUserList> users = groupInfo.getGroup_users_list();

        @Override
        public int getItemCount() {
            // Caps the grid at 10 items, two rows of five. A non-manager ("0") gets one add tile:
            // 5 users give 6 items, and 12 users give 10 (9 members). Anyone else gets add and
            // delete tiles: 3 users give 5 items, and 20 give 10 (8 members).
            if (users != null) {
                if (groupInfo.getGroupmanager().equals("0")) {
                    if (users.size() <= 9)
                        return users.size() + 1;
                    else
                        return 10;
                } else {
                    if (users.size() <= 8)
                        return users.size() + 2;
                    else
                        return 10;
                }
            } else
                return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The action tiles always take the last one or two positions, whatever the member
            // count, so every position before them is a member index.
            if (groupInfo.getGroupmanager().equals("0")) {
                if (position == getItemCount() - 1)
                    return viewTypeAdd;
                else
                    return viewTypeMember;
            } else {
                if (position == getItemCount() - 1)
                    return viewTypeDel;
                else if (position == getItemCount() - 2)
                    return viewTypeAdd;
                else
                    return viewTypeMember;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (groupInfo.getGroupmanager().equals("0")) {
                if (position == getItemCount() - 1)
                    ((AddHolder) holder).bind();
                else
                    ((MemberHolder) holder).bind(users.get(position));
            } else {
                if (position == getItemCount() - 1)
                    ((DelHolder) holder).bind();
                else if (position == getItemCount() - 2)
                    ((AddHolder) holder).bind();
                else
                    ((MemberHolder) holder).bind(users.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Add and delete tiles share one layout. They differ only in the icon and the click
            // target set in bind.
            if (viewType == viewTypeMember) {
                View view = LayoutInflater.from(MessageGroupInfoActivity.this).inflate(R.layout.rv_message_group_info_member, parent, false);
                return new MemberHolder(view);
            } else if (viewType == viewTypeAdd) {
                View view = LayoutInflater.from(MessageGroupInfoActivity.this).inflate(R.layout.rv_message_group_info_add_or_del, parent, false);
                return new AddHolder(view);
            } else {
                View view = LayoutInflater.from(MessageGroupInfoActivity.this).inflate(R.layout.rv_message_group_info_add_or_del, parent, false);
                return new DelHolder(view);
            }
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        /**
         * Collects the ids of every member, not just those shown in the grid, and passes them as
         * "ids" to the add screen.
         */
        ArrayList<String> userIds=new ArrayList<>();
        public AddHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.group_info_addOrDel);
            for (MessageBean.GroupUserList list : groupInfo.getGroup_users_list()) {
                userIds.add(list.getUser_id());
            }
        }

        public void bind() {
            // Tile side is the display width minus what dip2px returns for 60, split into five.
            // For example, 1080 px with a 180 px margin gives 900 / 5 = 180 px. Integer division
            // drops any remainder.
            int width = getWindowManager().getDefaultDisplay().getWidth() - ActivityUtils.dip2px(MessageGroupInfoActivity.this, 60);
            int itemWidth = width / 5;
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.height = itemWidth;
            lp.width = itemWidth;
            icon.setLayoutParams(lp);
            icon.setImageResource(R.drawable.gounp_add);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "add");
                    bundle.putString("groupid", groupId);
                    bundle.putString("groupname", mGroupInfoName.getText().toString());
                    bundle.putStringArrayList("ids", userIds);

                    // Request code 103 makes onActivityResult reload the details after members are
                    // added.
                    ActivityUtils.launchActivityForResult(MessageGroupInfoActivity.this, MessageGroupAddOrDelActivity.class, bundle, 103);
                }
            });
        }
    }

    class DelHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public DelHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.group_info_addOrDel);
        }

        public void bind() {
            int width = getWindowManager().getDefaultDisplay().getWidth() - ActivityUtils.dip2px(MessageGroupInfoActivity.this, 60);
            int itemWidth = width / 5;
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.height = itemWidth;
            lp.width = itemWidth;
            icon.setLayoutParams(lp);
            icon.setImageResource(R.drawable.group_del);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "del");
                    bundle.putString("groupid", groupId);
                    bundle.putString("groupname", mGroupInfoName.getText().toString());
                    // Request code 104 makes onActivityResult reload the details after members are
                    // deleted.
                    ActivityUtils.launchActivityForResult(MessageGroupInfoActivity.this, MessageGroupAddOrDelActivity.class, bundle, 104);
                }
            });
        }
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        LinearLayout container;

        public MemberHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.group_info_member_icon);
            nameText = itemView.findViewById(R.id.group_info_member_name);
            container = itemView.findViewById(R.id.group_info_member_container);
        }

        public void bind(MessageBean.GroupUserList user) {
            int width = getWindowManager().getDefaultDisplay().getWidth() - ActivityUtils.dip2px(MessageGroupInfoActivity.this, 60);
            int itemWidth = width / 5;
            ViewGroup.LayoutParams lp = avatar.getLayoutParams();
            lp.height = itemWidth;
            lp.width = itemWidth;
            avatar.setLayoutParams(lp);
            ViewGroup.LayoutParams lp1 = container.getLayoutParams();
            // The container is taller than the square avatar by what dip2px returns for 40, which
            // leaves room for the name below it.
            lp1.height = itemWidth + ActivityUtils.dip2px(MessageGroupInfoActivity.this, 40);
            lp1.width = itemWidth;
            container.setLayoutParams(lp1);
            BitmapUtils.INSTANCE.ShowBitmap(avatar, user.getHead_img_url());
            nameText.setText(user.getName());
            // Tapping the avatar opens that member's home page, keyed by their user id.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",user.getUser_id());
                    ActivityUtils.launchActivity(MessageGroupInfoActivity.this, UserHomeActivity.class,bundle);
                }
            });
        }
    }
}

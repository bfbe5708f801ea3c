/*
 * One screen serves four modes chosen by the "type" extra: "new" creates a group from chosen
 * friends, "add" invites friends who are not yet members, "del" removes chosen members, and any
 * other value lists the members. init reads the extras, initView sets up the header and the list,
 * and getData loads either the friend list or the group's members. Network callbacks only store
 * parsed data in fields and send a code; the handler turns that data into rows and does all view
 * work. Row taps keep selectedIds in step with the check boxes, and submit joins those ids and
 * calls createGroup or modifyMembers.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.GroupAddOrDelAdapter;
import com.DalleRex.dallerex.ui.Message.bean.FriendBean;
import com.DalleRex.dallerex.ui.Message.bean.GroupPeopleBean;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.ui.Message.bean.MessageGroupBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageGroupAddOrDelActivity extends BaseActivity {
    @BindView(R.id.add_or_del_title)
    MyTitle mAddOrDelTitle;
    @BindView(R.id.add_or_del_hint)
    TextView mAddOrDelHint;
    @BindView(R.id.group_name_et)
    EditText mGroupNameEt;
    @BindView(R.id.add_or_del_rv)
    ListView mAddOrDelRv;
    GroupAddOrDelAdapter adapter;
    /**
     * Rows currently shown; it is the same list passed to the adapter, so a ListView position
     * indexes it directly in onItemClick.
     */
    List<MessageBean.GroupUserList> userList;
    List<MessageGroupBean> friendList;
    /**
     * User ids of checked rows, in the order they were checked.
     */
    List<String> selectedIds;
    InputMethodManager inputMethodManager;
    /**
     * Member ids passed in "add" mode; friends whose id is in this list are dropped from the
     * choices.
     */
    ArrayList<String> existingIds = new ArrayList<>();
    /**
     * Group id taken from the extras, or the room_id returned after a group is created.
     */
    private String groupId;
    private String actionType;
    private String groupName;
    Result result;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // In "del" mode rows matching getUserId (not the getAppUserId sent in
                    // requests) are copied out, so the current user never appears as a removable
                    // member.
                    if (actionType.equals("del")) {
                        List<MessageBean.GroupUserList> groups = new ArrayList<>();
                        for (MessageBean.GroupUserList bean : userList) {
                            if (!bean.getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                                MessageBean.GroupUserList users = new MessageBean.GroupUserList();
                                users.setUser_id(bean.getUser_id());
                                users.setHead_img_url(bean.getHead_img_url());
                                users.setName(bean.getName());
                                groups.add(users);
                            }
                        }
                        userList = groups;
                    }
                    // Reverses the list in place; userList and the adapter keep the same order,
                    // which onItemClick relies on.
                    Collections.reverse(userList);
                    adapter.replaceUsers(userList);
                    break;
                case 2:
                    List<MessageBean.GroupUserList> groupUserList = new ArrayList<>();
                    for (MessageGroupBean bean : friendList) {
                        // Friends are mapped into the member row type so one adapter serves every
                        // mode.
                        MessageBean.GroupUserList userList = new MessageBean.GroupUserList();
                        userList.setUser_id(bean.getFriend_id());
                        userList.setHead_img_url(bean.getAvatar());
                        userList.setName(bean.getName());
                        groupUserList.add(userList);
                    }
                    if (actionType.equals("add") && existingIds.size() > 0) {
                        //去重
                        for (int i = 0; i < groupUserList.size(); i++) {
                            for (int j = 0; j < existingIds.size(); j++) {
                                if (groupUserList.get(i).getUser_id().equals(existingIds.get(j))) {
                                    groupUserList.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                    userList = groupUserList;
                    Collections.reverse(userList);
                    adapter.replaceUsers(userList);
                    break;
                case 3:
                    Toast.makeText(MessageGroupAddOrDelActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    // Reports RESULT_OK to the caller before closing.
                    setResult(RESULT_OK);
                    myFinish();
                    break;
                case 4:
                    // Opens the new group's chat using the typed name, then sends 3 so this screen
                    // also closes with RESULT_OK.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "group");
                    bundle.putString("id", groupId);
                    bundle.putString("name", mGroupNameEt.getText().toString());
                    ActivityUtils.launchActivity(MessageGroupAddOrDelActivity.this, MessageChatActivity.class, bundle);
                    handler.sendEmptyMessage(3);
                    break;
                case 0:
                    // With no server text it re-sends -1 so the generic network toast is reused.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MessageGroupAddOrDelActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    break;
                case -1:
                    Toast.makeText(MessageGroupAddOrDelActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.message_group_adddel;
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        actionType = intent.getStringExtra("type");
        // Only modes that work on an existing group read groupid and groupname; in "new" both stay
        // null.
        if (!actionType.equals("new")) {
            groupId = intent.getStringExtra("groupid");
            groupName = intent.getStringExtra("groupname");
        }
        if (actionType.equals("add")) {
            // "add" mode copies the "ids" extra into existingIds after clearing it.
            ArrayList<String> array = intent.getStringArrayListExtra("ids");
            existingIds.clear();
            existingIds.addAll(array);
        }
        initView();
        getData();
    }

    private void initView() {
        initHead();
        initList();
    }

    private void initList() {
        userList = new ArrayList<>();
        selectedIds = new ArrayList<>();
        // The last adapter flag is false only in "users" mode.
        adapter = new GroupAddOrDelAdapter(userList, this, !actionType.equals("users"));
        mAddOrDelRv.setAdapter(adapter);
        mAddOrDelRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row's check box, records the new state in the adapter's
                // position-keyed checked-state map, and adds or removes the row's id in
                // selectedIds to match.
                GroupAddOrDelAdapter.GroupAddOrDelHolder holder = (GroupAddOrDelAdapter.GroupAddOrDelHolder) view.getTag();
                MessageBean.GroupUserList groupUsers = userList.get(position);
                holder.mPeopleSelect.toggle();
                GroupAddOrDelAdapter.getCheckedStates().put(position, holder.mPeopleSelect.isChecked());
                if (holder.mPeopleSelect.isChecked()) {
                    selectedIds.add(groupUsers.getUser_id());
                } else {
                    if (selectedIds.contains(groupUsers.getUser_id())) {
                        selectedIds.remove(groupUsers.getUser_id());
                    }
                }
            }
        });
    }

    private void initHead() {
        mAddOrDelTitle.setLeftImage(R.mipmap.left_gang);
        mAddOrDelTitle.setShowLeftImg(true);
        mAddOrDelTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mAddOrDelTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Uses groupName, which is null in "new" mode, so that branch overwrites the hint below.
        mAddOrDelHint.setText("群聊名称：" + groupName);
        if (actionType.equals("add")) {
            mAddOrDelTitle.setTitle("邀请好友");
            mAddOrDelTitle.setRightText("邀请");
        } else if (actionType.equals("del")) {
            mAddOrDelTitle.setTitle("删除群好友");
            mAddOrDelTitle.setRightText("删除");
        } else if (actionType.equals("new")) {
            mAddOrDelHint.setText("群聊名称：");
            mAddOrDelTitle.setTitle("创建群聊");
            mAddOrDelTitle.setRightText("创建");
        } else {
            mAddOrDelTitle.setTitle("群好友列表");
            mAddOrDelTitle.setShowRightImg(false);
            mAddOrDelHint.setVisibility(View.GONE);
        }
        // The group-name field is shown only when creating a group.
        mGroupNameEt.setVisibility(actionType.equals("new") ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // "add" and "new" choose from the user's friends; every other mode loads the group's
        // members by groupchatid.
        if (actionType.equals("add") || actionType.equals("new")) {
            HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/message/friends", new StringResultCallback() {
                @Override
                public void Error(Throwable errorMsg) {
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String str) {
                    result = GsonUtils.fromJson(str, Result.class);
                    if (result.getError() == 1) {
                        FriendBean bean = GsonUtils.fromJson(str, FriendBean.class);
                        friendList = bean.getData().getList();
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } else {
            map.put("groupchatid", groupId);
            HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/chat/GroupUsers", new StringResultCallback() {
                @Override
                public void Error(Throwable errorMsg) {
                    LogUtils.e(errorMsg.getMessage());
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String str) {
                    LogUtils.e(str);
                    result = GsonUtils.fromJson(str, Result.class);
                    if (result.getError() == 1) {
                        GroupPeopleBean bean = GsonUtils.fromJson(str, GroupPeopleBean.class);
                        userList = bean.getData().getList();
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }

    private void submit() {
        // Hides the keyboard opened for the group-name field before validating.
        inputMethodManager.hideSoftInputFromWindow(mGroupNameEt.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Builds a comma list: selected ids [7, 9] give "7,9,", and the substring below drops the
        // trailing comma to give "7,9". An empty selection gives an empty string, which shows a
        // toast and sends no request.
        StringBuffer bf = new StringBuffer();
        for (String id : selectedIds) {
            bf.append(id);
            bf.append(",");
        }
        String users_ids = bf.toString();
        if (TextUtils.isEmpty(users_ids)) {
            Toast.makeText(this, "请选择好友", Toast.LENGTH_SHORT).show();
            return;
        }
        String newIds = users_ids.substring(0, users_ids.length() - 1);
        // Existing-group modes go straight to modifyMembers; "new" also needs a non-blank, trimmed
        // name.
        if (!actionType.equals("new")) {
            modifyMembers(newIds);
        } else {
            String name = mGroupNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入群名称", Toast.LENGTH_SHORT).show();
            } else {
                createGroup(name, newIds);
            }
        }
    }

    private void createGroup(String name, String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("group_name", name);
        map.put("users_ids", ids);
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/chat/CreateGroupchat", new StringResultCallback() {
            @Override
            public void Error(Throwable errorMsg) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String str) {
                LogUtils.e(str);
                result = GsonUtils.fromJson(str, Result.class);
                // On success the new room's id is read from data.room_id into groupId for the chat
                // launched in case 4.
                if (result.getError() == 1) {
                    try {
                        JSONObject rootJo = new JSONObject(str);
                        JSONObject dataJo = rootJo.getJSONObject("data");
                        String roomId = dataJo.getString("room_id");
                        groupId = roomId;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(4);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void modifyMembers(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("groupchatid", groupId);
        map.put("users_ids", ids);
        // "del" posts to the kick endpoint, and any other mode posts to the join endpoint; both
        // send the same three fields.
        String url = actionType.equals("del") ? "https://www.app.example/index.php?r=api/version2/chat/HandleKickChat"
                : "https://www.app.example/index.php?r=api/version2/chat/HandleJoinChat";
        HttpUtils.postSigned(map, url, new StringResultCallback() {
            @Override
            public void Error(Throwable errorMsg) {
                LogUtils.e(errorMsg.getMessage());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String str) {
                LogUtils.e(str);
                result = GsonUtils.fromJson(str, Result.class);
                if (result.getError() == 1) {
                    // Success here carries no data, so the handler just confirms, sets RESULT_OK
                    // and closes.
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}

/*
 * Runs the group search screen. Enter triggers searchGroups, which sends a signed POST with the
 * user id and keyword. The network callback parses the reply and passes an outcome code to the
 * handler, which hides the loading indicator and then either shows an error toast or replaces the
 * adapter's list. Tapping a row reads the group stored as the view's tag and chooses the next
 * screen by its membership flag, and the clear icon empties both the field and the list.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.NewGroupAdapter;
import com.DalleRex.dallerex.ui.Message.bean.NewGroupBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group search: Enter searches the groups by name. A group the user is in opens its chat; any other
 * opens the join preview (MessageJoinGruopActivity).
 */
public class MessageNewGroupActivity extends BaseActivity {
    MyTitle mNewGroupTitle;
    EditText mNewGroupEt;
    ImageView mNewGroupClear;
    RecyclerView mNewGroupRv;

    List<NewGroupBean.NewGroupList> groups;
    NewGroupAdapter adapter;
    /**
     * The last parsed reply status, written in the network callback and read by the handler for
     * code 0.
     */
    Result result;

    /**
     * Message codes: -1 means the request failed, 0 means the server returned a non-success
     * status, and 1 means obj carries the result list. Each code dismisses the loading indicator
     * shown in searchGroups. With no Looper given, the Handler binds to the Looper of the thread
     * creating the activity, so its UI work runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case -1:
                    Toast.makeText(MessageNewGroupActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // Falls back to the generic network message when no reply was parsed or it had
                    // no error text.
                    if (result == null || TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MessageNewGroupActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MessageNewGroupActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // The unchecked cast relies on code 1 only being sent with the group list as
                    // obj.
                    adapter.replaceData((List<NewGroupBean.NewGroupList>) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_group;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        mNewGroupTitle = findViewById(R.id.new_group_title);
        mNewGroupEt = findViewById(R.id.new_group_et);
        mNewGroupClear = findViewById(R.id.new_group_clear);
        mNewGroupRv = findViewById(R.id.new_group_rv);
        mNewGroupTitle.setTitle("查找群聊");
        mNewGroupTitle.setShowLeftImg(true);
        mNewGroupTitle.setLeftImage(R.drawable.arrow_back_black_24dp);
        mNewGroupTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        groups = new ArrayList<>();
        mNewGroupRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewGroupAdapter(this, groups);
        mNewGroupRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group comes from the clicked view's tag, so this listener depends on the
                // adapter setting that tag on each row.
                NewGroupBean.NewGroupList group = (NewGroupBean.NewGroupList) v.getTag();
                Bundle bundle = new Bundle();
                // A membership flag of "1" goes straight to the group chat with type, id and name;
                // any other value, null included, opens the join screen with the whole group as a
                // Serializable.
                if ("1".equals(group.getIs_groupchat_member())) {
                    bundle.putString("type", "group");
                    bundle.putString("id", group.getId());
                    bundle.putString("name", group.getGroup_name());
                    ActivityUtils.launchActivity(MessageNewGroupActivity.this, MessageChatActivity.class, bundle);
                } else {
                    bundle.putSerializable("bean", group);
                    ActivityUtils.launchActivity(MessageNewGroupActivity.this, MessageJoinGruopActivity.class, bundle);
                }
            }
        });
        mNewGroupEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs the search and is consumed; the key-up and all
                // other keys return false and go on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchGroups(mNewGroupEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mNewGroupClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewGroupEt.setText("");
                // A fresh empty list clears any results shown.
                adapter.replaceData(new ArrayList<NewGroupBean.NewGroupList>());
            }
        });
    }

    private void searchGroups(String keyword) {
        // The keyword arrives trimmed, so whitespace-only input is rejected here with a toast,
        // before any request or loading indicator.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入群名称", Toast.LENGTH_SHORT).show();
            return;
        }
        UiUtils.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("keyword", keyword);
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/chat/SearchGroupchat", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String data) {
                // The reply is parsed once as Result for its status and, when error is 1, parsed
                // again as NewGroupBean to get the list.
                result = GsonUtils.fromJson(data, Result.class);
                if (result.getError() == 1) {
                    Message msg = handler.obtainMessage(1, GsonUtils.fromJson(data, NewGroupBean.class).getData().getList());
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}

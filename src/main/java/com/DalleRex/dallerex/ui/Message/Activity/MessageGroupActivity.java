/*
 * Shows the signed-in user's group chats in a vertical list and opens a group chat when a row is
 * tapped. init builds the title bar and the list first, then getData shows a loading indicator and
 * posts a signed request carrying the user id. The network callback only parses the reply into
 * groupList or result and sends a code to the handler. The handler dismisses the loading indicator
 * and then fills the adapter, shows the empty-list text, or shows an error toast. groupList and
 * result are the state that the callback and the handler share.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.MessageGroupAdapter;
import com.DalleRex.dallerex.ui.Message.bean.GroupBean;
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

public class MessageGroupActivity extends BaseActivity {
    @BindView(R.id.message_group_title)
    MyTitle mMessageGroupTitle;
    @BindView(R.id.message_group_rv)
    RecyclerView mMessageGroupRv;
    @BindView(R.id.message_group_no)
    TextView mMessageGroupNo;

    /**
     * Starts as the same list object the adapter receives, but getData later points it at a
     * freshly parsed list, so new rows reach the adapter only through replaceGroups.
     */
    private List<GroupBean.GroupList> groupList;
    private LinearLayoutManager layoutManager;
    MessageGroupAdapter adapter;
    /**
     * Last reply parsed as a status object; case 0 reads its error message, and it stays null
     * until a reply arrives.
     */
    private Result result;
    /**
     * Message codes: 1 means the group list was parsed, 0 means the server answered with an error
     * value other than 1, and -1 means the request itself failed; every code first closes the
     * loading indicator opened in getData.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what){
                case 1:
                    // With zero groups the adapter keeps its old rows and only the "none" text is
                    // shown.
                    if (groupList.size() > 0 ){
                        mMessageGroupNo.setVisibility(View.GONE);
                        adapter.replaceGroups(groupList);
                    }else {
                        mMessageGroupNo.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    // Falls back to the same generic network message as case -1 when the server
                    // sent no error text.
                    if (result!= null && !TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(MessageGroupActivity.this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MessageGroupActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case -1:
                    Toast.makeText(MessageGroupActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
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
        return R.layout.message_group;
    }

    @Override
    public void init() {
        super.init();
        // initView must run before getData, because the handler relies on adapter and groupList,
        // which initView creates.
        initView();
        getData();
    }

    private void initView() {
        mMessageGroupTitle.setTitle("群聊");
        mMessageGroupTitle.setShowLeftImg(true);
        mMessageGroupTitle.setLeftImage(R.mipmap.back2x2x);
        mMessageGroupTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        groupList = new ArrayList<>();
        // The cast holds because groupList was created as an ArrayList on the line above.
        adapter = new MessageGroupAdapter(this,(ArrayList<GroupBean.GroupList>) groupList);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageGroupRv.setLayoutManager(layoutManager);
        mMessageGroupRv.setAdapter(adapter);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the adapter having stored the row's GroupList as the clicked view's
                // tag.
                GroupBean.GroupList groupItem = (GroupBean.GroupList) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("id",groupItem.getId());
                bundle.putString("name",groupItem.getGroup_name());
                // The chat screen receives the group id, the display name and the type "group" so
                // it opens as a group conversation.
                bundle.putString("type","group");
                ActivityUtils.launchActivity(MessageGroupActivity.this,MessageChatActivity.class,bundle);
            }
        });
    }

    private void getData(){
        UiUtils.showLoading(this);
        Map<String,String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/message/GroupchatList", new StringResultCallback() {
            @Override
            public void Error(Throwable errorMsg) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String str) {
                // The body is parsed twice: once as Result to read the status, then, on success,
                // as GroupBean to read data.list.
                result = GsonUtils.fromJson(str,Result.class);
                // An error value of 1 marks success for this API; any other value goes to case 0.
                if (result.getError()==1){
                    GroupBean bean = GsonUtils.fromJson(str,GroupBean.class);
                    groupList = bean.getData().getList();
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}

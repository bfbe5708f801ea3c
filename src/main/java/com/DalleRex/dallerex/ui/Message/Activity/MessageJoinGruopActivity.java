/*
 * Shows a group the user may join and, when the button is pressed, asks the server to add the
 * current user to it. init reads the group from the intent before calling initView, because the
 * view setup reads the group's name, member count and member list. The click handler posts a
 * signed request. Its callback parses a Result into a shared field and signals the main-thread
 * Handler with a code. The Handler closes the loading dialog and shows a toast; on success it
 * appends the group id to the stored group ids, saves them and opens the group chat.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.ui.Message.bean.NewGroupBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageJoinGruopActivity extends BaseActivity {

    @BindView(R.id.join_group_title)
    MyTitle mJoinGroupTitle;
    @BindView(R.id.join_group_avatar)
    GridView mJoinGroupAvatar;
    @BindView(R.id.join_group_name)
    TextView mJoinGroupName;
    @BindView(R.id.join_group_nums)
    TextView mJoinGroupNums;
    @BindView(R.id.join_group_users)
    GridView mJoinGroupUsers;
    @BindView(R.id.btn_join_group)
    Button mBtnJoinGroup;


    /**
     * Group handed in by the launching screen. initView, the join request and the success branch
     * of the handler all read it, so init must set it before any of them run.
     */
    NewGroupBean.NewGroupList group;
    /**
     * Last parsed server response. The request callback writes it just before signalling the
     * handler, so case 0 can read its error text; it is null when the body could not be parsed.
     */
    Result result;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_join_gruop;
    }

    // -1: request failed, 0: server returned an error, 1: joined the group
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog opened by the join click is closed before branching, so it goes
            // away whatever code arrives.
            UiUtils.dismissLoading();
            switch (msg.what){
                case -1:
                    Toast.makeText(MessageJoinGruopActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // Falls back to the generic network message when the response was not parsed
                    // or carries no error text.
                    if (result == null || TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(MessageJoinGruopActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MessageJoinGruopActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 1:
                    // Appends this group's id to the comma-separated list kept by MyInfoManager,
                    // e.g. stored "12,40" and group 57 become "12,40,57". saveToPrefs then writes
                    // the updated list out.
                    String groupIds = MyInfoManager.getInstance().getGroupIds() + "," + group.getId();
                    MyInfoManager.getInstance().setGroupIds(groupIds);
                    MyInfoManager.getInstance().saveToPrefs(MessageJoinGruopActivity.this);
                    Toast.makeText(MessageJoinGruopActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                    // The chat screen gets type "group" plus the group's id and name; this screen
                    // then finishes, so going back does not return to the join page.
                    Bundle bundle = new Bundle();
                    bundle.putString("type","group");
                    bundle.putString("id",group.getId());
                    bundle.putString("name",group.getGroup_name());
                    ActivityUtils.launchActivity(MessageJoinGruopActivity.this, MessageChatActivity.class, bundle);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void init() {
        super.init();


        // The caller must put the group in the intent as a Serializable under "bean"; initView
        // reads from it at once.
        group = (NewGroupBean.NewGroupList) getIntent().getSerializableExtra("bean");
        initView();

        mBtnJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler closes this dialog for each result code the callback can send.
                UiUtils.showLoading(MessageJoinGruopActivity.this);
                Map<String,String> map = new HashMap<>();
                map.put("user_id", MyInfoManager.getInstance().getAppUserId());
                map.put("groupchatid",group.getId());
                // The signed POST carries the current user id and the id of the group to join.
                HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/chat/HandleEnterGroupchat", new StringResultCallback() {
                    @Override
                    public void Error(Throwable ex) {
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String data) {
                        result = GsonUtils.fromJson(data,Result.class);
                        // Only error == 1 counts as success; any other value, or a body that
                        // parsed to null, leads to case 0.
                        if (result != null && result.getError() == 1){
                            handler.sendEmptyMessage(1);
                        }else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets up the back-arrow title, the name and member-count text, and two grids that both read
     * one list of member avatar URLs.
     */
    private void initView() {
        mJoinGroupTitle.setTitle("加入群聊");
        mJoinGroupTitle.setShowLeftImg(true);
        mJoinGroupTitle.setLeftImage(R.drawable.arrow_back_black_24dp);
        mJoinGroupTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        mJoinGroupName.setText(group.getGroup_name());
        // e.g. a total of 12 renders as 共12位成员, meaning 12 members in total.
        mJoinGroupNums.setText("共"+group.getTotal_users()+"位成员");

        final List<String> avatarUrls = new ArrayList<>();
        List<MessageBean.GroupUserList> users = group.getGroup_users_list();
        // With a null or empty member list neither grid gets an adapter, so both stay empty.
        if (users!=null && users.size()>0){
            for (MessageBean.GroupUserList user : users){
                avatarUrls.add(user.getHead_img_url());
            }

            mJoinGroupAvatar.setGravity(Gravity.CENTER);
            // Three columns here pairs with getView below, which sizes each cell to a third of the
            // grid width so the tiles come out square.
            mJoinGroupAvatar.setNumColumns(3);
            mJoinGroupAvatar.setVerticalSpacing(1);
            mJoinGroupAvatar.setHorizontalSpacing(1);
            mJoinGroupAvatar.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return avatarUrls.size();
                }

                @Override
                public Object getItem(int position) {
                    return avatarUrls.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView view = new ImageView(MessageJoinGruopActivity.this);
                    // The width is read each time a cell is built, e.g. a 300 px wide grid gives
                    // 100 x 100 px cells.
                    int w = mJoinGroupAvatar.getWidth()/3;
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(w,w);
                    view.setLayoutParams(params);
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    BitmapUtils.INSTANCE.ShowBitmap(view,avatarUrls.get(position));
                    return view;
                }
            });

            mJoinGroupUsers.setGravity(Gravity.CENTER);
            // The member strip uses seven columns, and its cells are one seventh of the grid
            // width, e.g. 700 px gives 100 px squares; it gets every URL in the list, not just
            // seven.
            mJoinGroupUsers.setNumColumns(7);
            mJoinGroupUsers.setVerticalSpacing(5);
            mJoinGroupUsers.setHorizontalSpacing(5);
            mJoinGroupUsers.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return avatarUrls.size();
                }

                @Override
                public Object getItem(int position) {
                    return avatarUrls.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView view = new ImageView(MessageJoinGruopActivity.this);
                    int w = mJoinGroupUsers.getWidth()/7;
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(w,w);
                    view.setLayoutParams(params);
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    BitmapUtils.INSTANCE.ShowBitmap(view,avatarUrls.get(position));
                    return view;
                }
            });

        }

    }

    /**
     * Returns true to the base class's isSlideBack query for this screen.
     */
    @Override
    protected boolean isSlideBack() {
        return true;
    }
}

/*
 * Shows the user's friend list with a letter index side bar, swipe-to-delete, and tap-to-chat.
 * init builds a UiHandler whose handler routes messages back to handleMessage, then initHead sets
 * the title, an empty adapter and the swipe menu, and getData requests the list. The network
 * callbacks store the parsed result and the list, then post codes: -1 for a request failure, 0 for
 * a server rejection, 1 for a loaded list and 2 for a deleted row whose position is in arg1.
 * handleMessage shows the empty view or calls initData to order the list, fill the index bar and
 * set up row clicks. onDestroy drops pending messages.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.MessageGroupAdapter2;
import com.DalleRex.dallerex.ui.Message.bean.FriendBean;
import com.DalleRex.dallerex.ui.Message.bean.MessageGroupBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFriendActivity extends BaseActivity implements UiHandler.MessageCallback {

    @BindView(R.id.message_group_title)
    MyTitle mMessageGroupTitle;
    @BindView(R.id.message_group_wave)
    WaveSideBar mMessageGroupWave;
    @BindView(R.id.message_group_rv)
    SwipeMenuListView mMessageGroupRv;
    @BindView(R.id.message_group_no)
    TextView mMessageGroupNo;

    /**
     * Starts as an empty list for the adapter, is replaced by the server list on load, and row
     * deletions remove from it by position.
     */
    List<MessageGroupBean> groups;
    MessageGroupAdapter2 adapter;
    private Handler handler;
    /**
     * Last parsed response, shared by both requests; handleMessage case 0 reads its error message.
     */
    private Result result;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_message_group;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        // The handler sends messages back to this activity's handleMessage, so every network
        // outcome is handled there.
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(this);
        handler = uiHandler.getHandler();
        initHead();
        getData();
    }

    private void getData() {
        UiUtils.showLoading(this);

        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());

        String url = "https://www.app.example/index.php?r=api/version2/message/friends";

        HttpUtils.postSigned(map, url, new StringResultCallback() {
            @Override
            public void Error(Throwable call) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                // error == 1 means success; the body is then parsed a second time as FriendBean to
                // get the list itself.
                if (result.getError() == 1) {
                    FriendBean bean = GsonUtils.fromJson(response, FriendBean.class);
                    groups = bean.getData().getList();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    private void initHead() {
        mMessageGroupTitle.setTitle("通讯录");
        mMessageGroupTitle.setShowLeftImg(true);
        mMessageGroupTitle.setLeftImage(R.mipmap.back_image);
        mMessageGroupTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // The adapter is attached before any data arrives so the list view has an adapter from the
        // start; real rows come in initData.
        groups = new ArrayList<>();
        adapter = new MessageGroupAdapter2(MessageFriendActivity.this, groups);
        mMessageGroupRv.setAdapter(adapter);

        // Each row gets one red delete action in its swipe menu; a tap on it calls deleteFriend
        // with the row position.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        MessageFriendActivity.this);
                openItem.setBackground(new ColorDrawable(Color.parseColor("#F63A4F")));
                // set item title
                openItem.setTitle("删除");
                openItem
                        .setTitleColor(Color.parseColor("#ffffff"));
                openItem.setTitleSize(14);
                openItem.setWidth(150);
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        mMessageGroupRv.setMenuCreator(creator);

        mMessageGroupRv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                                       @Override
                                                       public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                                                           deleteFriend(position);
                                                           return false;
                                                       }
                                                   }
        );
    }

    private void deleteFriend(final int position) {
        UiUtils.showLoading(this);
        // Each record names two users, and the other party is whichever of user_id and friend_id
        // is not the current user. With current user 7, a record (user_id 7, friend_id 9) and one
        // with the ids swapped both give fid 9.
        MessageGroupBean bean = groups.get(position);
        String touId = bean.getUser_id();
        if (touId.equals(MyInfoManager.getInstance().getUserId())) {
            touId = bean.getFriend_id();
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("fid", touId);
        String url = "https://www.app.example/index.php?r=api/version2/Live/Shouting";

        HttpUtils.postSigned(map, url, new StringResultCallback() {
            @Override
            public void Error(Throwable call) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {

                    // The position goes in arg1 so handleMessage can remove that exact row from
                    // groups once the server confirms.
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = position;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void initData() {
        // Reverses the server order in place before the adapter and the index letters are built
        // from it.
        Collections.reverse(groups);
        adapter.setData(groups);

        // Collects each sort letter once in first-seen order, so rows sorted A, A, B, C, C give
        // the index A, B, C.
        List<String> sections = new ArrayList<>();
        for (MessageGroupBean o : groups) {
            String s = o.getSortLetters();
            if (!sections.contains(s)) {
                sections.add(s);
            }
        }
        final String[] sections2 = sections.toArray(new String[0]);
        mMessageGroupWave.setIndexItems(sections2);
        mMessageGroupWave.setLazyRespond(true);
        mMessageGroupWave.setTextColor(getResources().getColor(R.color.black1));
        mMessageGroupWave.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The adapter finds the first row for the chosen letter; -1 means no row has it,
                // and the list then stays where it is.
                int position = adapter.getPositionForSection(index.charAt(0));
                if (position != -1) {
                    mMessageGroupRv.setSelection(position);
                }
            }
        });

        mMessageGroupRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageGroupBean o = (MessageGroupBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                // Friend chats are opened with an empty id and type "friend"; the chat target is
                // passed as touid instead.
                bundle.putString("id", "");
                bundle.putString("type", "friend");
                bundle.putString("name", o.getName());
                // Same rule as in deleteFriend: touid is whichever id in the record is not the
                // current user.
                if (o.getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                    bundle.putString("touid", o.getFriend_id());
                } else {
                    bundle.putString("touid", o.getUser_id());
                }

                ActivityUtils.launchActivity(MessageFriendActivity.this, MessageChatActivity.class, bundle);

            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        UiUtils.dismissLoading();
        switch (msg.what) {
            case -1:
                Toast.makeText(this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // An empty list shows the "none" text and hides the index bar; initData runs only
                // when there are rows.
                if (groups.size() > 0) {
                    mMessageGroupNo.setVisibility(View.GONE);
                    mMessageGroupWave.setVisibility(View.VISIBLE);
                    initData();
                } else {
                    mMessageGroupNo.setVisibility(View.VISIBLE);
                    mMessageGroupWave.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Removes by index, using the position the delete callback put in arg1.
                groups.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message so no network result reaches handleMessage after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}

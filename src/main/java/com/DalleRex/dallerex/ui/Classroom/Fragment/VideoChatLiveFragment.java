/*
 * Shows a room's live text chat and pages backwards through its history. onActivityCreated wires
 * the views to a UiHandler, reads the room id and calls loadChats. loadChats posts a signed
 * request with the user id, room id and an uptime cursor. Its callback stores the parsed response
 * in fields and sends code -1, 0 or 1 to handleMessage, which shows a toast or passes the reversed
 * batch to the adapter. Pulling down at the top moves the cursor to the last loaded uptime and
 * requests again. Pressing enter only checks and clears the input.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoChatBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoChatLiveBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.VideoChatAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.SoftKeyboardUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频文字直播页面
 */
public class VideoChatLiveFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UiHandler.MessageCallback {
    /**
     * Set from UiHandler before initViews runs, because the adapter is built with this handler.
     */
    private Handler handler;
    PullLoadMoreRecyclerView pullLoadView;
    EditText messageInput;
    ImageView sendButton;
    LinearLayout tipLayout;

    String roomId;
    /**
     * Last parsed response, written on the network callback and read in handleMessage. It is not
     * reset on failure, so the -1 toast depends on how the previous load ended.
     */
    Result result;
    VideoChatLiveBean.VideoChatLiveData liveData;
    List<VideoChatBean.VideoChat> chatList;
    VideoChatAdapter adapter;
    int adapterType = 2;
    /**
     * Paging cursor sent with each request. While it is still "0", handleMessage replaces the list
     * instead of prepending to it.
     */
    String uptime = "0";

    @Override
    public int setContextView() {
        return R.layout.fragment_videochatlive;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(getActivity());
        handler = uiHandler.getHandler();
        initViews();
        tipLayout.setVisibility(View.GONE);
        // Precondition: the fragment must carry arguments, or getArguments() returns null and this
        // line throws.
        roomId = getArguments().getString("room_id");
        loadChats();
    }

    private void loadChats() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("room_id", roomId);
        map.put("uptime", uptime);
        // The callbacks send -1 on a transport error, 0 when the response's error field is 1, and
        // 1 for any other error value.
        HttpUtils.postSigned(map, "https://www.host.example/index.php?r=api/version2/video/UpGetZhibo", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String str) {
                result = GsonUtils.fromJson(str, Result.class);
                // Here an error value of 1 marks success; other values go to case 1, which toasts
                // the server's message.
                if (result.getError() == 1) {
                    VideoChatLiveBean bean = GsonUtils.fromJson(str, VideoChatLiveBean.class);
                    // Kept in a field so onRefresh can take the next cursor from it.
                    liveData = bean.getData();
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void initViews() {
        tipLayout = (LinearLayout) getActivity().findViewById(R.id.tip_layout);
        messageInput = (EditText) getActivity().findViewById(R.id.message_input);
        sendButton = (ImageView) getActivity().findViewById(R.id.message_send);
        pullLoadView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.pullLoadView);
        pullLoadView.setLinearLayout();
        chatList = new ArrayList<>();
        adapter = new VideoChatAdapter(chatList, context, adapterType, handler);
        pullLoadView.setAdapter(adapter);
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list counts as top 0, so pull stays enabled. If the first child's top
                // is -12 px (partly scrolled off), pull is disabled; at 0 it is enabled again.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                pullLoadView.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });
        // Loading from the bottom is off, so onLoadMore never has work; older messages arrive only
        // through pull refresh.
        pullLoadView.setPushRefreshEnable(false);
        pullLoadView.setOnPullLoadMoreListener(this);
        //回车事件
        messageInput.setOnKeyListener(enterKeyListener);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收键盘
                SoftKeyboardUtils.hideKeyboard(getActivity(), messageInput);
            }
        });
    }

    //设置发送消息监听，小键盘中回车时触发此方法
    private View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN sends once per press, not again on key up. Returning true
            // consumes the key, so no newline is inserted.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                sendMessage();
                return true;
            }
            return false;
        }
    };
    private void sendMessage(){
        String textMessage = messageInput.getText().toString();
        // Empty input keeps the field as it is and shows a "please enter content" toast.
        if (TextUtils.isEmpty(textMessage)) {
            Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        messageInput.setText("");
    }

    @Override
    public void onRefresh() {
        // The older page needs liveData from an earlier successful load, because its uptime is the
        // cursor. Without it, the first page is loaded again.
        if (liveData != null) {
            uptime = liveData.getUptime();
        }
        loadChats();
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every code, so the pull spinner also stops after a failure.
        pullLoadView.setPullLoadMoreCompleted();
        switch (msg.what) {
            case -1:
                // An error value of 1 left over from an earlier success shows "no more data";
                // otherwise a network error toast is shown.
                if (result != null && result.getError() == 1) {
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                // Replaces the field with the server's list; the adapter gets it through
                // replaceChats or prependChats.
                chatList = liveData.getContent();
                // Reverses in place, so a batch A, B, C reaches the adapter as C, B, A.
                Collections.reverse(chatList);
                if (uptime.equals("0")) {
                    adapter.replaceChats(chatList);
                } else {
                    adapter.prependChats(chatList);
                }
                // Index size-2 of the fetched batch; with 10 items it scrolls to position 8.
                pullLoadView.getRecyclerView().scrollToPosition(chatList.size() - 2);
                break;
            case 1:
                Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Left empty because push loading is disabled in initViews.
     */
    @Override
    public void onLoadMore() {

    }
}

/*
 * Runs the chat side of a live video room: a message list, a question list in a popup, text and
 * photo sending, and a WebSocket that carries room traffic. HTTP callbacks and socket events don't
 * touch views directly; they post codes to the handler built in onActivityCreated, and
 * handleMessage turns each code into toasts, adapter updates or reconnect steps. A sent text first
 * goes to the server over HTTP, then the reply is echoed to the socket and shown locally through
 * addChatMessage, which also feeds question rows to the popup list. The socket is built in
 * connectSocket, closed with code 101010 in onStop and onDestroy, and restarted by a delayed
 * heartbeat message, by onStart or by a network-up event.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.OnNetConnect;
import com.DalleRex.dallerex.ui.Classroom.Bean.TextBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.TotalUsers;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoBarrageBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoChatBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoChatSendResBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.VideoChatAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.VideoLiveDiscussAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.chat.ChatEmotionFragment;
import com.DalleRex.dallerex.ui.chat.EmotionKeyboard;
import com.DalleRex.dallerex.ui.chat.FragmentTabAdapter;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.Find.Activity.KeyboardWatcher;
import com.DalleRex.dallerex.ui.recordvideo.PlayVideoEvent;
import com.DalleRex.dallerex.ui.websocketBean.InRoomBean;
import com.DalleRex.dallerex.ui.widget.CountdownLayoutView;
import com.DalleRex.dallerex.ui.widget.PeriscopeLayout;
import com.DalleRex.dallerex.ui.widget.RewardDialog;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.SoftKeyboardUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.File;
import java.net.URI;
import java.nio.channels.NotYetConnectedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UiHandler.MessageCallback {

    /**
     * Sent as the "type" field of each SaveText request and handed to the chat adapter; nothing in
     * this class changes it from 1.
     */
    int messageType = 1;
    LinearLayout inputBar;
    EditText messageEditText;
    ImageView attachButton;
    /**
     * Paging cursor for the chat list. "0" makes the next fetched page replace all rows; any other
     * value, taken from the last reply in onRefresh, makes handleMessage prepend the page instead.
     */
    String uptime = "0";
    // 是否在新消息到来时自动滚动到底部
    boolean autoScroll = true;
    ImageView likeButton;
    PeriscopeLayout heartLayout;
    PullLoadMoreRecyclerView chatListView;
    ImageView openEmotionButton;
    ImageView closeEmotionButton;
    RelativeLayout emotionPanel;
    NoScrollViewPager emotionViewPager;
    @BindView(R.id.mLiveCountdownLayout)
    LinearLayout mLiveCountdownLayout;
    @BindView(R.id.mVideoStartTime)
    TextView mVideoStartTime;
    @BindView(R.id.mDownTime)
    CountdownLayoutView mDownTime;
    private View schoolLayout;
    private ImageView schoolButton;
    private String schoolId = "";
    /**
     * Cursor for the question list: it starts at "0" and is overwritten with the time field of
     * each reply in loadBarrageMessages, so each load-more asks from the new position.
     */
    String lastMessageTime="0";
    LinearLayout questionBar;
    TextView questionToggle;
    ImageView photoButton;
    View questionPopupView;
    PopupWindow questionPopup;
    PullLoadMoreRecyclerView questionListView;
    VideoLiveDiscussAdapter questionAdapter;
    TextView questionCountText;
    private Handler handler;
    /**
     * Last chat page parsed in fetchNewMessages; written in the HTTP callback and read by
     * handleMessage case 0 and by onRefresh.
     */
    VideoChatBean.VideoChatData chatData;
    /**
     * Starts as the list given to the chat adapter, but handleMessage case 0 points it at each
     * fetched page, so after a fetch addChatMessage appends to that page's list.
     */
    List<VideoChatBean.VideoChat> messageList;
    VideoChatAdapter chatAdapter;
    private String schoolIdValue;

    /**
     * One client at a time: connectSocket returns early while this is non-null, and onStop and
     * onDestroy null it so the next connectSocket builds a fresh client.
     */
    WebSocketClient socketClient;
    /**
     * Server-assigned id taken from the socket's "in" frame; uploadPicture sends it as client_id,
     * so an upload before that frame arrives sends null.
     */
    String clientId;
    Result result;
    String roomId;
    String enterType;
    String userId;
    String userIdentity;
    String liveType;
    String beginTime;
    String endTime;
    /**
     * Text of the message being sent; sendInputText sets it from the input, and handleMessage case
     * 2 overwrites it with the text carried back with the server reply before sendMessageToSocket
     * reads it.
     */
    String draftText;
    InRoomBean inRoomBean;
    /**
     * Shared between the steps of a photo upload: takePhoto sets it before the camera opens,
     * onActivityResult sets it for a gallery pick, and uploadPicture clears it when the request
     * ends either way.
     */
    String imagePath;
    RewardDialog shareDialog;

    /**
     * Returns a new instance for each live room (kept in the static field);
     * onActivityCreated is the only place that reads its arguments.
     */
    public static VideoChatFragment newInstance(String roomId, String totalUsers, String enterType, String userId,
                                                String userIdentity, String type, String beginTime, String endTime,String schoolId) {

        // The keys written here are the ones onActivityCreated reads back; a school_id that is
        // empty or "0" hides the school controls there.
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        args.putString("total_users", totalUsers);
        args.putString("entertype", enterType);
        args.putString("user_id", userId);
        args.putString("user_identity", userIdentity);
        args.putString("type", type);
        args.putString("beginTime", beginTime);
        args.putString("endTime", endTime);
        args.putString("school_id", schoolId);
        instance = new VideoChatFragment();

        instance.setArguments(args);
        return instance;
    }

    private static VideoChatFragment instance;


    /**
     * Every posted code first stops the pull and load-more spinners of both lists, whatever the
     * code is, so a failed fetch doesn't leave a spinner running. The early return covers a
     * message handled while chatListView is still null.
     */
    @Override
    public void handleMessage(Message msg) {
        if (chatListView == null) {
            return;
        }
        chatListView.setPullLoadMoreCompleted();
        questionListView.setPullLoadMoreCompleted();
        switch (msg.what) {

            case -1:  //网络异常
                Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 999:
                showKeyboard(messageEditText);
                break;
            case 0:
                Collections.reverse(messageList = chatData.getList());   //颠倒order
                // The page is reversed in place before use. With uptime "0" (first load, or
                // onRefresh with no page yet) it replaces every row; otherwise it goes above the
                // rows already shown. The scroll target is the page size minus one: a page of 10
                // scrolls to position 9, the last row of that page.
                if (uptime.equals("0")) {
                    chatAdapter.replaceChats(messageList);
                } else {
                    chatAdapter.prependChats(messageList);
                }

                if (messageList.size() > 0) {
                    chatListView.getRecyclerView().scrollToPosition(messageList.size() - 1);
                    chatAdapter.notifyDataSetChanged();   //刷新
                }
                break;
            case 1:
                String errorMsg = (String) msg.obj;
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:
                // draftText is set here to the text SaveText sent, carried in the message data.
                // The server reply supplies the id and question fields. The
                // message is echoed to the socket first and then shown locally.
                VideoChatSendResBean videoChatSendResBean = (VideoChatSendResBean) msg.obj;
                draftText = msg.getData().getString("message");
                sendMessageToSocket(videoChatSendResBean);
                addChatMessage(MyInfoManager.getInstance().getName(), MyInfoManager.getInstance().getAvatar(),
                        draftText, "", "msg", userIdentity, videoChatSendResBean);
                break;
            case 22: //上传图片
                // arg1 holds the image id from the SaveImg reply; only the server path in obj is
                // shown, as a "pic" row with no question data.
                String arg1 = String.valueOf(msg.arg1);
                String imagePath = (String) msg.obj;
                addChatMessage(MyInfoManager.getInstance().getName(), MyInfoManager.getInstance().getAvatar(),
                        imagePath, "", "pic", userIdentity, null);// 显示图像使用
                break;
            case 3:
                // A page of questions from loadBarrageMessages goes after the rows already in the
                // popup; the count label changes only when the reply's count is non-empty and not
                // "0", so an empty page keeps the old label.
                VideoBarrageBean videoBarrageBean =(VideoBarrageBean) msg.obj;
                questionAdapter.appendItems(videoBarrageBean.getData().getList());//将新数据添加到adapter
                if (!TextUtils.isEmpty(videoBarrageBean.getData().getMsg_count())&&!"0".equals(videoBarrageBean.getData().getMsg_count())){
                    questionCountText.setText("问题("+videoBarrageBean.getData().getMsg_count()+")");
                }
                break;
            case 4:
                // A single question row built by addChatMessage goes to the top of the popup list.
                VideoBarrageBean.DataBean.ListBean data =(VideoBarrageBean.DataBean.ListBean) msg.obj;
                questionAdapter.prependItem(data);//将socket数据添加到adapter
                break;
            case 5:
                VideoBarrageBean videoBarrage =(VideoBarrageBean) msg.obj;
                break;
            case -100:    //心跳包
                // Heartbeat step. If a client exists and is closed, the only effect is clearing
                // reconnecting. Otherwise connectSocket runs, which builds a client only when
                // socketClient is null and returns at once for any existing client. Either way
                // scheduleHeartbeat posts the next step 10 seconds out.
                if (socketClient != null && socketClient.isClosed()) {
                    if (reconnecting) {
                        reconnecting = false;
                    }
                } else {
                    connectSocket();
                }
                scheduleHeartbeat();
                break;
            // Posted from onOpen while reconnecting is false; setting it back to true stops later
            // opens from posting again until a heartbeat clears it.
            case -101:
                reconnecting = true;
                break;
        }
    }

    /**
     * Fetches one page of up to 10 question rows from the lastMessageTime cursor. A reply whose
     * error field is 1 moves the cursor and posts the page as code 3; any other error value posts
     * code 1 with the server's message, and a transport failure posts -1. Runs once on start and
     * on each load-more of the popup list.
     */
    private void loadBarrageMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("room_id", roomId);
        params.put("time", lastMessageTime);
        params.put("limit", "10");
        params.put("user_type", "0");
        params.put("end_time", "0");
        params.put("question", "1");
        HttpUtils.postSigned(params, "https://www.classroom.example/index.php?r=api/version2/video/userMessage", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                Result result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    VideoBarrageBean resBean = GsonUtils.fromJson(response, VideoBarrageBean.class);
                    // The cursor moves before the page is posted, so the next call asks from the
                    // position this reply returned.
                    lastMessageTime = resBean.getData().getTime();
                    Message msg = new Message();
                    msg.what = 3;  //成功
                    msg.obj = resBean;
                    handler.sendMessage(msg);
                } else {
                    handler.obtainMessage(1, result.getErrorMsg()).sendToTarget();
                }
            }
        });
    }

    /**
     * Builds the question popup once; it must run after handler and roomId are set, since both go
     * into the adapter. The popup starts full size and showQuestionPopup sets its height each time
     * it is shown.
     */
    private void initQuestionPopup() {
        questionPopupView = LayoutInflater.from(context).inflate(R.layout.popup_live_question, null);

        questionPopup = new PopupWindow(questionPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        questionPopup.setBackgroundDrawable(new BitmapDrawable());
        //获取焦点
        //设置可以获取焦点
        questionPopup.setFocusable(true);
        //动画
        questionPopup.setAnimationStyle(R.style.AnimBottom);
        //窗口消失监听
        questionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity, undoing the 0.5 set by showQuestionPopup, however
                // the popup was closed.
                setWindowAlpha(1.0f);
            }
        });
        questionCountText=questionPopupView.findViewById(R.id.questionCountText);
        ImageView closeButton = questionPopupView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionPopup.dismiss();
            }
        });

        questionListView = questionPopupView.findViewById(R.id.questionListView);
        // The adapter starts empty; loadBarrageMessages appends pages through code 3 and
        // addChatMessage prepends single rows through code 4.
        questionAdapter = new VideoLiveDiscussAdapter(getActivity(),new ArrayList<VideoBarrageBean.DataBean.ListBean>(),
                roomId, null,
                null, null,handler);
        questionAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //v为获取的holder视图，需要获取的话可以通过这个view获取item的信息等
                VideoBarrageBean.DataBean.ListBean listBean=(VideoBarrageBean.DataBean.ListBean)v.getTag();
                // Tapping a question turns the next sent text into a reply: its id, text and
                // author go into the fields that saveTextMessage sends, and the keyboard is
                // requested through code 999 half a second later. resetQuestionState clears this
                // when the keyboard hides with the emotion panel closed.
                questionPopup.dismiss();
                questionId = listBean.getId();
                questionMessage=listBean.getMessage();
                questionUserName=listBean.getName();
                schoolIdValue="1";
                messageEditText.setHint("回复"+listBean.getName());
                handler.sendEmptyMessageDelayed(999,500);
            }
        });
        questionListView.setLinearLayout();
        questionListView.setAdapter(questionAdapter);
        // Pull-to-refresh is off for this list; only load-more, which asks for the next page from
        // the cursor, is active.
        questionListView.setPullRefreshEnable(false);
        questionListView.setRefreshing(false);
        questionListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadBarrageMessages();
            }

        });

    }

    /**
     * Only the down event of Enter sends, so one press sends once; returning true for it keeps
     * that event from reaching the text field.
     */
    private View.OnKeyListener enterKeyListener=new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendInputText();
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Reply and question state for the next text: questionFlag is "0" or "1" and flipped by
     * questionToggle, and questionId "0" means no reply target. All four are sent by
     * saveTextMessage and put back to these defaults by resetQuestionState.
     */
    private String questionFlag="0";
    private String questionId="0";   //父级留言id
    private String questionMessage="";
    private String questionUserName="";

    /**
     * Binds the emotion keyboard helper to the input and puts a single emotion page in the pager;
     * the pager's panel is shown and hidden by the open and close buttons wired in initViews.
     */
    private void initEmotionPanel(){
        EmotionKeyboard mEmotionKeyboard =  EmotionKeyboard.with(getActivity());
        mEmotionKeyboard.bindToEditText(messageEditText);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChatEmotionFragment());
        FragmentTabAdapter emotionAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        emotionViewPager.setAdapter(emotionAdapter);
    }

    /**
     * Looks up every view from the host activity's window, not from this fragment's own layout, so
     * that layout must carry these ids; then wires the buttons, the keyboard watcher and both
     * scroll listeners. handler must already be set, as it goes into the chat adapter.
     */
    private void initViews() {
        inputBar=getActivity().findViewById(R.id.inputBar);
        messageEditText=getActivity().findViewById(R.id.messageEditText);
        attachButton=getActivity().findViewById(R.id.detailsAttach);
        likeButton=getActivity().findViewById(R.id.detailsLike);
        heartLayout=getActivity().findViewById(R.id.heartLayout);
        chatListView=getActivity().findViewById(R.id.chatListView);
        openEmotionButton = getActivity().findViewById(R.id.openEmotionButton);
        closeEmotionButton = getActivity().findViewById(R.id.closeEmotionButton);
        emotionPanel = getActivity().findViewById(R.id.emotionPanel);
        emotionViewPager = getActivity().findViewById(R.id.emotionViewPager);
        questionBar=getActivity().findViewById(R.id.questionBar);
        questionToggle=getActivity().findViewById(R.id.questionToggle);
        photoButton=getActivity().findViewById(R.id.photoButton);

        schoolLayout=getActivity().findViewById(R.id.schoolLayout);
        schoolButton=getActivity().findViewById(R.id.schoolButton);

        // Opens the school page with the schoolId read from the arguments; the button is only made
        // visible when that id is non-empty and not "0".
        schoolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",schoolId);
                ActivityUtils.launchActivity(getActivity(), ZhiHuiSchoolActivity.class, bundle);
            }
        });

        // Flips questionFlag between "0" and "1" and swaps the background to match, so the next
        // saveTextMessage sends the shown state.
        questionToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(questionFlag)){
                    questionToggle.setBackgroundResource( R.drawable.check_video_live_comment_on);
                    questionFlag="1";
                }else{
                    questionToggle.setBackgroundResource(R.drawable.check_video_live_comment_off);
                    questionFlag="0";
                }
            }
        });

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoChooser();
            }
        });
        // Any touch on the chat list or the question bar hides the keyboard; returning false lets
        // the touch go on to scrolling or clicks.
        chatListView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
        questionBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
        questionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionPopup();
            }
        });

        // The keyboard is hidden before the panel shows; since the panel is visible by the time
        // the keyboard-hidden callback runs, that callback skips its reset and the reply state
        // survives.
        openEmotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                closeEmotionButton.setVisibility(View.VISIBLE);
                openEmotionButton.setVisibility(View.GONE);
                emotionPanel.setVisibility(View.VISIBLE);
                emotionViewPager.setCurrentItem(0);
            }
        });
        // Closing the panel brings the keyboard back for the same input field.
        closeEmotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmotionButton.setVisibility(View.VISIBLE);
                closeEmotionButton.setVisibility(View.GONE);
                emotionPanel.setVisibility(View.GONE);
                showKeyboard(messageEditText);
            }
        });

        KeyboardWatcher.attach(getActivity(), new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                LogUtils.e("键盘隐藏了");
                // Only with the emotion panel closed does hiding the keyboard end input mode: the
                // reply state is cleared and the photo, reward and like buttons return. The school
                // controls return only for a schoolId that is non-empty and not "0", the same test
                // as in onActivityCreated.
                if (emotionPanel.getVisibility()!=View.VISIBLE){
                    resetQuestionState();
                    openEmotionButton.setVisibility(View.GONE);
                    photoButton.setVisibility(View.VISIBLE);
                    attachButton.setVisibility(View.VISIBLE);
                    likeButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(schoolId)&&!"0".equals(schoolId)){
                        schoolLayout.setVisibility(View.VISIBLE);
                        schoolButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Keyboard up: the emotion button shows, the panel closes and the photo, reward,
                // like and school controls hide.
                openEmotionButton.setVisibility(View.VISIBLE);
                closeEmotionButton.setVisibility(View.GONE);
                emotionPanel.setVisibility(View.GONE);
                photoButton.setVisibility(View.GONE);
                attachButton.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(schoolId)&&!"0".equals(schoolId)){
                    schoolLayout.setVisibility(View.GONE);
                    schoolButton.setVisibility(View.GONE);
                }
            }
        });

        chatListView.setLinearLayout();
        messageList =new ArrayList<>();
        // The chat adapter gets messageList and the handler; handleMessage later swaps its rows
        // through replaceChats and prependChats.
        chatAdapter = new VideoChatAdapter(messageList, context,messageType,handler);
        chatListView.setAdapter(chatAdapter);
        chatListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling comes to rest, all rows are redrawn through
                // notifyDataSetChanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //SCROLL_STATE_IDLE 拖拽停止状态
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //SCROLL_STATE_DRAGGING 拖拽状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //SCROLL_STATE_SETTLING 手指离开屏幕
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //第一个itemview的top不小于0时才允许下拉刷新
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Worked case: if the first attached row's top is -12 px, pull refresh is off; at
                // 0 or with no rows it is on, so onRefresh can only start from the top of the
                // list.
                chatListView.setPullRefreshEnable(top < 0 ? false : true ) ;

            }
        });
        // Load-more at the bottom is off for the chat list; new rows come from the socket through
        // addChatMessage.
        chatListView.setPushRefreshEnable(false);
        chatListView.setOnPullLoadMoreListener(this);
        messageEditText.setOnKeyListener(enterKeyListener);
        attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                SoftKeyboardUtils.hideKeyboard(getActivity(), messageEditText);
                // A new reward dialog is built on every tap, for this room and the userId from the
                // arguments, after the keyboard is hidden.
                shareDialog = new RewardDialog(getActivity(),roomId,userId,"video");
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();
            }
        });
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heartLayout.showFloatingImage(likeButton, 280);
            }
        });

        // This second listener keeps autoScroll in step with where the reader stops: it records
        // the direction of the last scroll step and, when scrolling ends, decides whether new rows
        // should pull the list to the bottom.
        chatListView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) chatListView.getLayoutManager();

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount() - 1; // 位置是从0开始的
                    // Example with 20 rows: itemCount here is 19; stopping with row 19 visible
                    // after a downward step turns autoScroll on, stopping with a lower last row
                    // turns it off, and stopping at 19 after an upward step leaves it unchanged.
                    if (lastVisibleItemPosition == itemCount && scrollingDown == true) {
                        // 向下滚动到了底部, 自动滚动开关开启
                        autoScroll = true;
                    } else if (lastVisibleItemPosition != itemCount) {
                        // 停在底部以上的位置, 自动滚动开关关闭
                        autoScroll = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                scrollingDown = dy > 0; // dy > 0 表示向列表底部滚动
            }
        });
        initEmotionPanel();
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 进入直播间
     */
    private void joinRoom() {
        // Registers the user in the room over HTTP; called from onOpen once the socket is up. On
        // an error value of 1 it reads total_users from the reply's data and sends a hand-built
        // login frame: the name is escaped with JSONObject.quote, while room_id, entertype,
        // user_id and total_users are placed between quotes as they are. A failed parse is only
        // logged and no login goes out; a transport failure posts -1.
        Map<String, String> params = new HashMap<String, String>();
        params.put("room_id", roomId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("entertype", enterType);
        HttpUtils.postSigned(params, "https://www.classroom.example/index.php?r=api/version2/video/AddRoomUser", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError()==1){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        JSONObject dataObject=jsonObject.getJSONObject("data");
                        String totalUsers=dataObject.getString("total_users");
                        StringBuffer stringBuffer=new StringBuffer();
                        stringBuffer.append("{");
                        stringBuffer.append("\"type\"").append(":").append("\"login\"").append(",");
                        stringBuffer.append("\"client_name\"").append(":").append(JSONObject.quote(MyInfoManager.getInstance().getName())).append(",");
                        stringBuffer.append("\"room_id\"").append(":").append("\"").append(roomId).append("\"").append(",");
                        stringBuffer.append("\"entertype\"").append(":").append("\"").append(enterType).append("\"").append(",");
                        stringBuffer.append("\"user_id\"").append(":").append("\"").append(MyInfoManager.getInstance().getUserId()).append("\"").append(",");
                        stringBuffer.append("\"total_users\"").append(":").append("\"").append(totalUsers).append("\"");
                        stringBuffer.append("}");
                        // The client may have been nulled by onStop while the request ran; in that
                        // case the login frame is dropped.
                        if (socketClient!=null){
                            socketClient.send(stringBuffer.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Keeps at most one heartbeat pending: any queued -100 is removed before the next is posted 10
     * seconds out, so the extra posts from onClose and onNetConnect collapse into one loop once
     * the first of them runs.
     */
    private void scheduleHeartbeat() {
        handler.removeMessages(-100);
        handler.sendEmptyMessageDelayed(-100, 10 * 1000);  //10秒心跳
    }

    /**
     * Stores a text in the room over HTTP with the current reply state: question and is_question
     * both take questionFlag, and question_id, question_message and question_uname describe the
     * reply target ("0" and empty when none). On success the parsed reply goes to code 2 with
     * content in the message data, so the text shown is the one that was sent even if draftText
     * has changed since.
     */
    private void saveTextMessage(final String content) {
        Map<String, String> params = new HashMap();
        params.put("room_id", roomId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("message", content);
        params.put("type", messageType+"");
        params.put("user_identity", userIdentity);
        params.put("question", questionFlag);
        params.put("question_id", questionId);
        params.put("is_question", questionFlag);
        params.put("question_message", questionMessage);
        params.put("question_uname", questionUserName);
        LogUtils.e(params);
        HttpUtils.postSigned(params, "https://www.classroom.example/index.php?r=api/version2/video/SaveText", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                Result result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    VideoChatSendResBean videoChatSendResBean = GsonUtils.fromJson(response, VideoChatSendResBean.class);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = videoChatSendResBean;
                    msg.getData().putString("message", content);
                    handler.sendMessage(msg);
                } else {
                    handler.obtainMessage(1, result.getErrorMsg()).sendToTarget();
                }
            }
        });
    }

    /**
     * An empty field only shows a toast and makes no request; otherwise the field is cleared
     * before the request starts.
     */
    private void sendInputText(){
        draftText = messageEditText.getText().toString();
        if (TextUtils.isEmpty(draftText)) {
            Toast.makeText(context,"请输入内容",Toast.LENGTH_SHORT).show();
            return;
        }
        messageEditText.setText("");
        saveTextMessage(draftText);
    }

    /**
     * Builds the socket form of a stored message from draftText and the ids in the server reply,
     * with type "msg" and msg_type "2". Reply details and a one-entry question_info list are added
     * only when question_id is non-empty and not "0", the same test addChatMessage uses.
     */
    private void sendMessageToSocket(VideoChatSendResBean videoChatSendResBean) {
        TextBean textBean = new TextBean();
        textBean.setType("msg");
        textBean.setMsg_type("2");
        textBean.setRoom_id(roomId);
        textBean.setMessage(draftText);
        textBean.setId(videoChatSendResBean.getData().getId());
        textBean.setUser_id(MyInfoManager.getInstance().getUserId());
        textBean.setHead_img_url(MyInfoManager.getInstance().getAvatar());
        textBean.setUserIdentity(userIdentity);
        textBean.setClient_name(MyInfoManager.getInstance().getName());
        textBean.setQuestion(videoChatSendResBean.getData().getIs_question());
        textBean.setIs_question(videoChatSendResBean.getData().getIs_question());
        textBean.setQuestion_id(videoChatSendResBean.getData().getQuestion_id());
        if (!TextUtils.isEmpty(textBean.getQuestion_id())&&!"0".equals(textBean.getQuestion_id())){ //有加入回复信息
            textBean.setQuestion_message(videoChatSendResBean.getData().getQuestion_message());
            textBean.setQuestion_uname(videoChatSendResBean.getData().getQuestion_uname());
            List<TextBean.QuestionInfo> questionInfos=new ArrayList<>();
            TextBean.QuestionInfo questionInfo =new TextBean.QuestionInfo();
            questionInfo.setName(videoChatSendResBean.getData().getQuestion_uname());
            questionInfo.setMessage(videoChatSendResBean.getData().getQuestion_message());
            questionInfo.setQuestion("1");
            questionInfos.add(questionInfo);
            textBean .setQuestion_info(questionInfos);
        }
        LogUtils.e(GsonUtils.toJson(textBean));
        // The send may wait for a connect, so it runs off the main thread.
        final WebSocketClient client = socketClient;
        final String json = GsonUtils.toJson(textBean);
        // The field is read once into client, so a later change to socketClient, such as onStop
        // nulling it, doesn't change which client this send uses; with no client nothing is sent.
        if (client != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    client.send(json);
                }
            }).start();
        }
    }

    /**
     * Offers three actions by position: 0 camera, 1 gallery, 2 cancel, which matches no case and
     * does nothing. Each action checks its permission first; when it is missing, only the
     * permission request (10101 for storage, 10102 for camera) is made and nothing opens in this
     * call. Gallery picks return under request code 3 and photos under 2, both handled in
     * onActivityResult.
     */
    private void showPhotoChooser(){
        AlertView alertView = new AlertView(null, null, null, null, new String[]{ "拍照", "从相册选择", "取消" }, context, AlertView.Style.ActionSheet,new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 1:  //从相册选择
                        int readPermissionCheck = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10101);
                        }else{
                            Intent imageIntent = new Intent(Intent.ACTION_PICK, null);
                            imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            imageIntent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(imageIntent, 3);
                        }
                        break;
                    case 0:
                        int cameraPermissionCheck = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.CAMERA);
                        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 10102);
                        } else {
                            takePhoto();
                        }
                        break;
                }
            }
        });
        alertView.show();
    }

    /**
     * Sizes the popup to the chat list plus the input bar, pins it to the bottom-left of the chat
     * list's window and dims the activity to 0.5 until it is dismissed. Does nothing before
     * initQuestionPopup has built the popup.
     */
    private void showQuestionPopup() {
        if (questionPopup != null) {
            View rootView = getActivity().findViewById(R.id.chatListView);
            questionPopup.setHeight(chatListView.getHeight()+inputBar.getHeight());
            questionPopup.showAtLocation(rootView,
                    Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    /**
     * Creates an empty file named by the current millisecond time in a folder under the external
     * storage root, records its path in imagePath and asks the camera to write there;
     * onActivityResult then uploads from that path under request code 2. A failure creating the
     * file is only logged and the camera is still launched.
     */
    private void takePhoto(){
        File dir = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File t = new File(dir, System.currentTimeMillis() + ".jpg");
        imagePath = t.getAbsolutePath();
        try {
            if (t.exists()) {
                t.delete();
            }

            t.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = MediaUtils.getFileUri(context, t, i);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        this.startActivityForResult(i, 2);
    }

    /**
     * Puts back the no-reply defaults, the off background and the default hint; called when the
     * keyboard hides with the emotion panel closed.
     */
    private void resetQuestionState() {
        questionFlag="0";
        questionId="0";
        questionMessage="";
        questionUserName="";
        questionToggle.setBackgroundResource( R.drawable.check_video_live_comment_off);
        messageEditText.setHint("说点什么吧！");
    }

    /**
     * Loads a chat page from the uptime cursor. The parsed data is stored in chatData before code
     * 0 is posted, so handleMessage and a later onRefresh both read this page; error values other
     * than 1 post code 1 and transport failures post -1.
     */
    private void fetchNewMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("room_id", roomId);
        params.put("uptime", uptime);
        HttpUtils.postSigned(params, "https://www.classroom.example/index.php?r=api/version2/video/UpGetMessage", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                Result result = GsonUtils.fromJson(response, Result.class);
                if (result.getError()==1){
                    VideoChatBean videoChatBean= GsonUtils.fromJson(response, VideoChatBean.class);
                    chatData = videoChatBean.getData();
                    handler.sendEmptyMessage(0);
                }else{
                    handler.obtainMessage(1, result.getErrorMsg()).sendToTarget();
                }

            }
        });
    }

    /**
     * Hides the keyboard using the window token of the activity's decor view; before the decor
     * view exists peekDecorView returns null and nothing happens.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        View decorView = getActivity().getWindow().peekDecorView();
        if (decorView != null) {
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Starts true. onOpen posts -101 only while it is false, and -101 sets it true again; the
     * heartbeat clears it when it finds the client closed.
     */
    boolean reconnecting = true;

    /**
     * Called by the overridden send before each frame and returns false only when there is no
     * client. A never-connected client blocks in connectBlocking and a closing or closed one in
     * reconnectBlocking, and either returns true without checking the outcome; an exception is
     * swallowed and the loop checks the state again. An open client returns true at once.
     */
    public boolean ensureSocketConnected() {
        if (socketClient == null) {
            return false;
        }
        while (!socketClient.isOpen()) {
            try {
                if (socketClient.getReadyState().equals(WebSocket.READYSTATE.NOT_YET_CONNECTED)) { //还没连接上就去连接
                    socketClient.connectBlocking();
                    return true;
                } else if (socketClient.getReadyState().equals(WebSocket.READYSTATE.CLOSING) ||
                        socketClient.getReadyState().equals(WebSocket.READYSTATE.CLOSED)) {
                    //断开后重连
                    socketClient.reconnectBlocking();
                    return true;
                }
            } catch (Exception e) {
                // 忽略异常，继续检查连接状态
            }
        }
        return true;
    }

    /**
     * Builds the socket client only when none exists and starts it with connect, which doesn't
     * wait for the handshake. The anonymous client routes every send through
     * ensureSocketConnected, joins the room on open, dispatches incoming frames by their type
     * field, and on close either cancels the heartbeat (code 101010) or posts one 3 seconds later.
     */
    public void connectSocket() {
        if (socketClient != null) {
            return;
        }
        URI url = URI.create(MyApplication.backendUrl("wss://www.classroom.example/videowss"));
        socketClient = new WebSocketClient(url) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                LogUtils.e("SOCKET=====链接成功");
                if (!reconnecting) {
                    if (handler != null) {
                        handler.sendEmptyMessage(-101);
                    }
                }
                // The join frame carries room_id, type "join" and the app user id; joinRoom then
                // registers over HTTP and sends the login frame once that reply arrives.
                inRoomBean = new InRoomBean();
                inRoomBean.setRoom_id(roomId);
                inRoomBean.setType("join");
                inRoomBean.setUser_id(MyInfoManager.getInstance().getAppUserId());
                String inRoomBeanJson = GsonUtils.toJson(inRoomBean);
                try {
                    send(inRoomBeanJson);
                } catch (NotYetConnectedException e) {
                    e.printStackTrace();
                }
                joinRoom();
            }

            @Override
            public void send(String text) throws NotYetConnectedException {
                // CLOSING  CLOSED 调用reconnect
                // NOT_YET_CONNECTED 调用 connect
                if (ensureSocketConnected()) {
                    super.send(text);
                }
            }

            @Override
            public void onMessage(String message) {
                LogUtils.e(message);
                try {
                    JSONObject messageObject = new JSONObject(message);
                    // A frame without a string type field throws JSONException and is only logged;
                    // the same holds for a missing key in any case below.
                    String type = messageObject.getString("type");
                    switch (type) {
                        case "in":  // 保存 client_id
                            clientId = messageObject.getString("client_id");
                            break;
                        case "login":  // 有人进入房间的通知
                            String client_name = messageObject.getString("name");
                            // Join notices whose name equals this user's display name are skipped,
                            // so a user only sees others arrive; for others the user count is
                            // posted on EventBus and a "login" row with the server's add_time is
                            // added.
                            if (!client_name.equals(MyInfoManager.getInstance().getName())){
                                String content = messageObject.getString("add_time");
                                String identity = messageObject.getString("user_identity");
                                String total_users=messageObject.getString("total_users");
                                EventBus.getDefault().post(new TotalUsers(total_users));
                                addChatMessage(client_name, "", "", content, "login", identity, null);
                            }
                            break;
                        case "msg":
                        case "pic":
                        case "reward":
                            handleIncomingMessage(message);
                            break;
                        case "notify_live": //直播通知
                            String notify_type = messageObject.getString("notify_type");
                            String live_id = messageObject.getString("live_id");
                            // Live notices are passed on as a PlayVideoEvent with the notify type,
                            // the live id and 1000 as given; this class doesn't act on them
                            // itself.
                            EventBus.getDefault().post(new PlayVideoEvent(notify_type, live_id, 1000));
                            break;
                        case "ping":
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtils.e("SOCKET=====关闭连接");
                // 101010 is the code onStop and onDestroy pass to closeConnection, so a close
                // started there cancels pending heartbeats; any other close posts heartbeat code
                // -100 after 3 seconds.
                if (code==101010){
                    handler.removeMessages(-100);
                }else{
                    handler.sendEmptyMessageDelayed(-100, 3 * 1000);
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e("SOCKET=====连接错误");
            }

            @Override
            public void closeConnection(int code, String message) {
                super.closeConnection(code, message);
            }
        };
        socketClient.connect();
    }

    /**
     * Turns a socket msg, pic or reward frame into a chat row. msg and pic frames whose name
     * equals this user's display name are dropped, as the sender already added them locally in
     * handleMessage; reward frames are always added. Example: a "pic" from another name is added,
     * a "msg" from the same name is not.
     */
    public void handleIncomingMessage(String message) {
        TextBean textBean = GsonUtils.fromJson(message, TextBean.class);
        if (!(textBean.getType().equals("msg") || textBean.getType().equals("pic")) || !textBean.getName().equals(MyInfoManager.getInstance().getName())) {
            // A reply bean is built so addChatMessage can take its question path: question fields
            // and is_question "1" are set only for a question_id that is non-null and not "0". The
            // row's time is the local hour and minute, not a time from the frame.
            VideoChatSendResBean videoChatSendResBean = new VideoChatSendResBean();
            VideoChatSendResBean.DataBean dataBean = new VideoChatSendResBean.DataBean();
            if (textBean.getQuestion_id() != null && !textBean.getQuestion_id().equals("0")) {
                dataBean.setQuestion_id(textBean.getQuestion_id());
                dataBean.setQuestion_uname(textBean.getQuestion_uname());
                dataBean.setQuestion_message(textBean.getQuestion_message());
                dataBean.setIs_question("1");
            }
            dataBean.setId(textBean.getId());
            videoChatSendResBean.setData(dataBean);
            addChatMessage(textBean.getName(), textBean.getHead_img_url(), textBean.getMessage(),
                    TimeUtils.currentHourMinute(), textBean.getType(), textBean.getIdentity(), videoChatSendResBean);

        }
    }

    /**
     * Uploads the file at imagePath to the room as form field filename, with clientId from the
     * socket's "in" frame. On an error value of 1 the reply's id and path go to code 22, which
     * shows the picture as the user's own row; a JSON failure posts -1, another error value posts
     * code 1, and imagePath is cleared either way.
     */
    public void uploadPicture() {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("user_identity", userIdentity);
        params.put("room_id", roomId);
        params.put("groupid", roomId);
        params.put("touid", "");
        params.put("groupchatid", roomId);
        params.put("action", "im-socket/save-img");
        params.put("rurl", "");

        HttpUtils.uploadImage(params, imagePath, "https://www.classroom.example/index.php?r=api/version2/video/SaveImg", "filename", new StringResultCallback() {
            @Override
            public void Success(String response) {
                imagePath = "";
                LogUtils.e(response);
                Result result;
                try {
                    result = GsonUtils.fromJson(response, Result.class);
                } catch (RuntimeException exception) {
                    result = new Result();
                }

                if (result.getError()==1){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        JSONObject dataObject=jsonObject.getJSONObject("data");
                        String imageId=dataObject.getString("id");
                        // This local holds the server's path for display, not the file path in the
                        // field cleared above.
                        String imagePath=dataObject.getString("path");
                        Message msg = new Message();
                        msg.what = 22;
                        msg.arg1=Integer.valueOf(imageId);
                        msg.obj=imagePath;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(-1);
                    }
                }else{
                    handler.obtainMessage(1, result.getErrorMsg()).sendToTarget();
                }
            }

            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                imagePath = "";
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Sets the opacity of the whole activity window: 0.5 while the question popup shows and 1.0
     * after it closes.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }
    /**
     * 显示软键盘
     * @param editText
     */
    public void showKeyboard(EditText editText) {
        LogUtils.e("弹出键盘执行了");
        // Focus goes to the field first; SHOW_IMPLICIT asks for the keyboard without forcing it,
        // so the system may decline.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public int setContextView() {
        return R.layout.live_video_chat_fragment;
    }


    /**
     * Left empty, as load-more is turned off for the chat list in initViews.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Order matters: the handler is built before initViews because the chat adapter receives it,
     * and the arguments are read before connectSocket, both fetches and initQuestionPopup because
     * they use roomId. The question bar shows only for a non-empty userIdentity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(getActivity());
        handler = uiHandler.getHandler();
        // Registration is checked first, so a repeated onActivityCreated doesn't register the same
        // object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        inputBar.setVisibility(View.VISIBLE);
        roomId = getArguments().getString("room_id");
        String totalUsers = getArguments().getString("total_users");
        enterType = getArguments().getString("entertype");
        userId = getArguments().getString("user_id");
        userIdentity = getArguments().getString("user_identity");
        liveType=getArguments().getString("type");
        beginTime=getArguments().getString("beginTime");
        endTime=getArguments().getString("endTime");
        schoolId=getArguments().getString("school_id");

        connectSocket();
        fetchNewMessages();
        loadBarrageMessages();
        initQuestionPopup();

        LogUtils.e(userIdentity);
        if (!TextUtils.isEmpty(userIdentity)){
            questionBar.setVisibility(View.VISIBLE);
        }
        // liveType "2" shows the countdown: beginTime goes into the label as text and endTime is
        // parsed as a long, so it must hold only digits here; any other type hides the layout.
        // liveType must not be null at this point.
        if (liveType.equals("2")) {
            mLiveCountdownLayout.setVisibility(View.VISIBLE);
            mVideoStartTime.setText("本次直播于" + beginTime + "开始");
            mDownTime.setCountdown("",Long.parseLong(endTime));
            mDownTime.startTimer(0);
        } else {
            mLiveCountdownLayout.setVisibility(View.GONE);
        }

        LogUtils.e("===================="+schoolId);
        if (!TextUtils.isEmpty(schoolId)&&!"0".equals(schoolId)){
            schoolLayout.setVisibility(View.VISIBLE);
            schoolButton.setVisibility(View.VISIBLE);
        }else {
            schoolLayout.setVisibility(View.GONE);
            schoolButton.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores every result except RESULT_OK. For request 3 the picked uri becomes imagePath; for
     * request 2 imagePath already holds the camera file from takePhoto. Any other code with a
     * non-empty imagePath also uploads it, and clearing the field after each upload keeps an old
     * path from being sent again here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:  //从相册选择
                    try {
                        Uri uri = data.getData();
                        imagePath=BitmapUtils.INSTANCE.getPath(context,uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                uploadPicture();
            }
        }
    }


    /**
     * Closing with 101010 makes onClose cancel pending heartbeats instead of posting another; the
     * question adapter's voice helper is released only if the popup was built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (questionAdapter != null) questionAdapter.voiceHelper.release();
        if (socketClient != null) {
            socketClient.closeConnection(101010, "logout");
            socketClient = null;
        }
    }

    /**
     * When the network comes back, a heartbeat is posted after 3 seconds; it builds a new client
     * if socketClient is null at that time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnect(OnNetConnect onNetConnect) {
        if (onNetConnect.isConnect()) {  //网络已连接
            handler.sendEmptyMessageDelayed(-100, 3 * 1000);
        }
    }


    /**
     * Pull at the top of the chat list: with no page loaded uptime stays "0" and the fetch
     * replaces all rows; after a page it takes that page's uptime and the result is prepended.
     */
    @Override
    public void onRefresh() {
        if (chatData==null){
            uptime="0";
        }else {
            uptime = chatData.getUptime();
        }
        fetchNewMessages();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the client that onStop closed; before onActivityCreated there is no handler yet.
        if (handler != null) {
            connectSocket();
        }
    }

    /**
     * Closes with 101010 so onClose cancels the heartbeat, then nulls the field so the
     * connectSocket call in onStart builds a new client.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (socketClient != null) {
            socketClient.closeConnection(101010, "logout");
            socketClient.close();
            socketClient = null;
        }
    }

    /**
     * Adds one row to the chat list from any thread and, for a question, to the question popup
     * too. An empty addTime becomes the current hour and minute, and a "pic" row also stores
     * message as the picture. Question data comes only from videoChatSendResBean, and a
     * question_info entry is attached only when question_id is non-empty and not "0".
     */
    public void addChatMessage(final String name, final String avatar,
                               final String message, String addTime, String messageType, String identity, VideoChatSendResBean videoChatSendResBean) {
        if (TextUtils.isEmpty(addTime)) {
            addTime = TimeUtils.currentHourMinute();
        }
        final VideoChatBean.VideoChat chatMessage = new VideoChatBean.VideoChat();
        chatMessage.setName(name);
        chatMessage.setHead_img_url(avatar);
        chatMessage.setMessage(message);
        chatMessage.setAdd_time(addTime);
        chatMessage.setType(messageType);
        chatMessage.setIdentity(identity);
        if ("pic".equals(messageType)) {
            chatMessage.setPic(message);
        }
        if (videoChatSendResBean!=null){
            chatMessage.setQuestion(videoChatSendResBean.getData().getIs_question());
            chatMessage.setQuestion_id(videoChatSendResBean.getData().getQuestion_id());
            if (!TextUtils.isEmpty(chatMessage.getQuestion_id())&&!"0".equals(chatMessage.getQuestion_id())){
     //有加入回复信息
                List<VideoChatBean.QuestionInfo> questionInfos=new ArrayList<>();
                VideoChatBean.QuestionInfo questionInfo =new VideoChatBean.QuestionInfo();
                questionInfo.setName(videoChatSendResBean.getData().getQuestion_uname());
                questionInfo.setMessage(videoChatSendResBean.getData().getQuestion_message());
                questionInfo.setQuestion("1");
                questionInfos.add(questionInfo);
                chatMessage.setQuestion_info(questionInfos);
            }
        }
        // List and adapter changes run on the UI thread, because socket frames reach this method
        // from the client's own thread. The list jumps to the last row only when autoScroll is on
        // and there are more than 6 rows; with 6 or fewer it stays where it is.
        VideoChatFragment.this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageList.add(chatMessage);
                chatAdapter.addChat(chatMessage);
                if (autoScroll && chatAdapter.getItemCount()>6) {
                    // 自动滚动到底部
                    chatListView.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() -1);
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
        // question is only ever set from a non-null videoChatSendResBean, so the bean is present
        // whenever this branch reads its id. The row is posted as code 4 and lands at the top of
        // the question list.
        if (!TextUtils.isEmpty(chatMessage.getQuestion())&&!"0".equals(chatMessage.getQuestion())){
           //有留言，将其添加到弹幕中
            VideoBarrageBean.DataBean.ListBean listBean=new VideoBarrageBean.DataBean.ListBean();
            listBean.setMessage(message);
            listBean.setQuestion(chatMessage.getQuestion());
            listBean.setType(messageType);
            listBean.setHead_img_url(avatar);
            listBean.setId(videoChatSendResBean.getData().getId());
            Message msg = new Message();
            msg.what = 4;
            msg.obj = listBean;
            handler.sendMessage(msg);
        }
    }
}

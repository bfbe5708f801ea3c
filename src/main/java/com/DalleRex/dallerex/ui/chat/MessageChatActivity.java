/*
 * Runs a single chat screen, either a one-to-one conversation or a group (the "type" extra is
 * "group"). init reads the intent, builds the list and input panel, and asks the server for the
 * conversation ids. That reply goes through messageHandler as 10005, which binds the socket
 * session, loads a history page and marks messages read. Incoming socket frames arrive as
 * SocketResult events and go through handleSocketJson to addMessage. Outgoing messages arrive as
 * ChatMessage events, are appended, and are sent by dispatchSend; each network callback posts a
 * code back to handleMessage, the single place that updates the UI for them.
 */
package com.DalleRex.dallerex.ui.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.callback.TaskCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.AliyunPlayerSkinActivity;
import com.DalleRex.dallerex.ui.Find.Activity.ShowImageActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageGroupInfoActivity;
import com.DalleRex.dallerex.ui.Message.bean.GroupChatBean;
import com.DalleRex.dallerex.ui.Message.bean.ImExtraBean;
import com.DalleRex.dallerex.ui.Message.bean.SocketPicMessage;
import com.DalleRex.dallerex.ui.Message.bean.SocketResult;
import com.DalleRex.dallerex.ui.Message.bean.SocketTextMessage;
import com.DalleRex.dallerex.ui.Message.bean.SocketVideoMessage;
import com.DalleRex.dallerex.ui.Message.bean.SocketVoiceMessage;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.InputDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.ui.widget.UserInfoPopup;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.CacheUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.PermissionsActivity;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.ScreenShotWatcher;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话消息
 */
public class MessageChatActivity extends BaseActivity {

    /**
     * The fields bound below are injected from the act_chat1 layout, which setMyLayoutId returns,
     * so they are only usable after that binding has run.
     */
    @BindView(R.id.chat_title)
    MyTitle1 mChatTitle;
    @BindView(R.id.chat_bottom_layout)
    LinearLayout mChatBottomLayout;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.voice_text)
    TextView voiceText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.chat_list)
    EasyRecyclerView chatList;
    /**
     * Handler from the base activity. Every HTTP callback in this class posts a numbered message
     * here rather than touching views itself, and handleMessage dispatches on those numbers.
     */
    private Handler messageHandler;
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment emotionFragment;
    private ChatFunctionFragment functionFragment;
    private FragmentTabAdapter pagerAdapter;
    private ChatKeyboardHelper keyboardHelper;
    /**
     * Holds only the most recent page returned by getData. showHistory copies it into messages, so
     * it is replaced rather than grown on each refresh.
     */
    List<GroupChatBean.GroupChatList> groupChatList;
    /**
     * Kept in the same order as the items in chatAdapter. Item callbacks index this list by
     * adapter position, so every adapter add or insert below is paired with the same change here.
     */
    private List<ChatMessage> messages;
    private ChatMessageAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    private InputDialog inputDialog;
    /**
     * The voice bubble whose icon is currently animating. It is reset to its still icon before
     * another bubble starts, and again when playback completes.
     */
    private ImageView playingImage;
    /**
     * Shared by every request callback and overwritten by each parsed response. Code 10006 and
     * saveMessageBack read whatever response was parsed last.
     */
    Result result;
    /**
     * Socket client used only for the bind frame. It is first taken from ChatSocket.open() and
     * then replaced by the client carried in each SocketResult event.
     */
    org.java_websocket.client.WebSocketClient webSocket;
    String chatType;
    String groupId;//群聊或者房间的ID
    String toUserId = "";//聊天的另一方ID
    String uptime = "0";//做下拉加载用的，初始状态为0，加载新数据，更新它
    private String serviceGroupId = "";
    private String serviceUserIds;
    private String isServer = "1"; //1:是  0:否
    private String returnUrl = "";
    /**
     * Cached extra profile data for the other party. Once set, later avatar taps reuse it instead
     * of asking the server again.
     */
    ImExtraBean imExtra;
    private String chatName = "";
    //与课堂分享相关
    private boolean pendingClassShare = false;
    private String classId;
    private String className;
    private String classPrice;
    private String classImgPath;
    /**
     * Icon resources picked from the message direction in onVoiceClick. Both start at 0 until the
     * first voice tap sets them.
     */
    int playingIconRes = 0;
    int stoppedIconRes = 0;
    /**
     * Animation taken from the playing icon. It is started or stopped together with AudioPlayer so
     * the bubble shows motion only while audio plays.
     */
    AnimationDrawable playingAnimation = null;

    /**
     * Calls only the singleton getter of ScreenShotWatcher; nothing else happens when the activity
     * is constructed.
     */
    public MessageChatActivity() {
        ScreenShotWatcher.getInstance();
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.act_chat1;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Request code 123 is the one passed when the group-info screen is launched from the title's
     * right icon. A successful return carries the possibly renamed group title in the "title"
     * extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 123) {
            mChatTitle.setTitle(data.getStringExtra("title"));
        }
    }

    @Override
    public void init() {
        // Order matters here. EventBus is registered before any request, because the class-share
        // message built in handler case 10004 is posted back to this same activity. initViews runs
        // before requestChatInfo so that the adapter and list exist when the callbacks arrive.
        StatusBarUtils2.setFitsSystemWindows(this, true);
        ActivityUtils.addActivity("chat", this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        messageHandler = getMyHandler().getHandler();
        chatType = intent.getStringExtra("type");
        groupId = intent.getStringExtra("id");
        chatName = intent.getStringExtra("name");
        classId = intent.getStringExtra("classId");
        this.returnUrl = intent.getStringExtra("rurl");
        // A non-empty classId marks a pending class share. Its name, price and image are stored,
        // and the message is posted once after the first history load.
        if (!TextUtils.isEmpty(classId)) {
            pendingClassShare = true;
            className = intent.getStringExtra("className");
            classPrice = intent.getStringExtra("classPrice");
            classImgPath = intent.getStringExtra("classImgPath");
            intent.getStringExtra("msgType");
        }
        // Only non-group chats carry a peer id. In a group chat toUserId stays empty until the
        // server reply from requestChatInfo overwrites it.
        if (chatType != null && !chatType.equals("group")) {
            toUserId = intent.getStringExtra("touid");
        }
        initViews();
        requestChatInfo();
        initTitle(chatName);
        // The socket is opened here, but the bind frame is sent only after requestChatInfo has
        // supplied groupId and serviceGroupId, through handler case 10005.
        webSocket = ChatSocket.open();
        // If the platform cannot switch to dark status-bar text, the bar is tinted instead with
        // 0x55000000, a black with alpha 0x55 (85 of 255), so light icons stay readable.
        if (!StatusBarUtils2.setDarkStatusBarText(this, true)) {
            StatusBarUtils2.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * An empty or null title keeps whatever the layout or a later onActivityResult sets. The back
     * arrow always calls myFinish.
     */
    private void initTitle(String title) {
        if (!TextUtils.isEmpty(title))
            mChatTitle.setTitle(title);
        mChatTitle.setLeftImage(R.mipmap.back_arrow_black);
        mChatTitle.setShowLeftImg(true);
        mChatTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Only group chats get the right-hand "more" icon. It opens the group-info screen with
        // request code 123, whose result onActivityResult handles.
        if (chatType != null && chatType.equals("group")) {
            mChatTitle.setShowRightImg(true);
            mChatTitle.setRightImg(R.mipmap.group_more);
            mChatTitle.setRightImageOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", groupId);
                    ActivityUtils.launchActivityForResult(MessageChatActivity.this, MessageGroupInfoActivity.class, bundle, 123);
                }
            });

        }

    }


    /**
     * Builds two input pages, the emotion page at index 0 and the function page at index 1, in a
     * view pager that starts on the emotions. It also sets up the message list and its refresh
     * hook.
     */
    private void initViews() {
        groupChatList = new ArrayList<>();
        messages = new ArrayList<>();
        fragments = new ArrayList<>();
        emotionFragment = new ChatEmotionFragment();
        fragments.add(emotionFragment);
        functionFragment = new ChatFunctionFragment();
        fragments.add(functionFragment);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        EmotionClickManager.getInstance(this).attachToEditText(editText);
        chatAdapter = new ChatMessageAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        // Stable ids must be enabled before setAdapter. RecyclerView throws IllegalStateException
        // if this flag changes once the adapter has registered observers.
        chatAdapter.setHasStableIds(true);
        chatList.setAdapter(chatAdapter);
        // When scrolling stops, the adapter's pending handler work is dropped and the whole list
        // is rebound. When the user starts dragging, that work is dropped and the emotion panel
        // and soft keyboard are closed. This relies on keyboardHelper, which is assigned in
        // onResume.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        keyboardHelper.hideEmotionLayout(false);
                        keyboardHelper.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.setListener(itemListener);
        // Pull-to-refresh loads the next history page through getData, using the uptime cursor
        // left by the previous successful load.
        chatList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }


    /**
     * Asks the server for the conversation's ids. A null groupId or toUserId is sent as an empty
     * string.
     */
    private void requestChatInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("action", "message/im");
        map.put("app_id", "10");
        map.put("groupid", groupId == null ? "" : groupId);
        map.put("touid", toUserId == null ? "" : toUserId);
        LogUtils.e("========" + map.toString());
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                // An error value of 1 is the success case for this API everywhere in this class;
                // any other value takes the 10006 path, which shows the server's error message.
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    try {
                        // All five keys must be present in data; a missing one throws
                        // JSONException and falls back to 10006. On success the server values
                        // replace groupId and toUserId from the intent.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        groupId = jsonObject.getString("groupid");
                        serviceUserIds = jsonObject.getJSONObject("app").getString("server_userids");
                        serviceGroupId = jsonObject.getString("servicegroupid");
                        toUserId = jsonObject.getString("touid");
                        isServer = jsonObject.getString("is_server");
                        // Code 10005 continues setup on the main thread: the socket bind, the
                        // first history page, the read receipt and the report entry.
                        messageHandler.sendEmptyMessage(10005);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                        messageHandler.sendEmptyMessage(10006);
                    }
                } else {
                    messageHandler.sendEmptyMessage(10006);
                }
            }

            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                messageHandler.sendEmptyMessage(-1);
            }
        });
    }

    // 向服务端绑定当前会话，以接收对方的消息
    private void sendBindMessage() {
        // Announces this user, group and service group to the socket server. A disconnected socket
        // makes send throw, and that exception is caught and only printed, so no retry happens
        // here.
        if (webSocket != null) {
            String json = "{\"type\":\"bind\",\"name\":\"" + MyInfoManager.getInstance().getName() + "\",\"groupid\":\"" + groupId + "\",\"servicegroupid\":\"" + serviceGroupId + "\"}";
            try {
                webSocket.send(json);
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one page of history, at most 10 entries, starting at the uptime cursor. Code 10004
     * renders it through showHistory.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("name", MyInfoManager.getInstance().getName());
        map.put("head_img_url", MyInfoManager.getInstance().getAvatar());
        map.put("groupid", groupId);
        // The cursor is "0" on the first load. It advances only when a page is non-empty, so an
        // empty page leaves it unchanged and the next refresh asks again from the same point.
        map.put("uptime", uptime);
        map.put("servicegroupid", serviceGroupId);
        map.put("start", "0");
        map.put("limit", "10");
        map.put("action", "message/get-message");
        map.put("app_id", "10");
        map.put("is_server", isServer);
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getList", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    GroupChatBean groupChatBean = GsonUtils.fromJson(response, GroupChatBean.class);
                    groupChatList = groupChatBean.getData().getList();
                    if (groupChatList.size() > 0) {
                        uptime = groupChatBean.getData().getUptime();
                    }
                    messageHandler.sendEmptyMessage(10004);
                } else {
                    messageHandler.sendEmptyMessage(10006);
                }
            }

            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                messageHandler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Fetches the other party's extra profile data into imExtra. Only action 2 goes on to open the
     * popup through 10007; any other value just fills the cache. A failed response with error
     * other than 1 leaves no message posted.
     */
    private void requestImExtra(int action) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("is_server", isServer);
        map.put("groupid", groupId);
        map.put("touid", toUserId);
        map.put("servicegroupid", serviceGroupId);
        map.put("kefu_user_id", MyInfoManager.getInstance().getUserId());
        map.put("action", "message/im-extra");
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                imExtra = GsonUtils.fromJson(response, ImExtraBean.class);
                if (imExtra != null && imExtra.getError() == 1) {
                    if (action == 2)
                        messageHandler.sendEmptyMessage(10007);
                }
            }

            @Override
            public void Error(Throwable error) {
                messageHandler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Reports the data object of the last parsed response back to the server. It is called from
     * updateMessageStatus after a send succeeded, so result then holds that send's reply. A null
     * result skips the call.
     */
    private void saveMessageBack() {
        if (result != null) {
            Map<String, String> map = new HashMap<>();
            map.put("data", GsonUtils.toJson(result.getData()));
            map.put("app_id", "10");
            map.put("action", "im-socket/save-message-back");
            HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", new StringResultCallback() {
                @Override
                public void Success(String response) {
                    LogUtils.e(response);
                }

                @Override
                public void Error(Throwable error) {
                    LogUtils.e(error.getMessage());
                }
            });
        }
    }

    /**
     * Runs on the main thread for every code posted by the callbacks. The loading indicator and
     * the refresh spinner are cleared first, whatever the code, so every reply ends a
     * pull-to-refresh.
     */
    @Override
    public void handleMessage(final Message msg) {
        UiUtils.dismissLoading();
        if (chatList != null) {
            chatList.setRefreshing(false);
        }
        switch (msg.what) {
            case -1:
                //出现异常
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            // Upload progress: uploadVideo has already stored the new percentage on the message,
            // so a rebind is enough.
            case -10101://视频上传进度
                chatAdapter.notifyDataSetChanged();
                break;
            // Codes 10001, 10002 and 10003 all carry the affected ChatMessage in msg.obj and set
            // its status to 5, 3 or 4 respectively.
            case 10001:
                //发送成功
                updateMessageStatus(msg, 5);
                break;
            case 10002:
                updateMessageStatus(msg, 3);
                break;
            // An upload error first queues 10006, which shows result's error message if it has
            // one, and then marks the bubble as failed. Error callbacks do not reassign result, so
            // that text comes from the last parsed response.
            case 10003://上传出错
                messageHandler.sendEmptyMessage(10006);// 这个是显示错误消息的
                updateMessageStatus(msg, 4);
                break;
            // A pending class share is sent only after the first history page is shown, so it
            // lands below the history. The flag is cleared first, so later refreshes do not post
            // it again.
            case 10004://获取初始数据
                showHistory();
                if (pendingClassShare) {
                    pendingClassShare = false;
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setClassId(classId);
                    chatMessage.setClassName(className);
                    chatMessage.setClassPrice(classPrice);
                    chatMessage.setClassImgPath(classImgPath);
                    chatMessage.setStatus(5);
                    chatMessage.setMsgType("6");
                    chatMessage.setUserId(MyInfoManager.getInstance().getUserId());
                    chatMessage.setHeadImgUrl(MyInfoManager.getInstance().getAvatar());
                    // Posted rather than added directly, so it passes through MessageEventBus on
                    // the same path as messages typed by the user. Type "6" has no branch in
                    // dispatchSend, so it is shown without any request.
                    EventBus.getDefault().post(chatMessage);
                }
                break;
            case 10005:
                //绑定connect信息，为接收另一端的消息做准备工作
                sendBindMessage();
                getData();
                markMessagesRead();
                // isServer "0" means the current user is not the service side. Only that side gets
                // the report action. The right text label is set only outside groups, but the
                // click handler is attached in both cases.
                if ("0".equals(isServer)) {//非客服端，显示举报入口
                    if (!"group".equals(chatType)) {
                        mChatTitle.setRightText("举报");
                    }
                    mChatTitle.setRightTvOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog = new InputDialog(MessageChatActivity.this, R.style.YIMEI_Dialog, new InputDialog.InputListener() {
                                @Override
                                public void onSubmit(Dialog dialog, String string) {
                                    submitComplaint(string);
                                }
                            }, "请输入举报内容");
                            inputDialog.show();
                        }
                    });
                }
                break;
            // Shows nothing when result is null or has an empty error message.
            case 10006://显示错误信息
                if (result != null)
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                break;
            // Reached only from requestImExtra(2) after a successful response, so imExtra is
            // non-null here.
            case 10007:
                UserInfoPopup.show(this, imExtra, R.id.chat_list);
                break;
            default:
                break;
        }
    }

    /**
     * Handles messages received from the socket. They always get direction 1, the side used for
     * other people, and status 5. The new item goes to both messages and the adapter, the list
     * scrolls to it, and the server is told everything is read, which sends one read request per
     * incoming message.
     */
    private void addMessage(ChatMessage message) {
        message.setDirection(1);
        message.setStatus(5);
        // 收到新消息时，把已有消息都标为已读
        for (int position = 0; position < messages.size(); position++) {
            messages.get(position).setIsRead("1");
        }
        messages.add(message);
        chatAdapter.add(message);
        chatAdapter.notifyDataSetChanged();
        chatList.scrollToPosition(chatAdapter.getCount() - 1);
        markMessagesRead();

    }

    /**
     * Shared by all list items. Every callback indexes messages with the adapter position, so it
     * depends on messages and the adapter holding the same order.
     */
    private ChatMessageAdapter.ItemEventListener itemListener = new ChatMessageAdapter.ItemEventListener() {
        @Override
        public void onContentClick(View v, int position) {//图片 视频 点击
            final ChatMessage item = messages.get(position);
            // Type "3" opens the image viewer with a one-image list starting at index 0. Every
            // other type is treated as video.
            if (item.getMsgType().equals("3")) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                ArrayList<String> strings = new ArrayList<>();
                strings.add(item.getImageUrl());
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putStringArrayList("images", strings);
                ActivityUtils.launchActivity(MessageChatActivity.this, ShowImageActivity.class, bundle);
            } else {
                // Voice and background music are stopped before the video player opens, so two
                // sources never play at once.
                if (AudioPlayer.isPlaying()) {
                    AudioPlayer.stop();
                }
                if (MusicPlayer.getInstance().isPlaying()) {
                    MusicPlayer.getInstance().pause();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("videoUrl", item.getVideoUrl());
                bundle.putString("type", "small");
                bundle.putString("cover", item.getCoverUrl());
                ActivityUtils.launchActivity(MessageChatActivity.this, AliyunPlayerSkinActivity.class, bundle);
            }
        }

        @Override
        public void onContentLongClick(View v, int position) {
        }

        // Toggles voice playback for the tapped bubble. Before anything else it puts the previously
        // playing bubble back to its still icon and pauses background music.
        @Override
        public void onVoiceClick(ImageView image, int position) {
            // 如果正在播放，先恢复上一条语音的图标
            if (playingImage != null) {
                playingImage.setImageResource(stoppedIconRes);
                playingImage = null;
            }
            if (MusicPlayer.getInstance().isPlaying()) {
                MusicPlayer.getInstance().pause();
            }
            // Direction 1, the other side, uses the "from" icons and direction 2, your own
            // messages, uses the "to" icons. Any other value keeps the icons chosen by the
            // previous tap.
            int direction = messages.get(position).getDirection();
            switch (direction) {
                case 1:
                    playingIconRes = R.drawable.chat_from_voice_playing;
                    stoppedIconRes = R.mipmap.voice_from_playing_f3;
                    break;
                case 2:
                    playingIconRes = R.drawable.chat_to_voice_playing;
                    stoppedIconRes = R.mipmap.voice_to_icon_f3;
                    break;
            }
            playingImage = image;
            playingImage.setImageResource(playingIconRes);
            // Works only if the playing resource is an animation list, because the drawable is
            // cast to AnimationDrawable. Tapping any bubble while audio is playing stops playback
            // instead of starting the tapped clip.
            playingAnimation = (AnimationDrawable) image.getDrawable();
            // 开始或者结束自定义动画
            if (AudioPlayer.isPlaying()) {
                playingAnimation.stop();
                AudioPlayer.stop();
            } else {
                // 开始播放动画
                playingAnimation.start();
                AudioPlayer.play(messages.get(position).getVoicePath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // 播放完毕，换回静止图标
                        playingImage.setImageResource(stoppedIconRes);
                    }
                });
            }
        }

        @Override
        public void onStatusClick(View view, final int position) {
            // Shows an action sheet with "save locally" at index 0 and "cancel" at index 1. Only
            // index 0 does anything, saving the image URL of the tapped message.
            AlertView alertView = new AlertView(null, null, null, null, new String[]{"保存到本地", "取消"}, MessageChatActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int index) {
                    switch (index) {
                        case 0:
                            // Saving requires every permission in PermissionsActivity.PERMISSIONS.
                            // If any is missing, storage read and write are requested with code 7
                            // instead. onRequestPermissionsResult only calls super, so the user
                            // has to tap save again after granting.
                            boolean hasPermission = true;
                            for (String permission : PermissionsActivity.PERMISSIONS) {
                                if (ContextCompat.checkSelfPermission(MessageChatActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                                    hasPermission = false;
                                    break;
                                }
                            }
                            if (hasPermission) {
                                LogUtils.e(messages.get(position).getImageUrl());
                                MediaUtils.saveImageFromUrl(MessageChatActivity.this, messages.get(position).getImageUrl());
                            } else {
                                ActivityCompat.requestPermissions(MessageChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
                            }
                            break;
                    }
                }
            });
            alertView.setCancelable(true);
            alertView.show();
        }

        // Opens profile information. The service side tapping the other party's avatar gets the
        // extra-info popup; it is fetched first if not cached, and 10007 then shows it. Any other
        // tap opens that sender's home page.
        @Override
        public void onAvatarClick(int position) {
            if (messages.get(position).getUserId().equals(toUserId) && "1".equals(isServer)) {
                if (imExtra == null) {
                    requestImExtra(2);
                } else {
                    UserInfoPopup.show(MessageChatActivity.this, imExtra, R.id.chat_list);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", messages.get(position).getUserId());
                ActivityUtils.launchActivity(MessageChatActivity.this, UserHomeActivity.class, bundle);
            }
        }
    };

    /**
     * Tells the server that this conversation has been read. The reply is only logged and errors
     * are ignored. It is called after setup, after each incoming message and on destroy.
     */
    private void markMessagesRead() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("groupid", groupId);
        map.put("action", "message/msg-read");
        map.put("servicegroupid", serviceGroupId);
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", new StringResultCallback() {

            @Override
            public void Success(String response) {
                LogUtils.e(response);
            }

            @Override
            public void Error(Throwable error) {

            }
        });
    }

    /**
     * Turns the latest history page into ChatMessage items and puts them in front of everything
     * already shown, in both messages and the adapter.
     */
    private void showHistory() {
        List<ChatMessage> chatAdded = new ArrayList<>();
        for (GroupChatBean.GroupChatList chatList : groupChatList) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setUserId(chatList.getUser_id());
            chatMessage.setMsgType(chatList.getMsgtype());
            chatMessage.setText(chatList.getMessage());
            chatMessage.setAddTime(chatList.getAdd_time());
            chatMessage.setTimes(chatList.getTimes());
            chatMessage.setMessage(chatList.getMessage());
            // An empty duration is skipped, because Long.parseLong would throw on it.
            if (!TextUtils.isEmpty(chatList.getLong_time())) {
                chatMessage.setLongTime(Long.parseLong(chatList.getLong_time()));
            }
            chatMessage.setHeadImgUrl(chatList.getHead_img_url());
            chatMessage.setCoverUrl(chatList.getVideo_path());
            // The raw message field is copied into the text, video URL and image URL alike. The
            // adapter decides by msgType which of them to use.
            chatMessage.setVideoUrl(chatList.getMessage());//视频URL
            chatMessage.setImageUrl(chatList.getMessage());//图片URL
            chatMessage.setIsSys(chatList.getIssys());
            chatMessage.setSourcePath(chatList.getSource_path());
            chatMessage.setReadStatus(chatList.getRead_status());
            chatMessage.setIsRead(chatList.getIs_read());
            chatMessage.setIsService(chatList.getIs_service());
            // A message whose sender id equals the current user id goes on the right side
            // (direction 2); all others go on the left (1).
            if (chatList.getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                chatMessage.setDirection(2);
            } else {
                chatMessage.setDirection(1);
            }
            chatMessage.setWidth(chatList.getWidth());
            chatMessage.setHeight(chatList.getHeight());
            chatAdded.add(chatMessage);
        }
        // The page is reversed before insertion, so the server's last entry becomes the top row.
        // With 10 loaded items, positions 0 to 9 are new and the earlier messages start at 10.
        Collections.reverse(chatAdded);
        messages.addAll(0, chatAdded);
        chatAdapter.insert(chatAdded, 0);
        chatAdapter.setAvatarUrl(isServer);
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the last newly loaded item, which sits just above the messages that were
        // already shown. For a first load of 10 items that is position 9, the newest.
        chatList.scrollToPosition(chatAdded.size() - 1);

    }

    /**
     * The confirmation appears only once the request succeeded.
     */
    private void submitComplaint(String string) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("content", string);
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/user/complain", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                // Success runs off the main thread, where the dialog cannot be built.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showComplaintSuccess();
                    }
                });
            }

            @Override
            public void Error(Throwable error) {
                // A failed report is only logged; the user sees no dialog or toast.
                LogUtils.e(String.valueOf(error));
            }

        });
    }

    /**
     * The dialog's click listener does nothing, so it only closes the dialog.
     */
    private void showComplaintSuccess() {
        ConfirmDialog confirmDialog = new ConfirmDialog(MessageChatActivity.this, R.style.YIMEI_Dialog, "提交已成功，预计5个工作日内审核，请耐心等待！", "", new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.show();
    }

    /**
     * Parses one socket frame. Type "msg" and "chatmsg" carry chat content; "handlechat" carries
     * group notices. Other types are ignored, and a malformed frame ends in the JSONException
     * catch.
     */
    private void handleSocketJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            // Chat frames are handled by msgtype: "1" voice, "2" text, "3" image, "4" and "5"
            // video. Each branch drops frames sent by the current user and frames for another
            // group, so your own messages are not added twice.
            if (type.equals("msg") || type.equals("chatmsg")) {
                // SOCKET收到消息
                String msgType = jsonObject.getString("msgtype");
                switch (msgType) {
                    case "1":
                        SocketVoiceMessage socketVoiceMessage = GsonUtils.fromJson(json, SocketVoiceMessage.class);
                        if (!socketVoiceMessage.getUser_id().equals(MyInfoManager.getInstance().getUserId())
                                && socketVoiceMessage.getGroupid().equals(groupId)) {
                            ChatMessage chatMessage = new ChatMessage();
                            String longTimeStr = socketVoiceMessage.getLong_time();
                            if (!TextUtils.isEmpty(longTimeStr)) {
                                long longTime = Long.parseLong(longTimeStr);
                                chatMessage.setLongTime(longTime);
                            }
                            chatMessage.setMessage(socketVoiceMessage.getMessage());
                            chatMessage.setUserId(socketVoiceMessage.getUser_id());
                            chatMessage.setMsgType(socketVoiceMessage.getMsgtype());
                            chatMessage.setAddTime(socketVoiceMessage.getAdd_time());
                            chatMessage.setHeadImgUrl(socketVoiceMessage.getHead_img_url());
                            addMessage(chatMessage);
                        }
                        break;
                    case "2":
                        SocketTextMessage socketTextMessage = GsonUtils.fromJson(json, SocketTextMessage.class);
                        if (!socketTextMessage.getUser_id().equals(MyInfoManager.getInstance().getUserId())
                                && socketTextMessage.getGroupid().equals(groupId)) {
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setUserId(socketTextMessage.getUser_id());
                            chatMessage.setText(socketTextMessage.getMessage());
                            chatMessage.setMsgType(socketTextMessage.getMsgtype());
                            chatMessage.setAddTime(socketTextMessage.getAdd_time());
                            chatMessage.setHeadImgUrl(socketTextMessage.getHead_img_url());
                            addMessage(chatMessage);
                        }
                        break;
                    case "3":
                        SocketPicMessage socketPicMessage = GsonUtils.fromJson(json, SocketPicMessage.class);
                        if (!socketPicMessage.getUser_id().equals(MyInfoManager.getInstance().getUserId())
                                && socketPicMessage.getGroupid().equals(groupId)) {
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setUserId(socketPicMessage.getUser_id());
                            // The socket frame carries a path, so the image URL is built by
                            // prefixing the upload host. Width and height are kept for the
                            // bubble's size.
                            chatMessage.setImageUrl("https://uploads.chatapp.example/" + socketPicMessage.getMessage());
                            chatMessage.setMsgType(socketPicMessage.getMsgtype());
                            chatMessage.setAddTime(socketPicMessage.getAdd_time());
                            chatMessage.setHeadImgUrl(socketPicMessage.getHead_img_url());
                            chatMessage.setWidth(socketPicMessage.getWidth());
                            chatMessage.setHeight(socketPicMessage.getHeight());
                            addMessage(chatMessage);
                        }
                        break;
                    // Both video types share one branch. The video and its cover each get the
                    // upload host prefix.
                    case "4":
                    case "5":
                        SocketVideoMessage socketVideoMessage = GsonUtils.fromJson(json, SocketVideoMessage.class);
                        if (!socketVideoMessage.getUser_id().equals(MyInfoManager.getInstance().getUserId())
                                && socketVideoMessage.getGroupid().equals(groupId)) {
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setUserId(socketVideoMessage.getUser_id());
                            chatMessage.setVideoUrl("https://uploads.chatapp.example/" + socketVideoMessage.getMessage());//视频URL
                            chatMessage.setCoverUrl("https://uploads.chatapp.example/" + socketVideoMessage.getVideo_path());
                            chatMessage.setMsgType(socketVideoMessage.getMsgtype());
                            chatMessage.setAddTime(socketVideoMessage.getAdd_time());
                            chatMessage.setHeadImgUrl(socketVideoMessage.getHead_img_url());
                            chatMessage.setWidth(socketVideoMessage.getWidth());
                            chatMessage.setHeight(socketVideoMessage.getHeight());
                            addMessage(chatMessage);
                        }
                        break;
                }
            } else if (type.equals("handlechat")) {
                // A notice for this group is shown as a system text bubble. A notice for another
                // group is used only to detect an invitation of the current user.
                String gid = jsonObject.getString("groupid");
                String method = jsonObject.getString("message");
                if (gid.equals(groupId)) {//群聊系统消息
                    // Extracts the removed user's name from between the marker before it and the
                    // one after it. For example, "A 把 NAME 移出" yields "NAME". If that name is the
                    // current user, the screen finishes, but the notice is still added before the
                    // finish takes effect.
                    if (method.contains("移出")) {
                        String deleteUser = method.substring(method.indexOf("把 ") + 2, method.indexOf(" 移"));
                        LogUtils.e(deleteUser);
                        if (deleteUser.equals(MyInfoManager.getInstance().getName())) {
                            myFinish();
                        }
                    }
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setText(method);
                    chatMessage.setHeadImgUrl("");
                    chatMessage.setMsgType("2");
                    chatMessage.setIsSys("1");
                    addMessage(chatMessage);
                } else {//其他群消息
                    if (method.contains("邀请")) {//加入新群聊
                        // Same extraction for invites. The opening marker is three characters
                        // including its space, hence +3. For example, "A 邀请 NAME 加入" yields
                        // "NAME".
                        String addUser = method.substring(method.indexOf("邀请 ") + 3, method.indexOf(" 加"));
                        LogUtils.e(addUser);
                        // Being invited opens a new chat screen for that group with an empty name,
                        // so its title comes from elsewhere.
                        if (addUser.equals(MyInfoManager.getInstance().getName())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", gid);
                            bundle.putString("type", "group");
                            bundle.putString("name", "");
                            ActivityUtils.launchActivity(this, MessageChatActivity.class, bundle);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives messages to send, on the main thread, including the class share that handler case
     * 10004 posts. It fills in the sender fields, checks video size, appends the message and hands
     * its index to dispatchSend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ChatMessage message) {
        message.setHeadImgUrl(MyInfoManager.getInstance().getAvatar());
        // Direction 2 puts the bubble on the user's own side. The time shown is the local hour and
        // minute, not a server time.
        message.setDirection(2);
        message.setAddTime(TimeUtils.currentHourMinute());
        message.setReadStatus("未读");
        LogUtils.e("MessageEventBus==发送SOCKET消息===========" + message.toString());
        if (message.getMsgType().equals("5") || message.getMsgType().equals("4")) {
            String filePath = message.getVideoUrl();
            File file = new File(filePath);
            try {
                double fileSize = CacheUtils.fileSizeKb(file);
                // The limit is in kilobytes: 204800 KB = 200 × 1024 KB, the 200 MB in the toast.
                // If the size cannot be read, the message is dropped silently; in both cases
                // nothing is added to the list.
                if (fileSize > 204800) {
                    Toast.makeText(this, "发送的视频不能大于200M", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The message is shown before any network call. Its status is then changed by handler
        // codes 10001 or 10003 when the send finishes.
        messages.add(message);
        chatAdapter.add(message);
        chatList.scrollToPosition(chatAdapter.getCount() - 1);

        dispatchSend(message, messages.size() - 1);
    }


    /**
     * 发送消息
     */
    private void dispatchSend(final ChatMessage message, int positon) {
        // Type "1" uploads a voice file, "2" posts text, "3" uploads an image, and "4" and "5"
        // upload video. Any other type falls through with no request.
        switch (message.getMsgType()) {
            case "1":
                uploadVoice(message);
                break;
            case "2":
                sendText(message);
                break;
            case "3":
                uploadImage(message);
                break;
            case "4":
            case "5":
                uploadVideo(message, positon);
                break;
        }
    }


    /**
     * 视频上传
     */
    private void uploadVideo(final ChatMessage chatMessage, final int position) {
        // The group id is sent under three keys, room_id, groupid and groupchatid. Width and
        // height come from the message so the receiver can size the bubble.
        Map<String, String> map = new HashMap<>();
        map.put("touid", toUserId);
        map.put("room_id", groupId);
        map.put("groupid", groupId);
        map.put("groupchatid", groupId);
        map.put("width", chatMessage.getWidth());
        map.put("height", chatMessage.getHeight());
        map.put("action", "im-socket/save-video");
        map.put("servicegroupid", serviceGroupId);
        map.put("user_identity", "");
        map.put("rurl", returnUrl != null ? returnUrl : "");
        HttpUtils.uploadWithProgress(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", chatMessage.getVideoUrl(), "upload-video", new TaskCallback() {
            @Override
            public void onProgress(float progress, long size) {
                // Progress arrives as a fraction. For example, 0.456 becomes 45. Only values from
                // 1 to 99 are stored and trigger a rebind; 0 and 100 are skipped, and 100 is set
                // on success.
                int value = (int) (progress * 100);
                if (value > 0 && value < 100) {
                    chatMessage.setProgress(value);
                    Message msg = new Message();
                    msg.what = -10101;
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                chatMessage.setProgress(100);
                Message msg = new Message();
                msg.obj = chatMessage;
                msg.arg1 = position;
                // result is assigned before the message is posted, so a following 10006 or
                // saveMessageBack reads this reply.
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    msg.what = 10001;
                } else {
                    msg.what = 10003;
                }
                messageHandler.sendMessage(msg);
            }

            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                Message msg = new Message();
                msg.obj = chatMessage;
                msg.arg1 = position;
                msg.what = 10003;
                messageHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Uploads a compressed copy of the picked image instead of the original file. msg is created
     * up front and carries the ChatMessage, and the callback only sets its code.
     */
    private void uploadImage(final ChatMessage chatMessage) {
        String path = MediaUtils.compressImage(chatMessage.getImageUrl(), this);
        final Message msg = new Message();
        msg.obj = chatMessage;
        // A null returnUrl is replaced with an empty string in the field itself, so later sends
        // also see the empty value.
        if (returnUrl == null) {
            returnUrl = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("client_id", MyInfoManager.getInstance().getClientId());
        map.put("user_identity", "0");
        map.put("room_id", groupId);
        map.put("groupid", groupId);
        map.put("touid", toUserId);
        map.put("groupchatid", groupId);
        map.put("action", "im-socket/save-img");
        map.put("rurl", returnUrl != null ? returnUrl : "");
        HttpUtils.uploadImage(map, path, "https://www.chatapp.example/index.php?r=api/version2/message/getData", "upload-img", new StringResultCallback() {
            @Override
            public void Success(String response) {
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    msg.what = 10001;
                } else {
                    msg.what = 10003;
                }
                messageHandler.sendMessage(msg);
            }

            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                msg.what = 10003;
                messageHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends text through HTTP, not the socket. On success the server's new id is parsed into arg1,
     * but updateMessageStatus reads only msg.obj.
     */
    private void sendText(final ChatMessage message) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("name", MyInfoManager.getInstance().getName());
        map.put("head_img_url", MyInfoManager.getInstance().getAvatar());
        map.put("message", message.getMessage());
        map.put("action", "im-socket/save-text");
        map.put("servicegroupid", serviceGroupId);
        map.put("groupid", groupId);
        map.put("touid", toUserId);
        map.put("app_id", "10");
        // Unlike the upload methods, text leaves out rurl entirely when returnUrl is null instead
        // of sending it empty.
        if (returnUrl != null) {
            map.put("rurl", returnUrl);
        }
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    Message msg = new Message();
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        String id = jsonObject.getString("id");
                        msg.what = 10001;
                        // A non-numeric id makes Integer.parseInt throw NumberFormatException,
                        // which the JSONException catch does not cover.
                        msg.arg1 = Integer.parseInt(id);
                        msg.obj = message;
                        messageHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        LogUtils.e(e.getMessage());
                        e.printStackTrace();
                        msg.what = 10003;
                        msg.obj = message;
                        messageHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 10003;
                    msg.obj = message;
                    messageHandler.sendMessage(msg);
                }

            }

            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                Message msg = new Message();
                msg.what = 10003;
                msg.obj = message;
                messageHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Uploads the recorded file together with its duration. The success path posts 10001 only when
     * the reply reports success. Otherwise msg.what stays at its default 0, which handleMessage
     * ignores apart from clearing the loading indicator, so the bubble keeps its status.
     */
    private void uploadVoice(final ChatMessage chatMessage) {
        String path = chatMessage.getVoicePath();

        final Message msg = new Message();
        msg.obj = chatMessage;
        if (returnUrl == null) {
            returnUrl = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("room_id", groupId);
        map.put("groupid", groupId);
        map.put("groupchatid", groupId);
        map.put("touid", toUserId);
        map.put("question_id", "");
        map.put("action", "im-socket/save-voice");
        map.put("user_identity", "0");
        map.put("rurl", returnUrl != null ? returnUrl : "");
        map.put("long_time", String.valueOf(chatMessage.getLongTime()));
        HttpUtils.uploadFileWithParams(map, "https://www.chatapp.example/index.php?r=api/version2/message/getData", path, "upload-voice", new StringResultCallback() {
            @Override
            public void Success(String response) {
                result = GsonUtils.fromJson(response, Result.class);
                LogUtils.e(response);
                if (result != null) {
                    if (result.getError() == 1) {
                        msg.what = 10001;
                    }
                }
                messageHandler.sendMessage(msg);
            }

            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                msg.what = 10003;
                messageHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Every socket frame arrives here on the main thread. The client in the event replaces
     * webSocket before parsing, so later bind frames use the latest connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSocketResult(SocketResult socketResult) {
        LogUtils.e("收到消息：" + socketResult.getJson());
        webSocket = socketResult.getWebSocket();
        handleSocketJson(socketResult.getJson());
    }

    /**
     * The parameter is the status code to store. Code 10001 passes 5, and only 5 also reports the
     * last reply back through saveMessageBack.
     */
    private void updateMessageStatus(Message msg, int success) {
        final ChatMessage m = (ChatMessage) msg.obj;
        m.setStatus(success);
        chatAdapter.notifyDataSetChanged();

        if (success == 5) {
            saveMessageBack();
        }
    }

    /**
     * Playback is stopped and released, the server is told the chat was read, and queued handler
     * messages are dropped so that no late callback updates views after destruction. The EventBus
     * subscription ends last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
        AudioPlayer.release();
        markMessagesRead();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The keyboard helper gets the first chance at back, for example to close an open panel. The
     * activity closes only when it reports that it did not handle the press.
     */
    @Override
    public void onBackPressed() {
        if (!keyboardHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * A new helper is attached and wired to the input views on every resume, replacing the
     * previous one. keyboardHelper stays null until the first resume, and the scroll listener and
     * onBackPressed depend on it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChatKeyboardHelper helper = ChatKeyboardHelper.attach(this);

        helper.setEmotionLayout(emotionLayout);
        helper.setViewPager(viewpager);
        helper.setChatList(chatList);

        helper.setEditText(editText);
        helper.setEmotionButton(emotionButton);
        helper.setEmotionAddButton(emotionAdd);
        helper.setEmotionSendButton(emotionSend);
        helper.setEmotionVoiceButton(emotionVoice);
        helper.setVoiceText(voiceText);
        // initialize runs only after every view has been set, and the field is assigned only then,
        // so other code never sees a half-configured helper.
        helper.initialize();
        keyboardHelper = helper;
    }
}

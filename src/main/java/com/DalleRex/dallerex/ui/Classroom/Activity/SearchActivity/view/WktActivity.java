/*
 * Shows the listener's view of a voice lesson room. init reads the room id from the starting
 * extras and builds the lecture, discussion, question and barrage lists. It then sends six
 * independent signed POSTs: room details, slides, lecture messages, both kinds of discussion and
 * the latest barrage lines. Replies arrive off the UI thread and return either through the handler
 * (room details, slides, toasts) or through runOnUiThread. The room details fill the header and,
 * when the starter sent no share URL, the share fields used by WeChat sharing and the share popup.
 * All clicks go through onViewClicked, and controls without a case fall to a toast.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.AudioPlayer;
import com.DalleRex.dallerex.ui.Classroom.Bean.ChatBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveUserMessageBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktDetailsBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.LiveChatAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.LiveDiscussAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.WktBarrageAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.DalleRex.dallerex.ui.widget.CountdownLayoutView;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice lesson room: the teacher's slides (BGABanner), the lecture messages (text, voice,
 * picture and video rows of LiveChatAdapter, a voice row can turn the slides), the students'
 * discussion and questions (LiveDiscussAdapter) and a barrage of the latest discussion lines.
 * Started by WktDetailsActivity with title, id, avatar and the share extras; other starters pass
 * only title, id and avatar.
 */
public class WktActivity extends BaseActivity implements LiveChatAdapter.PptGotoListener,
        AudioPlayer.PlaybackCallback, LiveDiscussAdapter.ChatDiscussCallback {
    /**
     * Base of every endpoint; each request appends a controller/action path to it.
     */
    static final String HOST = "https://www.service.example/index.php?r=api/version2/";
    /**
     * Page length for the lecture messages and for the single page of each discussion list.
     */
    static final int PAGE_SIZE = 20;

    MyTitle1 mWktMyTitle;
    BGABanner mWktPpt;
    LinearLayout mPptNumLayout;
    ImageView mWktUserAvatar;
    TextView mWktUserName;
    TextView mWktLiveStatus;
    LinearLayout mWktCountdownLayout;
    TextView mWktStartTime;
    CountdownLayoutView mWktDownTime;
    TextView mWktLike;
    TextView mWktSiwen;
    TextView mWktLikeNum;
    ImageView mWktYuyin;
    TextView mWktTiwen;
    EditText mWktInput;
    ImageView mWktBarrage;
    ImageView mWktMore;
    ImageView mWktLiveMsg;
    ImageView mWktEmotionImg;
    ImageView mWktKeyBoardImg;
    AliyunVodPlayerView mWktVideoPath;
    LinearLayout mWktChooseLayout;
    TextView mWktShow;
    LinearLayout mWktBeisu;
    ImageView mWktBeisuImg;
    TextView mWktChangePpt;
    ImageView mWktChangePptImg;
    LinearLayout mWktChangePptLayout;
    RelativeLayout mWktUserInfo;
    RelativeLayout mWktPPtLayout;
    PullLoadMoreRecyclerView mWktChatInfoRv;
    RecyclerView mWktBarrageRV;
    RelativeLayout mWktBottomLayout;
    RelativeLayout mWktSendPicLayout;
    RelativeLayout mWktDiscussLayout;
    TextView mWktDiscussTitle;
    TextView mWktQuestionTitle;
    RelativeLayout mWktQuestionLayout;
    ImageView mMoreCloseIv;
    LinearLayout mWktJinyanLayout;
    SwitchButton mWktJinyan;
    ImageView mWktPic;
    ImageView mWktVideo;
    RelativeLayout mWktVoiceLayout;
    TextView mWktVoiceStart;
    Chronometer mWktVoiceTimer;
    TextView mWktVoiceSend;
    TextView mWktHide;
    LinearLayout mShareLayout;
    TextView mWktVoiceHint;
    PullLoadMoreRecyclerView mDiscussChatInfoRv;
    PullLoadMoreRecyclerView mQuestionChatInfoRv;
    LinearLayout mWktQuestionShow;
    View mWktBackground;
    RelativeLayout mWktEmotionLayout;
    NoScrollViewPager mWktViewPage;
    RelativeLayout relaAds;
    ImageView ivShanchu;
    ImageView ivAdsGif;
    LinearLayout schoolLayout;

    String roomId;
    String title;
    String avatar;
    String shareIcon, shareUrl, shareTitle, shareDesc;
    WktDetailsBean details;
    List<String> pptList = new ArrayList<>();
    LiveChatAdapter chatAdapter;
    LiveDiscussAdapter discussAdapter;
    LiveDiscussAdapter questionAdapter;
    WktBarrageAdapter barrageAdapter;
    List<ChatBean.ChatDataList> chatList = new ArrayList<>();
    /**
     * Offset of the next lecture page. It grows by the size of each page received and returns to 0
     * on pull-to-refresh.
     */
    int chatStart = 0;
    /** "2" sends to the discussion, "3" asks the teacher a question. */
    String sendType = "2";
    boolean barrageOn = true;
    /**
     * Whether the user follows the room's creator. Set from the room details and flipped on each
     * successful follow request.
     */
    boolean followed;
    /**
     * Playback rates the speed button cycles through; speedIndex picks the current one.
     */
    float[] speeds = {1f, 1.25f, 1.5f, 2f};
    int speedIndex = 0;

    /**
     * Created with the activity on the main thread, so it handles messages there, and network
     * callbacks post to it to touch views. what 1 shows the room details, 2 shows the slides, 5
     * toasts the String in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while the activity is finishing are dropped, so no view is
            // updated once it starts closing.
            if (isFinishing()) return;
            switch (msg.what) {
                case 1:
                    showRoom();
                    break;
                case 2:
                    showPpt();
                    break;
                case 5:
                    Toast.makeText(WktActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wkt;
    }

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        // Starters other than WktDetailsActivity leave the share extras null; showRoom fills them
        // from the room details.
        if (extras != null) {
            title = extras.getString("title");
            roomId = extras.getString("id");
            avatar = extras.getString("avatar");
            shareIcon = extras.getString("shareIcon");
            shareUrl = extras.getString("shareUrl");
            shareTitle = extras.getString("shareTitle");
            shareDesc = extras.getString("shareDesc");
        }
        // The starter's title and avatar show at once; showRoom replaces the title with the room
        // name when the details arrive.
        setRoomTitle(title);
        BitmapUtils.INSTANCE.showCirImage(mWktUserAvatar, avatar);
        mShareLayout.setVisibility(View.GONE);
        mWktDiscussLayout.setVisibility(View.GONE);
        mWktQuestionLayout.setVisibility(View.GONE);

        // The lecture adapter owns the voice player that the speed button and onDestroy reach
        // through chatAdapter.voicePlayer.
        chatAdapter = new LiveChatAdapter(this, chatList, roomId, this, this, mWktVideoPath, handler);
        mWktChatInfoRv.setLinearLayout();
        mWktChatInfoRv.setAdapter(chatAdapter);
        mWktChatInfoRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset makes loadChat replace the list instead of appending to it.
                chatStart = 0;
                loadChat();
            }

            @Override
            public void onLoadMore() {
                loadChat();
            }
        });
        // The discussion and question lists use separate adapters of the same class. Each starts
        // empty and is filled by loadDiscuss with type 2 or 3.
        discussAdapter = new LiveDiscussAdapter(this, new ArrayList<ChatBean.ChatDataList>(), roomId, this, this, mWktVideoPath, handler);
        mDiscussChatInfoRv.setLinearLayout();
        mDiscussChatInfoRv.setAdapter(discussAdapter);
        questionAdapter = new LiveDiscussAdapter(this, new ArrayList<ChatBean.ChatDataList>(), roomId, this, this, mWktVideoPath, handler);
        mQuestionChatInfoRv.setLinearLayout();
        mQuestionChatInfoRv.setAdapter(questionAdapter);
        barrageAdapter = new WktBarrageAdapter(this);
        mWktBarrageRV.setLayoutManager(new LinearLayoutManager(this));
        mWktBarrageRV.setAdapter(barrageAdapter);

        // Without a room id nothing is requested. The adapters are already attached, so the lists
        // show empty.
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(this, "参数异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The six requests are independent and may complete in any order; each one updates only
        // its own part of the screen.
        loadRoom();
        loadPpt();
        loadChat();
        loadDiscuss("2");
        loadDiscuss("3");
        loadBarrage();
    }

    private void setRoomTitle(String text) {
        ((TextView) mWktMyTitle.findViewById(R.id.title_text)).setText(text);
    }

    /**
     * Common base of most room requests. A new map is made on each call, so callers can add their
     * own keys to it.
     */
    Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        return map;
    }

    private void loadRoom() {
        // The details endpoint names the room "id" rather than "room_id", so params is not used
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        map.put("id", roomId);
        HttpUtils.postSigned(map, HOST + "Live/LiveDetail", new StringResultCallback() {
            @Override
            public void Success(String result) {
                Result r = GsonUtils.fromJson(result, Result.class);
                // The server marks success with error == 1; any other value shows errorMsg
                // instead.
                if (r.getError() == 1) {
                    // The reply is parsed a second time as the full bean. details is set before
                    // message 1 is sent, so showRoom reads the new value.
                    details = GsonUtils.fromJson(result, WktDetailsBean.class);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.obtainMessage(5, r.getErrorMsg()).sendToTarget();
                }
            }

            @Override
            public void Error(Throwable ex) {
                handler.obtainMessage(5, "当前网络差").sendToTarget();
            }
        });
    }

    private void showRoom() {
        WktDetailsBean.DataBean data = details.getData();
        setRoomTitle(data.getRoom_name());
        if (data.getCreateinfo() != null) {
            mWktUserName.setText(data.getCreateinfo().getName());
            // An avatar passed by the starter takes precedence; the creator's head image is used
            // only when none was passed.
            if (TextUtils.isEmpty(avatar)) {
                BitmapUtils.INSTANCE.showCirImage(mWktUserAvatar, data.getCreateinfo().getHead_img_url());
            }
        }
        mWktLikeNum.setText(data.getTotal_users() + "人");
        // is_shouting "1" means the user already follows the creator.
        followed = "1".equals(data.getIs_shouting());
        mWktLike.setText(followed ? "已关注" : "关注");
        // is_end "0" shows the not-started state with the begin time. Every other value, including
        // null, shows as ended.
        if ("0".equals(data.getIs_end())) {
            mWktLiveStatus.setText("未开始");
            mWktCountdownLayout.setVisibility(View.VISIBLE);
            mWktStartTime.setText(data.getBegin_time());
        } else {
            mWktLiveStatus.setText("已结束");
            mWktCountdownLayout.setVisibility(View.GONE);
        }
        // Share fields from the starter win. All four are taken from the details only when no
        // share URL was passed.
        if (TextUtils.isEmpty(shareUrl)) {
            shareIcon = data.getShare_icon();
            shareUrl = data.getShare_url();
            shareTitle = data.getShare_title();
            shareDesc = data.getShare_desc();
        }
    }

    /**
     * Minimal Gson shape of the slide reply: error, data and data.list, the strings the banner
     * loads as images.
     */
    static class PptBean {
        int error;
        Data data;

        static class Data {
            List<String> list;
        }
    }

    private void loadPpt() {
        HttpUtils.postSigned(params(), HOST + "Live/PptList", new StringResultCallback() {
            @Override
            public void Success(String result) {
                PptBean bean = GsonUtils.fromJson(result, PptBean.class);
                // A failed, empty or unsuccessful reply leaves the slides unset without telling
                // the user.
                if (bean.error == 1 && bean.data != null && bean.data.list != null) {
                    pptList = bean.data.list;
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void Error(Throwable ex) {
            }
        });
    }

    private void showPpt() {
        mWktPpt.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                BitmapUtils.INSTANCE.ShowBitmap(itemView, model);
            }
        });
        mWktPpt.setData(pptList, null);
        // The counter starts at page 1 of N; onPptGoto keeps it current when a voice row turns the
        // slides.
        mWktChangePpt.setText("1/" + pptList.size());
    }

    @Override
    public void onPptGoto(int page) {
        // Pages outside 0 to size-1 are ignored. For example, page 5 with only 3 slides leaves the
        // banner and counter unchanged.
        if (page >= 0 && page < pptList.size()) {
            mWktPpt.setCurrentItem(page);
            mWktChangePpt.setText((page + 1) + "/" + pptList.size());
        }
    }

    private void loadChat() {
        Map<String, String> map = params();
        map.put("type", "1");
        // Example: after a refresh returns 20 rows, chatStart is 20, so the next load asks for
        // start=20 with limit=20.
        map.put("start", chatStart + "");
        map.put("limit", PAGE_SIZE + "");
        HttpUtils.postSigned(map, HOST + "Live/ChatList", new StringResultCallback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pull spinner is stopped first, so it also ends when the reply is an
                        // error or has no data.
                        mWktChatInfoRv.setPullLoadMoreCompleted();
                        ChatBean bean = GsonUtils.fromJson(result, ChatBean.class);
                        if (bean.getError() != 1 || bean.getData() == null) return;
                        // Offset 0 means the first page or a refresh, so the list is replaced;
                        // later pages are appended.
                        if (chatStart == 0) chatAdapter.replaceItems(bean.getData(), false);
                        else chatAdapter.appendItems(bean.getData());
                        chatStart += bean.getData().size();
                    }
                });
            }

            @Override
            public void Error(Throwable ex) {
                // A failure shows a toast and also ends the pull spinner, so the list does not
                // stay in its loading state.
                handler.obtainMessage(5, "当前网络差").sendToTarget();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWktChatInfoRv.setPullLoadMoreCompleted();
                    }
                });
            }
        });
    }

    private void loadDiscuss(final String type) {
        Map<String, String> map = params();
        map.put("type", type);
        // Always asks for the first page; these lists are not paged here.
        map.put("start", "0");
        map.put("limit", PAGE_SIZE + "");
        HttpUtils.postSigned(map, HOST + "Live/ChatList", new StringResultCallback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatBean bean = GsonUtils.fromJson(result, ChatBean.class);
                        if (bean.getError() != 1 || bean.getData() == null) return;
                        // The captured type picks the target list, so one callback shape serves
                        // both the discussion and the questions.
                        addMessages(type, bean.getData());
                    }
                });
            }

            @Override
            public void Error(Throwable ex) {
            }
        });
    }

    /** Adds messages to the discussion (type "2") or the questions, and shows the new count in that list's title. */
    private void addMessages(String type, List<ChatBean.ChatDataList> messages) {
        // Any type other than "2" goes to the questions list.
        LiveDiscussAdapter adapter = type.equals("2") ? discussAdapter : questionAdapter;
        adapter.addMessages(messages);
        (type.equals("2") ? mWktDiscussTitle : mWktQuestionTitle).setText(
                (type.equals("2") ? "讨论(" : "提问(") + adapter.getItemCount() + ")");
    }

    private void loadBarrage() {
        Map<String, String> map = params();
        // Asks for at most six lines; the reply is added at the front of the barrage.
        map.put("time", "0");
        map.put("limit", "6");
        HttpUtils.postSigned(map, HOST + "Live/userMessage", new StringResultCallback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LiveUserMessageBean bean = GsonUtils.fromJson(result, LiveUserMessageBean.class);
                        if (bean.getError() == 1 && bean.getData() != null && bean.getData().getList() != null) {
                            barrageAdapter.prependMessages(bean.getData().getList());
                        }
                    }
                });
            }

            @Override
            public void Error(Throwable ex) {
            }
        });
    }

    private void sendText() {
        final String text = mWktInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // sendType is captured now, so switching panels while the request is running still files
        // the reply under the kind it was sent as.
        final String type = sendType;
        Map<String, String> map = params();
        map.put("message", text);
        map.put("type", type);
        HttpUtils.postSigned(map, HOST + "Live/SaveText", new StringResultCallback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatBean bean = GsonUtils.fromJson(result, ChatBean.class);
                        if (bean.getError() != 1 || bean.getData() == null) {
                            Toast.makeText(WktActivity.this, bean.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The input clears only on success, so a failed send keeps the text for
                        // another try. The server's reply rows are added to the list that matches
                        // type.
                        mWktInput.setText("");
                        addMessages(type, bean.getData());
                    }
                });
            }

            @Override
            public void Error(Throwable ex) {
                handler.obtainMessage(5, "发送失败").sendToTarget();
            }
        });
    }

    private void follow() {
        // The creator's id comes from the room details, so clicks before they arrive do nothing.
        if (details == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        map.put("fid", details.getData().getUser_id());
        HttpUtils.postSigned(map, HOST + "Live/Shouting", new StringResultCallback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown whatever the result. The label and the
                        // local state flip only on success.
                        Result r = GsonUtils.fromJson(result, Result.class);
                        Toast.makeText(WktActivity.this, r.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        if (r.getError() == 1) {
                            followed = !followed;
                            mWktLike.setText(followed ? "已关注" : "关注");
                        }
                    }
                });
            }

            @Override
            public void Error(Throwable ex) {
                handler.obtainMessage(5, "当前网络差").sendToTarget();
            }
        });
    }

    private void shareToWeChat(final boolean friend) {
        // wxApi is set by MyApplication.initSdks.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDesc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // friend true sends to a chat; false posts to Moments.
        req.scene = friend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // WeChat returns this tag in its response. It holds "live", 1 for chat or 2 for Moments,
        // and the room id.
        req.transaction = "live," + (friend ? 1 : 2) + "," + roomId;
        MyApplication.wxApi.sendReq(req);
        mShareLayout.setVisibility(View.GONE);
    }

    /**
     * Click handler for the page's views. Ids that lead to the same state share a case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wkt_user_avatar:
                if (details != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", details.getData().getUser_id());
                    ActivityUtils.launchActivity(this, UserHomeActivity.class, bundle);
                }
                break;
            case R.id.wkt_like:
                follow();
                break;
            case R.id.wkt_discuss_iv:
            case R.id.more_bottom_layout:
                // Opening a panel sets the send target and the input hint together, so the next
                // sendText posts to the panel that is visible.
                sendType = "2";
                mWktDiscussLayout.setVisibility(View.VISIBLE);
                mWktQuestionLayout.setVisibility(View.GONE);
                mWktInput.setHint("参与讨论");
                break;
            case R.id.wkt_tiwen:
            case R.id.wkt_question_iv:
            case R.id.more_top_layout:
            case R.id.wkt_question_show_layout:
                sendType = "3";
                mWktQuestionLayout.setVisibility(View.VISIBLE);
                mWktDiscussLayout.setVisibility(View.GONE);
                mWktInput.setHint("向老师提问");
                break;
            // Switches to discussion mode without opening either panel.
            case R.id.wkt_siwen:
                sendType = "2";
                mWktInput.setHint("参与讨论");
                break;
            case R.id.wkt_hide:
            case R.id.wkt_background:
                mWktDiscussLayout.setVisibility(View.GONE);
                mWktQuestionLayout.setVisibility(View.GONE);
                break;
            case R.id.wkt_live_msg:
                sendText();
                break;
            case R.id.wkt_live_barrage:
                barrageOn = !barrageOn;
                mWktBarrageRV.setVisibility(barrageOn ? View.VISIBLE : View.GONE);
                break;
            case R.id.wkt_more:
                mShareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.more_close_iv:
            case R.id.cancel:
                mShareLayout.setVisibility(View.GONE);
                break;
            case R.id.wx_friend:
                shareToWeChat(true);
                break;
            case R.id.wx_moments:
                shareToWeChat(false);
                break;
            case R.id.find_share:
                mShareLayout.setVisibility(View.GONE);
                CommentPopup.show3(this, R.id.wkt_my_title, shareIcon, shareTitle, shareDesc, "5", roomId, null);
                break;
            case R.id.wkt_change_ppt_layout:
                mWktPPtLayout.setVisibility(mWktPPtLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.wkt_beisu:
                // Cycles 1, 1.25, 1.5, 2 and back to 1. Example: from index 3 the next press gives
                // (3 + 1) % 4 = 0. Only the lecture's voice player gets the new rate.
                speedIndex = (speedIndex + 1) % speeds.length;
                chatAdapter.voicePlayer.speed = speeds[speedIndex];
                mWktShow.setText(speeds[speedIndex] + "x");
                break;
            case R.id.wkt_show:
            case R.id.wkt_layout:
                // Jumps the lecture list back to its first row.
                mWktChatInfoRv.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.school_layout:
                // Opens the special only when the details name one.
                if (details != null && !TextUtils.isEmpty(details.getData().getSpecial_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", details.getData().getSpecial_id());
                    bundle.putString("title", details.getData().getSpecial_name());
                    ActivityUtils.launchActivity(this, com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity.class, bundle);
                }
                break;
            default:
                // Voice, picture and video sending, the mute switch and the emoji panel belong to
                // the teacher's side of the room.
                Toast.makeText(this, "仅讲师可用", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPlayCompleted(int itemIndex) {
        // When a clip finishes, the lecture adapter's voice player is stopped.
        chatAdapter.stopVoicePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped first, so no queued update runs on a destroyed
        // page.
        handler.removeCallbacksAndMessages(null);
        // The null checks cover a destroy that comes before init has built the adapters. Each
        // adapter's player is stopped and then released, and the lecture adapter also ends its
        // phone listening.
        if (chatAdapter != null) {
            chatAdapter.stopVoicePlayer();
            chatAdapter.stopPhoneListening();
            chatAdapter.voicePlayer.release();
        }
        if (discussAdapter != null) discussAdapter.stopVoicePlayer();
        if (discussAdapter != null) discussAdapter.audioPlayer.release();
        if (questionAdapter != null) questionAdapter.stopVoicePlayer();
        if (questionAdapter != null) questionAdapter.audioPlayer.release();
    }
}

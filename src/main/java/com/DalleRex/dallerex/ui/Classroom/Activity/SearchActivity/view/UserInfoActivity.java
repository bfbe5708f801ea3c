/*
 * Shows a teacher's profile screen. It takes the teacher id from the launching intent, posts a
 * signed request for that teacher's info plus one list type, and fills the header, follow button
 * and a RecyclerView from the reply. Network callbacks only store state (result, userData, type)
 * and post message codes to the handler, which does all view work. Success queues the list message
 * before INIT_DATA, so the adapter is set before the header is filled. Tab clicks reload with type
 * "1" or "2" and call switchTab to keep the in-page and sticky tab rows in step, while
 * onScrollChanged fades the status bar and shows the sticky row once the in-page row scrolls up to
 * the title area.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarHeightView;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserInfoBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.UserWktAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity implements StringResultCallback, ObservableScrollView.ScrollViewListener {
    @BindView(R.id.user_nick)
    TextView mUserNick;
    @BindView(R.id.user_job__and_like)
    TextView mUserJobAndLike;
    @BindView(R.id.user_like)
    TextView mUserLike;
    @BindView(R.id.user_send_message)
    TextView mUserSendMessage;
    @BindView(R.id.user_line)
    View mUserLine;
    @BindView(R.id.user_class_tv1)
    TextView mUserClassTv1;
    @BindView(R.id.user_class_line_wkt1)
    View mUserClassLineWkt1;
    @BindView(R.id.user_class_wkt1)
    TextView mUserClassWkt1;
    @BindView(R.id.user_class_line1)
    View mUserClassLine1;
    @BindView(R.id.user_note_tv1)
    TextView mUserNoteTv1;
    @BindView(R.id.user_note_line1)
    View mUserNoteLine1;
    @BindView(R.id.user_class_tv)
    TextView mUserClassTv;
    @BindView(R.id.user_class_line_wkt)
    View mUserClassLineWkt;
    @BindView(R.id.user_class_wkt)
    TextView mUserClassWkt;
    @BindView(R.id.user_class_line)
    View mUserClassLine;
    @BindView(R.id.user_note_tv)
    TextView mUserNoteTv;
    @BindView(R.id.user_note_line)
    View mUserNoteLine;
    @BindView(R.id.user_class_rv)
    RecyclerView mUserClassRv;
    @BindView(R.id.user_note_detail)
    TextView mUserNoteDetail;
    @BindView(R.id.user_info_title)
    MyTitle mUserInfoTitle;
    @BindView(R.id.user_info_status_bar)
    StatusBarHeightView mUserInfoStatusBar;
    @BindView(R.id.user_info_scrollView)
    ObservableScrollView mUserInfoScrollView;
    @BindView(R.id.user_bg)
    ImageView mUserBg;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;

    @BindView(R.id.title_layout_1)
    LinearLayout mTitleLayout1;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    /**
     * Data part of the last accepted reply; null until a reply passes the check in Success, which
     * is why toggleFollow and openChat return early on null.
     */
    UserInfoBean.UserData userData;
    /**
     * Height of the status-bar spacer view, read once after layout; onScrollChanged divides by it,
     * so it is set before the scroll listener is attached.
     */
    private int statusBarHeight;
    LinearLayoutManager layoutManager;
    /**
     * Type of the most recent request ("1" or "2"); replies whose captured type differs are
     * dropped, and Success picks the list message code from it.
     */
    String type;
    /**
     * Last parsed reply, or null after a network error; the TYPE_ERROR branch shows its error
     * message if it has one, otherwise a fixed fallback text.
     */
    Result result;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        super.init();
        StatusBarUtils2.setStatusBarDarkText(this, false);
        initHead();
        setupScrollListener();

        List<String> dataList = new ArrayList<>();
        List<String> headList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The layout manager is attached before any adapter is set by the handler, since a
        // RecyclerView without one lays out nothing.
        mUserClassRv.setLayoutManager(layoutManager);

        // The handler dismisses this dialog on any message; each outcome of the request posts at
        // least one, except a reply dropped as stale.
        UiUtils.showLoading(this);
        loadUserInfo("1");
    }

    /**
     * Message codes for the handler; codes 1 and 2 differ only in the mode string passed to
     * UserWktAdapter.
     */
    private static final int TYPE_WKT_SUCCESS = 1;

    private static final int TYPE_CLASS_SUCCESS = 2;

    private static final int TYPE_ERROR = 3;

    private static final int INIT_DATA = 4;

    private static final int TYPE_FOLLOW = 5;

    /**
     * Built with the no-argument constructor on the activity's thread, so handleMessage runs on
     * that thread's looper; network callbacks post here instead of touching views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the loading dialog, including INIT_DATA and TYPE_FOLLOW.
            UiUtils.dismissLoading();
            // mUserClassRv becomes null when the bindings are cleared, so a message handled after
            // that only dismisses the dialog.
            if (mUserClassRv != null) {
                switch (msg.what) {
                    case TYPE_WKT_SUCCESS:
                        // Builds a new adapter from the newest userData; the last argument tells
                        // the adapter which list mode to render.
                        mUserClassRv.setAdapter(new UserWktAdapter(UserInfoActivity.this,
                                userData.getLive(), userData.getVideo(), "1"));
                        break;
                    case TYPE_CLASS_SUCCESS:
                        mUserClassRv.setAdapter(new UserWktAdapter(UserInfoActivity.this,
                                userData.getLive(), userData.getVideo(), "2"));
                        break;
                    case TYPE_ERROR:
                        if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(UserInfoActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserInfoActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case INIT_DATA:
                        initData();
                        break;
                    case TYPE_FOLLOW:
                        Result followResult = (Result) msg.obj;
                        // error == 1 is the success code here, as in Success; only then is the
                        // follow state flipped locally, without reloading the profile.
                        if (followResult != null && followResult.getError() == 1) {
                            Toast.makeText(UserInfoActivity.this, followResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            // Flips the follow state and the count, which is stored as a string
                            // and so parsed and re-joined: a followed profile with "12" becomes
                            // unfollowed with "11", an unfollowed one with "12" becomes followed
                            // with "13".
                            if (userData.getIs_shouting() == 1) {
                                mUserLike.setBackgroundResource(R.drawable.phone_add_bg);
                                mUserLike.setText("关注");
                                userData.setIs_shouting(0);
                                userData.setBeishoutingNum(Integer.parseInt(userData.getBeishoutingNum()) - 1 + "");
                            } else {
                                mUserLike.setText("取消关注");
                                mUserLike.setBackgroundResource(R.drawable.classroom_screens_followed_bg);
                                userData.setIs_shouting(1);
                                userData.setBeishoutingNum(Integer.parseInt(userData.getBeishoutingNum()) + 1 + "");
                            }
                            // Rebuilds the job and follower line so the new count shows at once.
                            if (!TextUtils.isEmpty(userData.getInfo().getJob())) {
                                mUserJobAndLike.setText(userData.getInfo().getJob() + "  |  " + userData.getBeishoutingNum() + "人关注");
                            } else {
                                mUserJobAndLike.setText(userData.getBeishoutingNum() + "人关注");
                            }
                        }
                        break;
                }
            }
        }
    };

    // 按标签类型加载用户信息
    private void loadUserInfo(String type) {
        // Stored before the request so the callback below can compare the type it captured with
        // the latest one.
        this.type = type;
        // Without an id extra nothing is requested and the error toast is shown instead.
        String teacherId = getIntent().getStringExtra("id");
        if (teacherId == null) {
            handler.sendEmptyMessage(TYPE_ERROR);
            return;
        }
        // 判断是不是相同的id
        if (!teacherId.equals(MyInfoManager.getInstance().getUserId()) &&
                !teacherId.equals(MyInfoManager.getInstance().getAppUserId())) {
            mUserLike.setVisibility(View.VISIBLE);
        } else {
            mUserLike.setVisibility(View.GONE);
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("id", teacherId);
        params.put("type", type);
        HttpUtils.postSigned(params, "https://www.api.example/index.php?r=api/version2/user/Teachersinfo", new StringResultCallback() {
            @Override
            public void Success(String response) {
                // Stale-reply guard: if the user taps the class tab ("1") and then the wkt tab
                // ("2") and the "1" reply arrives last, its captured type no longer equals the
                // field, so it is ignored.
                if (type.equals(UserInfoActivity.this.type)) UserInfoActivity.this.Success(response);
            }

            @Override
            public void Error(Throwable e) {
                // Failures are not filtered by type, so any failed request shows the error toast.
                UserInfoActivity.this.Error(e);
            }
        });
    }

    // 关注or取消关注
    private void toggleFollow() {
        // With no profile loaded there is no target id to follow.
        if (userData == null) return;
        String touid = userData.getInfo().getUser_id();
        String user_id = MyInfoManager.getInstance().getAppUserId();

        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("fid", touid);
        HttpUtils.postSigned(params, "https://www.api.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Success(String response) {
                // The reply is parsed here but judged in the TYPE_FOLLOW branch; keeping it in
                // result also lets a later TYPE_ERROR show its message.
                result = GsonUtils.fromJson(response, Result.class);
                handler.obtainMessage(TYPE_FOLLOW, result).sendToTarget();
            }

            @Override
            public void Error(Throwable e) {
                // Cleared so the TYPE_ERROR branch falls back to the fixed text rather than an
                // older reply's message.
                result = null;
                handler.sendEmptyMessage(TYPE_ERROR);
            }
        });
    }

    /**
     * Waits for a layout pass before reading the spacer's height, because getHeight is 0 before
     * measuring; the scroll listener is attached only after the height is stored.
     */
    private void setupScrollListener() {
        // 布局完成后获取状态栏高度，再设置滚动监听
        mUserBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                mUserInfoStatusBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                statusBarHeight = mUserInfoStatusBar.getHeight();
                mUserInfoScrollView.setScrollViewListener(UserInfoActivity.this);
            }
        });
    }

    /**
     * Shows the underline of the chosen tab in both rows and resets all six tab labels to the
     * normal colour; each caller then colours its own pair blue. Each call site passes exactly one
     * true flag.
     */
    private void switchTab(boolean showWktLine, boolean showClassLine, boolean showNoteLine) {
        // 顶部标签区域
        mUserClassLineWkt.setVisibility(showWktLine ? View.VISIBLE : View.GONE);
        mUserClassLine.setVisibility(showClassLine ? View.VISIBLE : View.GONE);
        mUserNoteLine.setVisibility(showNoteLine ? View.VISIBLE : View.GONE);
        // The note text follows the note underline, so it is visible only on the note tab.
        mUserNoteDetail.setVisibility(showNoteLine ? View.VISIBLE : View.GONE);

        mUserClassWkt.setTextColor(getResources().getColor(R.color.message_text_normal));
        mUserClassTv.setTextColor(getResources().getColor(R.color.message_text_normal));
        mUserNoteTv.setTextColor(getResources().getColor(R.color.message_text_normal));

        // 悬浮吸顶区域
        mUserClassLineWkt1.setVisibility(showWktLine ? View.VISIBLE : View.GONE);
        mUserClassLine1.setVisibility(showClassLine ? View.VISIBLE : View.GONE);
        mUserNoteLine1.setVisibility(showNoteLine ? View.VISIBLE : View.GONE);

        // 内容区域
        mUserClassRv.setVisibility(showNoteLine ? View.GONE : View.VISIBLE);
        // mUserNoteDetail状态随第一个Line

        mUserClassWkt1.setTextColor(getResources().getColor(R.color.message_text_normal));
        mUserClassTv1.setTextColor(getResources().getColor(R.color.message_text_normal));
        mUserNoteTv1.setTextColor(getResources().getColor(R.color.message_text_normal));

    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Each tab exists twice, in the page and in the sticky row, and both ids share one case, so
     * either copy gives the same result.
     */
    @OnClick({R.id.user_back, R.id.user_like, R.id.user_all_wkt, R.id.user_all_class, R.id.user_note,
            R.id.user_all_wkt1, R.id.user_all_class1, R.id.user_note1, R.id.user_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_back:
                myFinish();
                break;
            case R.id.user_like:
                toggleFollow();
                break;
            case R.id.user_send_message:
                openChat();
                break;
            case R.id.user_all_class:
            case R.id.user_all_class1:
                // Reloads with type "1", which Success turns into TYPE_WKT_SUCCESS and the adapter
                // receives as mode "1".
                loadUserInfo("1");
                switchTab(false, true, false);
                mUserClassTv.setTextColor(getResources().getColor(R.color.refresh_blue));
                mUserClassTv1.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
            case R.id.user_all_wkt:
            case R.id.user_all_wkt1:
                // Reloads with type "2", which reaches the adapter as mode "2" through
                // TYPE_CLASS_SUCCESS.
                loadUserInfo("2");
                switchTab(true, false, false);
                mUserClassWkt.setTextColor(getResources().getColor(R.color.refresh_blue));
                mUserClassWkt1.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
            case R.id.user_note:
            case R.id.user_note1:
                // No request here: the note text is whatever the last loaded profile set.
                switchTab(false, false, true);
                mUserNoteTv.setTextColor(getResources().getColor(R.color.refresh_blue));
                mUserNoteTv1.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
        }
    }

    private void openChat() {
        if (userData == null) return;
        // Opens a friend chat keyed by the profile's user id as touid, with the profile name and a
        // fixed id of "0".
        Bundle bundle = new Bundle();
        bundle.putString("id", "0");
        bundle.putString("name", userData.getInfo().getName());
        bundle.putString("type", "friend");
        bundle.putString("touid", userData.getInfo().getUser_id());
        ActivityUtils.launchActivity(this, MessageChatActivity.class, bundle);
    }

    private void initData() {
        // Only reached through INIT_DATA, which Success posts after assigning userData, so
        // userData is non-null here.
        BitmapUtils.INSTANCE.showCirImage(mUserAvatar, userData.getInfo().getHead_img_url());
        mUserNick.setText(userData.getInfo().getName());
        if (!TextUtils.isEmpty(userData.getInfo().getJob())) {
            mUserJobAndLike.setText(userData.getInfo().getJob() + " | " + userData.getBeishoutingNum() + "人关注");
        } else {
            mUserJobAndLike.setText(userData.getBeishoutingNum() + "人关注");
        }
        // The button offers the opposite of the current state: a followed user gets the unfollow
        // label and style.
        if (userData.getIs_shouting() == 1) {
            mUserLike.setBackgroundResource(R.drawable.classroom_screens_followed_bg);
            mUserLike.setText("取消关注");
        } else {
            mUserLike.setBackgroundResource(R.drawable.phone_add_bg);
            mUserLike.setText("关注");
        }
        mUserNoteDetail.setText(userData.getInfo().getNote());
    }

    private void initHead() {
        mUserInfoTitle.setTitle("专家");
        mUserInfoTitle.setLeftImage(R.mipmap.icon_left_back);
        mUserInfoTitle.setShowLeftImg(true);
        mUserInfoTitle.setLeftImageOnClick(v -> myFinish());
    }

    @Override
    public void Success(String response) {
        LogUtils.e(response);
        // The body is parsed once as the generic Result to check error, then parsed again as
        // UserInfoBean for its data.
        result = GsonUtils.fromJson(response, Result.class);
        if (result == null || result.getError() != 1) {
            // 发送错误信息
            handler.sendEmptyMessage(TYPE_ERROR);
            return;
        }

        userData = GsonUtils.fromJson(response, UserInfoBean.class).getData();
        // Type "1" maps to TYPE_WKT_SUCCESS and anything else to TYPE_CLASS_SUCCESS; either is
        // queued ahead of INIT_DATA.
        if (type.equals("1")) {
            handler.sendEmptyMessage(TYPE_WKT_SUCCESS);
        } else {
            handler.sendEmptyMessage(TYPE_CLASS_SUCCESS);
        }
        handler.sendEmptyMessage(INIT_DATA);
    }

    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.toString());
        // Cleared before posting so the toast shows the fallback text.
        result = null;
        handler.sendEmptyMessage(TYPE_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops messages still queued so none of them runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        /**
         * 当滑动的位置小于等于0时（即还没开始滑动），设置状态栏的透明度为0,
         * 当Y滑动的位置大于0时，并小于等于状态栏高度(statusBarHeight)时，按比例设置状态栏的透明度，
         * 当滑动的位置大于状态栏高度(statusBarHeight)时，设置状态栏完全不透明
         */
        if (y <= 0) {
            mUserInfoStatusBar.setAlpha(0);
        } else if (y > 0 && y <= statusBarHeight) {  //滑动距离不超过状态栏高度时，按比例设置状态栏透明度
            float scale = (float) y / statusBarHeight;
            mUserInfoStatusBar.setAlpha(scale);
        } else {
            mUserInfoStatusBar.setAlpha(1);
        }
        // Scroll threshold for the sticky row: the in-page row's top minus its own height minus
        // the system status bar height; with top 800, height 100 and status bar 60 it is 640.
        int height = mTitleLayout.getTop() - mTitleLayout.getHeight() - UiUtils.getStatusBarHeight(this);
        // The sticky copy stays hidden below the threshold and shows at or beyond it, so with the
        // numbers above it appears from y = 640.
        if (y <= 0 || y < height) {
            mTitleLayout1.setVisibility(View.GONE);
        } else {
            mTitleLayout1.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows another user's profile page: their header info, follow button, content tabs and a paged
 * blog feed. init() builds the views, then starts three signed POST requests at once: the profile,
 * the first content tab and the first blog page. Each network callback stores its parsed bean in a
 * field and posts a numbered message to the single handler, which updates the views on the main
 * thread. Tabs are chosen through loadType, and an empty tab falls through to the next one. Blog
 * paging runs through offset and pageSize. Scrolling fades the title bar in, pins a second title
 * layout, and auto-plays a fully visible feed video on Wi-Fi.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherInfoBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserHomeBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserHomeClassBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserHomeGroupBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserHomeTrainingBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.TagStringAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.UserHomeClassAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.UserHomeGroupAdapter;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.main.adapter.TrainingClassAdapter;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.NetworkUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity also acts as the scroll listener for the outer ObservableScrollView. It is
 * registered in setupListeners only after the title height is known, so the fade in
 * onScrollChanged has a real height to scale against.
 */
public class UserHomeActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    /**
     * Height of the title bar in pixels, read after layout. It stays 0 until then, and while it is
     * 0 any positive scroll sets the title fully opaque.
     */
    private int titleBarHeight;

    @BindView(R.id.user_info_title)
    MyTitle mUserInfoTitle;
    @BindView(R.id.user_bg)
    ImageView mUserBg;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_nick)
    TextView mUserNick;
    @BindView(R.id.user_note)
    TextView mUserNote;
    @BindView(R.id.tv_look_all)
    TextView tvLookAll;
    @BindView(R.id.user_job_img)
    ImageView mUserJobImg;
    @BindView(R.id.user_job_and_like)
    TextView mUserJobAndLike;
    @BindView(R.id.user_statistics_data)
    TextView mUserStatisticsData;
    @BindView(R.id.user_attention_to)
    TextView mUserAttentionTo;
    @BindView(R.id.user_learn_class)
    TextView mUserLearnClass;
    @BindView(R.id.user_like)
    TextView mUserLike;
    @BindView(R.id.user_clss_tv)
    TextView mUserClassTv;
    @BindView(R.id.user_class_line)
    View mUserClassLine;
    @BindView(R.id.user_about_class)
    LinearLayout mUserAboutClass;
    @BindView(R.id.user_clss_wkt)
    TextView mUserClassWkt;
    @BindView(R.id.user_class_line_wkt)
    View mUserClassLineWkt;
    @BindView(R.id.user_about_class_wkt)
    LinearLayout mUserAboutClassWkt;
    @BindView(R.id.user_line)
    View mUserLine;
    @BindView(R.id.yanxiuban_text)
    TextView mYanxiubanText;
    @BindView(R.id.yanxiuban_line)
    View mYanxiubanLine;
    @BindView(R.id.yanxiuban)
    LinearLayout mYanxiuban;
    @BindView(R.id.jiaoliuqun_text)
    TextView mJiaoliuqunText;
    @BindView(R.id.jiaoliuqun_line)
    View mJiaoliuqunLine;
    @BindView(R.id.jiaoliuqun)
    LinearLayout mJiaoliuqun;
    @BindView(R.id.user_good_at_rv)
    RecyclerView mGoodAtRv;
    @BindView(R.id.user_class_rv)
    RecyclerView mUserClassRv;
    @BindView(R.id.user_no_class_data)
    LinearLayout mUserNoClassData;
    @BindView(R.id.sendMessage)
    TextView mUserSendMessage;
    @BindView(R.id.user_info_scroll_view)
    ObservableScrollView mUserInfoScrollView;
    @BindView(R.id.find_rv)
    PullLoadMoreRecyclerView mFindRv;
    @BindView(R.id.find_layout)
    LinearLayout mFindLayout;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.title_layout_1)
    LinearLayout mTitleLayout1;
    //分享
    @BindView( R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.linear_user_share)
    LinearLayout linearUserShare;

    /**
     * Last parsed generic response, shared by all callbacks. Error paths set it to null so handler
     * case 3 falls back to the generic toast text.
     */
    Result result;
    TeacherInfoBean teacherInfo;
    LinearLayoutManager layoutManager;
    /**
     * Tab type most recently requested: "1" video courses, "2" voice courses, "3" training
     * classes, "4" groups. loadUserShare sets it before its request returns, and updateTabs and
     * the response filter both read it.
     */
    String loadType;
    UserHomeBean userHomeBean;
    List<FindIndexBean.BlogDataBean.DynamicBean> blogList;
    BlogIndexAdapter blogAdapter;
    List<String> goodAtList;
    TagStringAdapter tagAdapter;
    /**
     * 每次滑动时第一个可见item的位置
     */
    private int firstVisiblePos;
    /**
     * 每次滑动时最后一个可见item的位置
     */
    private int lastVisiblePos;
    /**
     * 每次滑动时可见的总item数量
     */
    private int lastVisibleCount;
    /**
     * 视频播放器
     */
    NiceVideoPlayer videoPlayer;
    /**
     * 课程列表
     */
    UserHomeClassBean classBean;
    /*
        研修班列表
     */
    UserHomeTrainingBean trainingBean;

    /**
     * 交流群
     */
    UserHomeGroupBean groupBean;

    /**
     * Blog feed start index, sent as "offset". Each load-more adds pageSize. A failed or empty
     * page takes pageSize back off so the same page is asked for again; for example 20 drops to 0
     * and the next load-more requests 20 again.
     */
    int offset = 0;

    /**
     * Blog page size, sent as "limit" and used as the step for offset.
     */
    int pageSize = 20;

    /**
     * 播放完全可见的视频，没有则释放播放器
     *
     * @param recyclerView
     */
    private void playVisibleVideo(RecyclerView recyclerView) {
        // lastVisibleCount is the number of visible positions. Positions 3 to 5 give 3, so
        // children 0 to 2 are checked.
        for (int i = 0; i < lastVisibleCount; i++) {
            // Skips children that are absent or hold no video player, so a feed with text-only
            // posts is walked past safely.
            if (recyclerView == null || recyclerView.getChildAt(i) == null || null == recyclerView.getChildAt(i).findViewById(R.id.recyclerview_video)) {
                continue;
            }
            // The field keeps the last player looked at, so after the loop it may hold a player
            // that is not fully visible.
            videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.recyclerview_video);
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            int videoheight = videoPlayer.getHeight();
            // getLocalVisibleRect gives the visible part in the view's own coordinates, so top 0
            // and bottom equal to the height means the whole player is on screen. A player 300
            // tall clipped to 0..200 fails and the loop goes on.
            if (rect.top == 0 && rect.bottom == videoheight) {
                // Only a paused or idle player is started, so one already playing is left alone.
                // The method returns after the first fully visible player either way, so at most
                // one video plays.
                if (videoPlayer.isPaused() || videoPlayer.isIdle()) {
                    try {
                        videoPlayer.start();
                    } catch (UnsatisfiedLinkError exception) {
                        // An UnsatisfiedLinkError from the native player library is logged instead
                        // of crashing the scroll handler.
                        LogUtils.e(exception.getMessage());
                    }
                }
                return;
            }
        }
        // Reached only when no child had a fully visible player, so the shared player is released
        // and nothing keeps playing off screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Requests one content tab for the target user. Unlike the other loaders, a missing "id" extra
     * returns without sending message 3, so no error toast is shown for it.
     */
    private void loadUserShare( final String type){
        // Set before the request so that a click followed by updateTabs highlights the new tab at
        // once, and so that older responses can be recognised as stale.
        this.loadType = type;
        String id = getIntent().getStringExtra("id");
        if( id == null ){
            return ;
        }
        Map<String,String> parme = new HashMap<>();
        parme.put("user_id", MyInfoManager.getInstance().getAppUserId());
        parme.put("target_id", id);
        parme.put("type", type);
        HttpUtils.postSigned(parme, "https://www.host.example/index.php?r=api/version2/user/usersharelist", new StringResultCallback() {
            @Override
            public void Success(String s) {
                LogUtils.e(s);
                // A response for a tab other than the one most recently requested is dropped.
                if( !type.equals(loadType) ){
                    return ;
                }
                // Types "1" and "2" share UserHomeClassBean but post different messages (1 and 2),
                // so the handler knows which adapter mode to use and which tab to fall back to.
                // Type "3" posts 7 and type "4" posts 8.
                if( loadType.equals("1") ){
                    classBean = GsonUtils.fromJson(s,UserHomeClassBean.class);
                    handler.sendEmptyMessage(1);
                }else if( loadType.equals("2") ){
                    classBean = GsonUtils.fromJson(s,UserHomeClassBean.class);
                    handler.sendEmptyMessage(2);
                }else if( loadType.equals("3") ){
                    trainingBean = GsonUtils.fromJson(s,UserHomeTrainingBean.class);
                    handler.sendEmptyMessage(7);
                }else if( loadType.equals("4") ){
                    groupBean = GsonUtils.fromJson(s, UserHomeGroupBean.class);
                    handler.sendEmptyMessage(8);
                }
            }

            @Override
            public void Error(Throwable error) {
                // Clearing result makes case 3 show the generic toast instead of a stale server
                // message.
                result = null;
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Single dispatcher for every network result. Codes: 1 video tab, 2 voice tab, 3 error, 4
     * profile loaded, 5 follow toggled, 6 blog page, 7 training tab, 8 group tab. Messages are
     * posted from network callbacks and handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message at all ends the loading dialog shown in init, so the first of the three
            // parallel requests to answer dismisses it.
            UiUtils.dismissLoading();
            // A null bound view means the layout is no longer bound, so nothing below may touch
            // views.
            if( mUserClassRv == null ){
                return ;
            }
            // Ends the load-more spinner on every message, not just blog pages, so a failed
            // request cannot leave it spinning.
            mFindRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 3://网络出错
                    if (result != null && (!TextUtils.isEmpty(result.getErrorMsg()))) {
                        Toast.makeText(UserHomeActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UserHomeActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4://请求数据成功
                    initData();
                    break;
                case 5://关注或取消关注
                    Result followResult = (Result) msg.obj;
                    // The server reports success with getError() == 1. The local follow flag is
                    // then inverted and the fan count changed by one instead of reloading the
                    // profile. For example, following with fans "10" and flag "1" becomes flag "0"
                    // and fans "9".
                    if (followResult != null && (followResult.getError() == 1)) {
                        Toast.makeText(UserHomeActivity.this, followResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        if ("1".equals(teacherInfo.getData().getIs_shouting())) {
                            mUserLike.setText("关注");
                            teacherInfo.getData().setIs_shouting("0");
                            teacherInfo.getData().setFans(Integer.parseInt(teacherInfo.getData().getFans())-1+"");
                        } else {
                            mUserLike.setText("取消关注");
                            teacherInfo.getData().setIs_shouting("1");
                            teacherInfo.getData().setFans(Integer.parseInt(teacherInfo.getData().getFans())+1+"");
                        }
                        // The course count is shown only when it is non-empty and not "0".
                        // Otherwise its view is hidden and only fans and focus are written, the
                        // same rule initData applies.
                        if( !TextUtils.isEmpty(teacherInfo.getData().getCourse()) &&!"0".equals(teacherInfo.getData().getCourse())) {
                            mUserStatisticsData.setText(teacherInfo.getData().getFans());
                            mUserAttentionTo.setText(teacherInfo.getData().getFocus());
                            mUserLearnClass.setText(teacherInfo.getData().getCourse());
                        }else{
                            mUserStatisticsData.setText(teacherInfo.getData().getFans());
                            mUserAttentionTo.setText(teacherInfo.getData().getFocus());
                            mUserLearnClass.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1://切换课程
                    // The type "1" response also carries the counts for all four tabs, so this
                    // case sets every tab label. Only the video tab collapses with GONE; the other
                    // tabs use INVISIBLE and keep their space in the row.
                    UserHomeClassBean.DataBean dataBean = classBean.getData();
                    if( dataBean.getVideo_count().equals("0") ){
                        mUserAboutClass.setVisibility(View.GONE);
                        line0.setVisibility(View.GONE);
                    }else{
                        mUserAboutClass.setVisibility(View.VISIBLE);
                        mUserClassTv.setText("视频课 "+ classBean.getData().getVideo_count());
                    }
                    if( dataBean.getSound_count().equals("0") ){
                        mUserAboutClassWkt.setVisibility(View.INVISIBLE);
                        line1.setVisibility(View.INVISIBLE);
                    }else{
                        mUserAboutClassWkt.setVisibility(View.VISIBLE);
                        mUserClassWkt.setText("语音课 "+ classBean.getData().getSound_count());
                    }
                    if( dataBean.getYxb_count().equals("0")){
                        mYanxiuban.setVisibility(View.INVISIBLE);
                        line2.setVisibility(View.INVISIBLE);
                    }else{
                        mYanxiuban.setVisibility(View.VISIBLE);
                        mYanxiubanText.setText("研修班 "+ classBean.getData().getYxb_count());
                    }
                    if( dataBean.getGroup_count().equals("0") ){
                        mJiaoliuqun.setVisibility(View.INVISIBLE);
                    }else{
                        mJiaoliuqun.setVisibility(View.VISIBLE);
                        mJiaoliuqunText.setText("交流群 "+ classBean.getData().getGroup_count());
                    }
                    // When all four counts are "0" the whole tab section and its divider are
                    // hidden, since no tab has content.
                    if( dataBean.getVideo_count().equals("0") &&
                            dataBean.getGroup_count().equals("0") &&
                            dataBean.getYxb_count().equals("0") &&
                            dataBean.getSound_count().equals("0")){
                        linearUserShare.setVisibility(View.GONE);
                        mUserLine.setVisibility(View.GONE);
                    }
                    // An empty video tab falls through to the next type. The chain goes 1 → 2
                    // (case 2) → 3 (case 7) → 4 (case 8), so the first non-empty tab is shown and
                    // highlighted. If all are empty, case 8 hides the list.
                    if( classBean != null && classBean.getData().getList().size() > 0 ){
                        mUserNoClassData.setVisibility(View.GONE);
                        mUserClassRv.setVisibility(View.VISIBLE);
                        // The adapter's third argument names the course kind, "1" for video here
                        // and "2" in case 2.
                        mUserClassRv.setAdapter(new UserHomeClassAdapter(UserHomeActivity.this, classBean.getData().getList(),"1") );
                    } else {
                        loadUserShare( "2" );
                        updateTabs();
                    }
                    break;
                case 2:
                    if( classBean != null && classBean.getData().getList().size() > 0 ){
                        mUserNoClassData.setVisibility(View.GONE);
                        mUserClassRv.setVisibility(View.VISIBLE);
                        mUserClassRv.setAdapter(new UserHomeClassAdapter(UserHomeActivity.this, classBean.getData().getList(),"2") );
                    } else {
                        loadUserShare("3");
                        updateTabs();
                    }
                    break;
                case 7://研修班
                    if( trainingBean != null && trainingBean.getData().getList().size() > 0 ){
                        mUserNoClassData.setVisibility(View.GONE);
                        mUserClassRv.setVisibility(View.VISIBLE);
                        mUserClassRv.setAdapter(new TrainingClassAdapter(UserHomeActivity.this,trainingBean.getData().getList()));
                    } else {
                        loadUserShare( "4" );
                        updateTabs();
                    }
                    break;
                case 8:
                    if( groupBean != null && groupBean.getData().getList().size() > 0 ){
                        mUserNoClassData.setVisibility(View.GONE);
                        mUserClassRv.setVisibility(View.VISIBLE);
                        mUserClassRv.setAdapter(new UserHomeGroupAdapter(UserHomeActivity.this,groupBean.getData().getList()));
                    } else {
                        // Group is the last tab in the fallback chain, so an empty result here
                        // hides the list instead of requesting another type.
                        mUserClassRv.setVisibility(View.GONE);
                    }
                    break;
                case 6://刷新圈子列表
                    if( userHomeBean != null &&
                            userHomeBean.getData().getList() != null &&
                            userHomeBean.getData().getList().size() > 0){
                        mFindLayout.setVisibility(View.VISIBLE);
                        // Offset 0 means a first page, which replaces the list; later pages are
                        // appended.
                        if( offset == 0 ){
                            blogAdapter.replaceData( userHomeBean.getData().getList() );
                        }else{
                            blogAdapter.appendData( userHomeBean.getData().getList() );
                        }
                    }else{
                        // An empty first page hides the whole feed section. An empty later page
                        // only rolls offset back, so the items already shown stay.
                        if( offset == 0 ){
                            mFindLayout.setVisibility(View.GONE);
                        }else{
                            offset -= pageSize;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Loads one blog page at the current offset. The caller advances offset before calling, and
     * this method rolls it back on any failure.
     */
    private void loadBlogList(){
        String id = getIntent().getStringExtra("id");
        if( id == null ){
            handler.sendEmptyMessage(3);
            return ;
        }

        Map<String,String> parme = new HashMap<>();
        parme.put("user_id", MyInfoManager.getInstance().getAppUserId());
        parme.put("target_id", id);
        parme.put("offset", offset+"" );
        parme.put("limit", pageSize+"" );
        HttpUtils.postSigned(parme, "https://www.host.example/index.php?r=api/version2/blog/UcenterList", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                // Only pages after the first roll back, so offset never drops below 0.
                if( offset > 0 ){
                    offset -= pageSize;
                }
                result = null;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                result = GsonUtils.fromJson(s, Result.class);
                // The body is parsed twice: first as the generic Result to check the status flag,
                // then as UserHomeBean for the list.
                if( result.getError() == 1 ){
                    userHomeBean = GsonUtils.fromJson(s,UserHomeBean.class);
                    handler.sendEmptyMessage(6);
                }else{
                    if( offset > 0 ){
                        offset -= pageSize;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Sends a follow request for the loaded profile's user. The endpoint is called the same way
     * for follow and unfollow, and case 5 decides which way the local state flips. Before the
     * profile has loaded, nothing happens.
     */
    private void toggleFollow() {
        if (teacherInfo == null) {
            return;
        }
        String userId = teacherInfo.getData().getUser_id();
        String id = MyInfoManager.getInstance().getAppUserId();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        params.put("fid", userId);
        HttpUtils.postSigned(params, "https://www.host.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                result = null;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String s) {

                // The result travels with message 5, so a later reply cannot replace it. Case 5
                // ignores anything but getError() == 1.
                result = GsonUtils.fromJson(s, Result.class);
                handler.obtainMessage(5, result).sendToTarget();
            }
        });
    }

    private void setupListeners(){
        // Registered on the background image, so it runs once the layout has been measured. At
        // that point the title's height is real and can drive the alpha fade.
        mUserBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mUserInfoTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleBarHeight = mUserInfoTitle.getHeight();
                // The scroll listener is attached only here, so onScrollChanged never runs before
                // titleBarHeight is set.
                mUserInfoScrollView.setScrollViewListener(UserHomeActivity.this);
            }
        });
        ivShareImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        } );
    }

    /**
     * Resets all four tab underlines and label colours, then highlights the tab for loadType.
     * Callers must call loadUserShare first so that loadType holds the new tab.
     */
    private void updateTabs() {
        mUserClassLineWkt.setVisibility(View.GONE);
        mUserClassLine.setVisibility(View.GONE);
        mYanxiubanLine.setVisibility(View.GONE);
        mJiaoliuqunLine.setVisibility(View.GONE);
        mUserClassWkt.setTextColor(getResources().getColor(R.color.message_text_normal));
        mUserClassTv.setTextColor(getResources().getColor(R.color.message_text_normal));
        mYanxiubanText.setTextColor(getResources().getColor(R.color.message_text_normal));
        mJiaoliuqunText.setTextColor(getResources().getColor(R.color.message_text_normal));
        switch (loadType) {
            case "1":
                mUserClassLine.setVisibility(View.VISIBLE);
                mUserClassTv.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
            case "2":
                mUserClassLineWkt.setVisibility(View.VISIBLE);
                mUserClassWkt.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
            case "3":
                mYanxiubanLine.setVisibility(View.VISIBLE);
                mYanxiubanText.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
            case "4":
                mJiaoliuqunLine.setVisibility(View.VISIBLE);
                mJiaoliuqunText.setTextColor(getResources().getColor(R.color.refresh_blue));
                break;
        }
    }

    /**
     * Does nothing until the profile is loaded, because every share field comes from teacherInfo.
     */
    private void showShareDialog() {
        if (teacherInfo != null) {
            ShareDialog2 shareDialog2 = new ShareDialog2( this, R.style.ShareDialogTheme,
                    teacherInfo.getData().getHead_img_url(), teacherInfo.getData().getName(),
                    teacherInfo.getData().getNote(), teacherInfo.getData().getShare_url(),
                    teacherInfo.getData().getUser_id(),
                    "topic" );
            shareDialog2.show();
        }
    }

    /**
     * Opens a friend chat with the profile's user. The bundle carries the name, the target uid and
     * a route string built from the user id, and "id" is fixed to "0". It is a no-op before the
     * profile loads.
     */
    private void openChat(){
        if( teacherInfo == null ){
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id","0");
        bundle.putString( "name",teacherInfo.getData().getName() );
        bundle.putString( "type","friend" );
        bundle.putString("touid",teacherInfo.getData().getUser_id());
        bundle.putString("rurl", "ymq_app_doctor_homepage?id="+teacherInfo.getData().getUser_id());
        ActivityUtils.launchActivity(UserHomeActivity.this, MessageChatActivity.class,bundle);
    }

    /**
     * Fetches the profile. The follow button is hidden when the target id matches either of the
     * current user's ids, so a user cannot follow themselves.
     */
    private void getData() {
        String id = getIntent().getStringExtra("id");
        if( id == null ){
            handler.sendEmptyMessage(3);
            return ;
        }
        if(id.equals(MyInfoManager.getInstance().getUserId())||id.equals(MyInfoManager.getInstance().getAppUserId())){
            mUserLike.setVisibility(View.GONE);
        }else {
            mUserLike.setVisibility(View.VISIBLE);
        }

        Map<String,String> parme = new HashMap<>();
        parme.put("user_id", MyInfoManager.getInstance().getAppUserId());
        parme.put("target_id",id );
        HttpUtils.postSigned(parme, "https://www.host.example/index.php?r=api/version2/user/TeacherInfo", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.toString());
                result = null;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                result = GsonUtils.fromJson(s, Result.class);
                // On success the body is parsed again as TeacherInfoBean, which case 4 needs in
                // order to fill the header.
                if (result != null && (result.getError() == 1)) {
                    teacherInfo = GsonUtils.fromJson(s, TeacherInfoBean.class);
                    handler.sendEmptyMessage(4);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Fills the header from teacherInfo. Runs only from message 4, so teacherInfo is non-null
     * here.
     */
    private void initData(){
        BitmapUtils.INSTANCE.showCirImage( mUserAvatar,teacherInfo.getData().getHead_img_url() );
        mUserNick.setText(teacherInfo.getData().getName() );
        if( !TextUtils.isEmpty(teacherInfo.getData().getNote())){
            mUserNote.setVisibility(View.VISIBLE);
            mUserNote.setText( teacherInfo.getData().getNote() );
            // Line count is only known after layout, so it is read in a one-shot pre-draw
            // listener. Returning false cancels this frame's draw so the view is drawn again with
            // the new max lines.
            mUserNote.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            mUserNote.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            //获取当前行数
                            int mCurrentLineCount = mUserNote.getLineCount();
                            // Notes longer than 3 lines collapse to 3 and show the toggle. Shorter
                            // notes hide the toggle and get a large limit, which in effect lifts
                            // the cap.
                            if(mCurrentLineCount>3){
                                tvLookAll.setVisibility(View.VISIBLE);
                                tvLookAll.setText("查看更多");
                                mUserNote.setMaxLines(3);
                            }else{
                                tvLookAll.setVisibility(View.GONE);
                                mUserNote.setMaxLines(1000);
                            }
                            return false;
                        }

                    }
            );

        }else{
            mUserNote.setVisibility(View.GONE);
        }
        // Only an exact empty string hides the job icon.
        if( !"".equals( teacherInfo.getData().getIcon() ) ){
            mUserJobImg.setVisibility(View.VISIBLE);
            BitmapUtils.INSTANCE.showCirImage( mUserJobImg, teacherInfo.getData().getIcon());
        }else{
            mUserJobImg.setVisibility(View.GONE);
        }

        if ( !TextUtils.isEmpty(teacherInfo.getData().getJigou()) ){
            // With an organisation present, the line reads organisation, two spaces, then job;
            // otherwise it shows the job alone.
            mUserJobAndLike.setText(teacherInfo.getData().getJigou()+"  "+teacherInfo.getData().getJob());
        }else {
            mUserJobAndLike.setText(teacherInfo.getData().getJob());
        }

        if(!TextUtils.isEmpty(teacherInfo.getData().getCourse())&&!"0".equals(teacherInfo.getData().getCourse())) {
            mUserStatisticsData.setText(teacherInfo.getData().getFans());
            mUserAttentionTo.setText(teacherInfo.getData().getFocus());
            mUserLearnClass.setText(teacherInfo.getData().getCourse());
        }else{
            mUserStatisticsData.setText(teacherInfo.getData().getFans());
            mUserAttentionTo.setText(teacherInfo.getData().getFocus());
            mUserLearnClass.setVisibility(View.GONE);
        }
        if( "1".equals( teacherInfo.getData().getIs_shouting() ) ){
            mUserLike.setText( "取消关注" );
        }else{
            mUserLike.setText("关注");
        }

        // The tag list is shown only when the profile has at least one tag, filling the adapter
        // created in initView.
        if( teacherInfo.getData().getCatids_desc() != null && teacherInfo.getData().getCatids_desc().size() > 0 ){
            mGoodAtRv.setVisibility( View.VISIBLE );
            tagAdapter.setData( teacherInfo.getData().getCatids_desc() );
        }else{
            mGoodAtRv.setVisibility(View.GONE);
        }



    }

    /**
     * Sets up the title bar. The back icon finishes the activity and the share icon opens the same
     * dialog as ivShareImg.
     */
    private void initHead(){
        mUserInfoTitle.setTitle("个人主页");
        mUserInfoTitle.setLeftImage(R.mipmap.icon_left_back);
        mUserInfoTitle.setRightImg(R.mipmap.btn_share);
        mUserInfoTitle.setShowLeftImg(true);
        mUserInfoTitle.setShowRightImg(true);
        mUserInfoTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        mUserInfoTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
    }

    //初始化相关的视图 初始化
    private void initView(){
        List<String> mDateList = new ArrayList<>();
        List<Double> mHeightList = new ArrayList<>();

        // The tab content list scrolls horizontally.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserClassRv.setLayoutManager(layoutManager);
        //PullLoadMoreRecyclerView 配置
        mFindRv.setLinearLayout();
        blogList = new ArrayList<>();
        blogAdapter = new BlogIndexAdapter(blogList,UserHomeActivity.this);
        mFindRv.setAdapter(blogAdapter);
        // Pull-to-refresh is turned off, so only onLoadMore changes offset and onRefresh is never
        // used.
        mFindRv.setRefreshing(false);
        mFindRv.setPullRefreshEnable(false);
        mFindRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // offset is advanced before the request; loadBlogList and handler case 6 undo it
                // if the page fails or is empty.
                offset += pageSize;
                loadBlogList();
            }
        });

        mFindRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
                    //获取可见view得总数
                    lastVisibleCount = lastVisiblePos - firstVisiblePos + 1;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling stops, pending callbacks on the adapter's handler are
                        // dropped and the rows are rebound. Auto-play is tried only on Wi-Fi.
                        blogAdapter.handler.removeCallbacksAndMessages(null);
                        blogAdapter.notifyDataSetChanged();
                        if (NetworkUtils.isWifiConnected(getApplicationContext())) {
                            playVisibleVideo(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging also clears the adapter's pending callbacks, so queued work
                        // does not run while the list moves.
                        blogAdapter.handler.removeCallbacksAndMessages(null);
                        break;

                }
            }
        });
        // Tags are laid out in a 3-column staggered grid. The adapter starts empty and initData
        // fills it.
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mGoodAtRv.setLayoutManager(layoutManager1);
        goodAtList = new ArrayList<>();
        tagAdapter = new TagStringAdapter( this,goodAtList );
        mGoodAtRv.setAdapter( tagAdapter );


    }

    @Override
    public void init() {
        super.init();
        StatusBarUtils2.setStatusBarMode(this,false);
        initHead();
        initView();
        setupListeners();
        UiUtils.showLoading(this);
        getData();
        // The first tab requested is type "1". Its response posts message 1, which starts the
        // empty-tab fallback chain.
        loadUserShare( "1" );
        loadBlogList();

    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId( Bundle savedInstanceState ) {
        return R.layout.activity_user_home;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops the handler from touching views after the activity is
        // destroyed.
        if( handler != null ){
            handler.removeCallbacksAndMessages(null);
        }
    }




    /**
     * One click handler for the header buttons and the four tabs. Each tab click requests its type
     * and then highlights it.
     */
    @OnClick({R.id.tv_look_all,R.id.sendMessage,R.id.user_like, R.id.user_about_class_wkt, R.id.user_about_class, R.id.yanxiuban, R.id.jiaoliuqun, R.id.user_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendMessage:
                openChat();
                break;
            case R.id.tv_look_all:
                // The toggle's own text holds the state: the collapse label means expanded, so a
                // click collapses to 3 lines; otherwise a click expands to 100 lines.
                if(tvLookAll.getText().toString().equals("收起")){
                    tvLookAll.setText("查看更多");
                    mUserNote.setMaxLines(3);
                }else{
                    tvLookAll.setText("收起");
                    mUserNote.setMaxLines(100);
                }

                break;

            case R.id.user_back:
                myFinish();
                break;
            case R.id.user_like:
                toggleFollow();
                break;
            case R.id.user_about_class_wkt:
                // loadUserShare sets loadType before updateTabs reads it, so this order highlights
                // the clicked tab.
                loadUserShare("2");
                updateTabs();
                break;
            case R.id.user_about_class:
                loadUserShare("1");
                updateTabs();
                break;
            case R.id.yanxiuban:
                loadUserShare("3");
                updateTabs();
                break;
            case R.id.jiaoliuqun:
                loadUserShare("4");
                updateTabs();
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            mUserInfoTitle.setAlpha(0f);
        } else if (y > 0 && y <= titleBarHeight) {
            float scale = (float) y / titleBarHeight;
            mUserInfoTitle.setAlpha(scale);
        } else {
            mUserInfoTitle.setAlpha(1f);
        }

        // lTime is the scroll position where the feed's top meets the status bar.
        int lTime = mFindLayout.getTop() - UiUtils.getStatusBarHeight(this);
        // Past that point the pinned title is shown and nested scrolling moves to the blog list,
        // so further scrolling moves the feed instead of the outer view. Scrolling back reverses
        // both.
        if( y > 0 && y >= lTime ){
            mTitleLayout1.setVisibility(View.VISIBLE);
            mFindRv.getRecyclerView().setNestedScrollingEnabled( true );
            mUserInfoScrollView.setNestedScrollingEnabled( false );
        }else{
            mTitleLayout1.setVisibility(View.GONE);
            mFindRv.getRecyclerView().setNestedScrollingEnabled( false );
            mUserInfoScrollView.setNestedScrollingEnabled( true );
        }
    }
}

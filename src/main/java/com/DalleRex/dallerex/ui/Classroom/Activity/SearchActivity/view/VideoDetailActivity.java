/*
 * Shows the detail screen of one video course and drives everything on it from the room id passed
 * in the intent. init sets up the title bars, both tab rows and the comment list, then
 * loadRoomDetail and loadComments post signed requests. Their callbacks report back through
 * numbered messages to the activity handler, and handleMessage dispatches each message to the
 * matching view code. The detail bean, the shared result field, the comment offset and the loaded
 * service list are the state these steps share. Clicks, returns from the code and pay screens, and
 * scrolling all act on that loaded detail.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailCommentBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktDetailsBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.VideoDetailEstimateAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.SharePeopleAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.VideoDetailAdapter;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;
import com.DalleRex.dallerex.ui.widget.LiveQuestDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 视频课详情
public class VideoDetailActivity extends BaseActivity implements StringResultCallback, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.video_title)
    MyTitle mVideoTitle;

    @BindView(R.id.special_osv)
    ObservableScrollView mSpecialOsv;

    @BindView(R.id.wkt_img)
    ImageView mWktImg;

    @BindView(R.id.wkt_title)
    TextView mWktTitle;

    @BindView(R.id.wkt_time_type)
    TextView mWktTimeType;

    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;

    @BindView(R.id.down_time)
    CountdownTextView mDownTime;

    @BindView(R.id.wkt_time)
    TextView mWktTime;

    @BindView(R.id.wkt_view_num)
    TextView mWktViewNum;

    @BindView(R.id.wkt_baoming_num)
    TextView mWktBaomingNum;

    @BindView(R.id.wkt_baoming_rv)
    RecyclerView mWktBaomingRv;

    @BindView(R.id.wkt_money)
    TextView mWktMoney;

    @BindView(R.id.wkt_activity_money)
    TextView mWktActivityMoney;

    @BindView(R.id.wkt_youhuima)
    LinearLayout mWktYouhuima;

    @BindView(R.id.wkt_join_btn)
    TextView mWktJoinBtn;

    @BindView(R.id.wkt_join_vip)
    TextView mWktJoinVip;

    @BindView(R.id.wkt_join)
    LinearLayout mWktJoin;

    @BindView(R.id.wkt_buy_special)
    LinearLayout mWktBuySpecial;

    @BindView(R.id.wkt_invite_code)
    LinearLayout mWktInviteCode;

    @BindView(R.id.wkt_special)
    LinearLayout mWktSpecial;

    @BindView(R.id.wkt_like)
    TextView mWktLike;

    @BindView(R.id.wkt_special_name)
    TextView mWktSpecialName;

    @BindView(R.id.wkt_special_nums)
    TextView mWktSpecialNums;

    @BindView(R.id.wkt_special_product)
    TextView mWktSpecialProduct;

    @BindView(R.id.wkt_avatar)
    ImageView mWktAvatar;

    @BindView(R.id.wkt_name)
    TextView mWktName;

    @BindView(R.id.wkt_job)
    TextView mWktJob;

    @BindView(R.id.wkt_author_product)
    TextView mWktAuthorProduct;

    @BindView(R.id.wkt_like_class)
    RecyclerView mWktLikeClass;

    @BindView(R.id.tv_look_all)
    TextView tvLookAll;

    @BindView(R.id.wkt_class_product)
    WebView mWktClassProduct;

    @BindView(R.id.wkt_content)
    LinearLayout mWktContent;

    @BindView(R.id.wkt_quest)
    LinearLayout mWktQuest;

    /**
     * In-page container of the first tab row. Its top edge, plus the status bar height, is the
     * scroll threshold at which onScrollChanged shows the copy row.
     */
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;

    /**
     * Handler taken from the base activity. Network callbacks post their outcome here instead of
     * touching views directly.
     */
    private Handler handler;
    /**
     * Service staff list filled by the servicerList reply. It stays null until that reply
     * succeeds, and showServiceDialog does nothing while it is null or empty.
     */
    List<QuestBean.Quest> quests;


    /**
     * Labels for both tab rows. Index 0 selects the introduction panel and index 1 selects the
     * comment panel in the tab listeners.
     */
    String[] tabTitles = {"介绍", "评价"};

    @BindView(R.id.video_detail_tab1)
    TabLayout mVideoDetailTab1;
    /**
     * Second copy of the tab row. It is shown only while the page is scrolled past the first row.
     */
    @BindView(R.id.video_detail_tab2)
    TabLayout mVideoDetailTab2;

    @BindView(R.id.wkt_comment)
    LinearLayout mWktComment;

    @BindView(R.id.video_detail_estimate_sum)
    TextView videoDetailEstimateSum;

    @BindView(R.id.video_detail_estimate_rv)
    RecyclerView videoDetailEstimateRv;

    @BindView(R.id.video_detail_no_estimate)
    ImageView videoDetailNoEstimate;

    @BindView(R.id.video_create_info)
    RelativeLayout mVideoCreateInfo;

    @BindView(R.id.no_click)
    RelativeLayout mNoClick;

    /**
     * Last comment page parsed by loadComments, which message 9 reads.
     */
    VideoDetailCommentBean commentBean;
    LinearLayoutManager layoutManager;
    VideoDetailEstimateAdapter estimateAdapter;
    /**
     * Start index of the most recently requested comment page. Load-more adds commentLimit before
     * the request, and failed or empty pages take it back. For example it goes 0, then 15, then
     * 30, and an empty page at 30 returns it to 15.
     */
    int commentOffset = 0;
    int commentLimit = 15;
    /**
     * Sent as the request type, with courseId as the typeid.
     */
    String commentType = "1";
    List<VideoDetailCommentBean.DataBean.ListBean> commentList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_approve)
    ImageView ivApprove;

    @BindView(R.id.wkt_shoucang)
    LinearLayout mWktShoucang;

    @BindView(R.id.wkt_shoucang_iv)
    ImageView mWktShoucangIv;

    @BindView(R.id.wkt_detail_title)
    MyTitle mWktDetailTitle;

    @BindView(R.id.wkt_share)
    LinearLayout mShareLayout;


    @BindView(R.id.tv_video_try_watch)
    TextView mVideoTryWatchBtn;
    /**
     * Parsed course detail. It is null until the LiveDetail reply succeeds, which is why most
     * click paths check it first.
     */
    VideoDetailBean videoDetail;

    /**
     * Room id from the intent. It is also used to reload the detail after a successful payment.
     */
    String roomId;
    /**
     * Shared reply slot, written by the detail reply, the collect reply and a refused comment
     * page. Messages 5 and 10 read it, so whichever of those replies came last decides what they
     * show.
     */
    Result result;
    /**
     * Viewer count passed in the intent, shown before the detail loads.
     */
    String totalUsers;

    /**
     * Re-encodes the bitmap as JPEG at falling quality until it fits in maxSizeInKb kilobytes. The
     * first encode is at 100. Each loop pass encodes at the current quality and then lowers it by
     * 10, so the qualities tried are 100, 100, 90 and so on down to 20. The loop stops once the
     * quality reaches 10, without encoding at 10, so the returned bytes can still exceed the
     * limit. For example, maxSizeInKb 32 gives a limit of 32768 bytes.
     */
    public static byte[] compressBitmapToSize(Bitmap bmp, int maxSizeInKb) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        LogUtils.log(baos.toByteArray().length);
        while (baos.toByteArray().length > maxSizeInKb * 1024) {
            if (options == 10) {
                break;
            }

            // The stream is reset so it holds only the newest encode, not every encode appended
            // one after another.
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();
    }
    /**
     * Loads one page of course comments, starting at commentOffset. The result arrives through
     * handler message 9 (page), 10 (server refusal) or 11 (network failure).
     */
    private void loadComments() {
        // Every field is sent as a string, so the paging numbers are concatenated into text.
        Map<String, String> params = new HashMap<>();
        params.put("start", "" + commentOffset);
        params.put("limit", "" + commentLimit);
        params.put("type", commentType);
        params.put("typeid", courseId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        LogUtils.log(params);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/live/commentList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(11);
            }

            @Override
            public void Success(String response) {
                LogUtils.log(response);
                Result result = GsonUtils.fromJson(response, Result.class);
                // In these replies, error 1 marks success and any other value is a refusal.
                if (result.getError() == 1) {
                    commentBean = GsonUtils.fromJson(response, VideoDetailCommentBean.class);
                    handler.sendEmptyMessage(9);
                } else {
                    // Keeps the refusal in the shared result field so that message 10 can show its
                    // text.
                    VideoDetailActivity.this.result = result;
                    handler.sendEmptyMessage(10);
                }
            }
        });
    }




    /**
     * Asks the server to follow the course author, whose user id comes from the loaded detail. The
     * parsed reply travels inside message 6 as its object rather than through the shared result
     * field. A network failure posts message 7.
     */
    private void requestLike() {
        if (videoDetail==null){
            return;
        }
        String fid=videoDetail.getData().getUser_id();
        String user_id = MyInfoManager.getInstance().getAppUserId();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("fid", fid);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(7);
            }

            @Override
            public void Success(String response) {
                handler.sendMessage(handler.obtainMessage(6, GsonUtils.fromJson(response, Result.class)));
            }
        });

    }

    /**
     * Fills the avatar strip with the head image URLs of the listed room users, in list order, and
     * shows the total count with the people suffix. It runs from message 2, after initView has
     * filled the page.
     */
    private void showJoinedUsers() {
        List<String> joinUserUrls = new ArrayList<>();
        for (int i = 0; i < videoDetail.getData().getRoom_users_list().size(); i++) {
            joinUserUrls.add(videoDetail.getData().getRoom_users_list().get(i).getHead_img_url());
        }
        mWktBaomingNum.setText(videoDetail.getData().getTotal_users()+"人");
        mWktBaomingRv.setAdapter(new SharePeopleAdapter(this, joinUserUrls));
    }

    /**
     * Fires two independent signed requests with the same user and room parameters. The detail
     * reply goes to this activity's own Success and Error methods. The service-staff reply is
     * handled inline and only stores quests, so opening the service dialog before it arrives does
     * nothing.
     */
    private void loadRoomDetail(String roomId) {
        LogUtils.log(roomId);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("room_id", roomId);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/video/LiveDetail", this);

        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/search/servicerList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                // A failure here is only logged, and quests keeps its previous value.
                LogUtils.log(ex.toString());
            }

            @Override
            public void Success(String response) {
                Result result = GsonUtils.fromJson(response, Result.class);
                LogUtils.log(response);
                if (result != null && result.getError() == 1) {
                    QuestBean questBean = GsonUtils.fromJson(response, QuestBean.class);
                    quests = questBean.getData().getList();
                }
            }
        });

    }


    /**
     * Sets both title bars from the intent title before the detail arrives; initView later writes
     * the detail subject over them. Titles longer than 15 characters are cut to their first 12
     * plus three dots. So a 20-character title shows as 15 characters, and a 15-character title is
     * shown whole.
     */
    private void setupTitle(String title, String totalUsers) {
        if (TextUtils.isEmpty(title)) {
            mWktDetailTitle.setTitle("");
            mVideoTitle.setTitle("");
        } else if (title.length() > 15) {
            mWktDetailTitle.setTitle(title.substring(0, 12) + "...");
            mVideoTitle.setTitle(title.substring(0, 12) + "...");
        } else {
            mWktDetailTitle.setTitle(title);
            mVideoTitle.setTitle(title);
        }

        mVideoTitle.setShowLeftImg(true);
        //图片居左
        mVideoTitle.setLeftImage(R.mipmap.ic_arrow_back_white_24dp);
        // Both back arrows close the screen through the base class myFinish.
        mVideoTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        mWktDetailTitle.setShowLeftImg(true);
        //图片居左
        mWktDetailTitle.setLeftImage(R.mipmap.ic_arrow_back_white_24dp);
        mWktDetailTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        if (!TextUtils.isEmpty(totalUsers)) {
            mWktViewNum.setText(totalUsers + "人");
        }

        // 设置右图片居右
        mWktDetailTitle.setRightImg(R.mipmap.ic_share);
        // 是否显示视频课详情右图
        mWktDetailTitle.setShowRightImg(true);

        // The share icon swaps the bottom join bar for the share panel. Cancel, or any share
        // choice, swaps them back.
        mWktDetailTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayout.setVisibility(View.VISIBLE);
                mWktJoin.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Lists the recommended courses from the detail vertically. It is called from message 4, so
     * the detail is already present.
     */
    private void setupLikeList() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWktLikeClass.setLayoutManager(layoutManager);
        VideoDetailAdapter videoDetailAdapter=new VideoDetailAdapter(this,videoDetail.getData().getTuijian_live_list());
        mWktLikeClass.setAdapter(videoDetailAdapter);
    }

    /**
     * Builds both tab rows and the comment list once, from init. The two rows carry the same tabs.
     * Selecting a tab in either row selects the same position in the other row and swaps the
     * introduction and comment panels.
     */
    private void setupViews() {

        mWktContent.setVisibility(View.VISIBLE);
        mWktComment.setVisibility(View.GONE);
        mVideoDetailTab1.setVisibility(View.VISIBLE);
        mVideoDetailTab2.setVisibility(View.GONE);

        // Tabs are added to both rows in the same order so their positions line up for the
        // mirrored selection.
        for (int i = 0; i < tabTitles.length; i++) {
            mVideoDetailTab1.addTab(mVideoDetailTab1.newTab().setText(tabTitles[i]));
            mVideoDetailTab2.addTab(mVideoDetailTab2.newTab().setText(tabTitles[i]));
        }

        mVideoDetailTab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the tab that is already selected in the other row only reaches that
                // row's empty onTabReselected. So the mirroring stops after one hop instead of
                // looping.
                TabLayout.Tab tab1 = mVideoDetailTab2.getTabAt(tab.getPosition());
                tab1.select();
                if (tab.getPosition() == 0) {
                    mWktContent.setVisibility(View.VISIBLE);
                    mWktComment.setVisibility(View.GONE);
                } else {
                    mWktContent.setVisibility(View.GONE);
                    mWktComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mVideoDetailTab2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayout.Tab tab1 = mVideoDetailTab1.getTabAt(tab.getPosition());
                tab1.select();
                if (tab.getPosition() == 0) {
                    mWktContent.setVisibility(View.VISIBLE);
                    mWktComment.setVisibility(View.GONE);
                } else {
                    mWktContent.setVisibility(View.GONE);
                    mWktComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ActivityUtils.setTab(mVideoDetailTab1, 40, 40);
        ActivityUtils.setTab(mVideoDetailTab2, 40, 40);

        /**
         * 课程评价列表
         */
        videoDetailNoEstimate.setVisibility(View.GONE);
        videoDetailEstimateSum.setText("共0个评价");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        videoDetailEstimateRv.setLayoutManager(manager);
        // The adapter is built on this list before any page arrives. Later pages reach it through
        // setComments and addComments.
        commentList = new ArrayList<>();
        estimateAdapter = new VideoDetailEstimateAdapter(this, commentList);
        videoDetailEstimateRv.setAdapter(estimateAdapter);

        // Pull-to-refresh restarts at offset 0. Load-more moves the offset forward one page before
        // requesting, and the reply handlers undo that step when the page fails or comes back
        // empty.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                commentOffset += commentLimit;
                loadComments();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                commentOffset = 0;
                loadComments();
            }
        });
        // Scroll tracking is attached only after the title has gone through layout, because
        // onScrollChanged reads view positions.
        mWktDetailTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSpecialOsv.setScrollViewListener(VideoDetailActivity.this);
            }
        });
        // Requests the first comment page, at offset 0.
        loadComments();

    }


    /**
     * Opens the author's home page with the author's user id. The tap is ignored until the detail
     * has loaded.
     */
    private void openUserHome() {
        if (videoDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", videoDetail.getData().getUser_id());
        ActivityUtils.launchActivity(this, UserHomeActivity.class, bundle);
    }
    /**
     * Opens the player with the course subject and id. Callers must make sure the detail is loaded
     * first.
     */
    private void startLive() {
        Bundle bundle = new Bundle();
        bundle.putString("title", videoDetail.getData().getSubject());
        bundle.putString("id", videoDetail.getData().getId());
        ActivityUtils.launchActivity(this, VideoLiveActivity.class, bundle);
    }

    /**
     * Shares the course link to WeChat. The channel "friend" goes to a chat session, and any other
     * channel goes to the timeline. The check for an installed client runs first, so no thread is
     * started without one. The share panel is hidden right away, while the thread may still be
     * building the message.
     */
    private void shareToWeChat(final String channel) {
        LogUtils.log(channel);
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // The share icon is fetched over the network, so this runs off the main thread. An icon
        // that fails to download or decode leaves the share without a thumbnail; any other
        // failure inside is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapUtils.decodeUrlOrNull(videoDetail.getData().getShare_icon());

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = videoDetail.getData().getShare_url();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    LogUtils.log(videoDetail.getData().getShare_title());
                    msg.title = videoDetail.getData().getShare_title();
                    msg.description = videoDetail.getData().getShare_desc();
                    Bitmap thumbBmp = null;

                    if (bitmap != null) {
                        int mBitmapWidth = bitmap.getWidth();
                        int mBitmapHeight = bitmap.getHeight();

                        // The thumbnail is the centre square of the icon. For a 400x600 portrait
                        // icon, the crop starts at y = (600 - 400) / 2 = 100 and is 400x400. A
                        // landscape or square icon is cropped along x in the same way, and the
                        // square is then scaled to 260x260.
                        if (mBitmapWidth < mBitmapHeight) {
                            Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2,
                                    bitmap.getWidth(), bitmap.getWidth());
                            thumbBmp = Bitmap.createScaledBitmap(mBitmap, 260, 260, true);
                        } else if (bitmap.getWidth() >= bitmap.getHeight()) {
                            Bitmap mBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0,
                                    bitmap.getHeight(), bitmap.getHeight());
                            thumbBmp = Bitmap.createScaledBitmap(mBitmap, 260, 260, true);
                        }
                        msg.thumbData =  compressBitmapToSize(thumbBmp, 32);//压缩缩略图到32k
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // The transaction tag is "video", then 1 for a chat or 2 for the timeline,
                    // then the course id, all joined by commas.
                    req.scene = channel.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    req.transaction = "video," + (channel.equals("friend") ? 1 : 2) + "," + videoDetail.getData().getId();
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.log(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();

        // These run on the calling thread as soon as the share thread starts; they do not wait for
        // the send.
        mShareLayout.setVisibility(View.GONE);
        mWktJoin.setVisibility(View.VISIBLE);

    }
    /**
     * Opens the service staff dialog only when quests has at least one entry and the detail is
     * loaded; otherwise the tap does nothing. The dialog gets the course id, subject, image, fee
     * and a page path built from the id.
     */
    private void showServiceDialog() {
        if (quests != null && quests.size() > 0) {
            if (videoDetail == null) {
                return;
            }
            LiveQuestDialog dialog = new LiveQuestDialog(this,videoDetail.getData().getId(),videoDetail.getData().getSubject(),videoDetail.getData().getImg_url(),
                    videoDetail.getData().getFee_money(),"ymq_app_video_liveDetail?id="+videoDetail.getData().getId(),"video");
            dialog.setQuests(quests);
            // Each staff row carries its phone number as the view tag. An empty tag shows a busy
            // notice. Otherwise the dialer opens with the number filled in, and the user still
            // places the call.
            dialog.setCallClickListener((v) -> {
                String phone = (String) v.getTag();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "该客服当前占线，请联系其他客服", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
    /*
      课程收藏
     */
    private void toggleCollect() {
        // The icon and the is_collection flag flip before the request is sent, so the UI changes
        // even if the request fails; flag "1" means collected. Both reply paths post message 5. A
        // successful reply is first parsed into the shared result field, so any message text it
        // carries is shown as a toast.
        if (videoDetail == null) {
            return;
        }
        if ("1".equals(videoDetail.getData().getIs_collection())) {
            mWktShoucangIv.setImageResource(R.mipmap.ic_shoucang);
            videoDetail.getData().setIs_collection("0");
        } else {
            mWktShoucangIv.setImageResource(R.mipmap.ic_shoucang1);
            videoDetail.getData().setIs_collection("1");
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("id", courseId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        LogUtils.log(params);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/User/Collectcourser", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void Success(String response) {
                LogUtils.log(response);
                result = GsonUtils.fromJson(response, Result.class);
                handler.sendEmptyMessage(5);
            }
        });
    }
    /**
     * Holds the same intent extra as roomId. It is the id sent with comment and collect requests.
     */
    String courseId = "";


  /**
   * Fills the whole page from the loaded detail and runs from message 1, so videoDetail is set.
   * The reply must carry subject, type, special_id, total_users, verify, is_need_pay and
   * is_shouting, because the code calls methods on them directly.
   */
  private void  initView(){
      // The cover is sized 16:9 from its measured width. For example, a width of 1080 gives a
      // height of 1080 * 9 / 16 = 607, using integer division.
      int imgWidth = mWktImg.getMeasuredWidth();
      ViewGroup.LayoutParams layoutParams = mWktImg.getLayoutParams();
      layoutParams.width = imgWidth;
      layoutParams.height = imgWidth * 9 / 16;
      mWktImg.setLayoutParams(layoutParams);
      BitmapUtils.INSTANCE.ShowBitmap(mWktImg, videoDetail.getData().getImg_url());
      String title = videoDetail.getData().getSubject();
      mWktTitle.setText(title);
      // Applies the same rule as setupTitle (over 15 characters becomes the first 12 plus dots),
      // now to the course subject.
      if (title.length() > 15) {
          mWktDetailTitle.setTitle(title.substring(0, 12) + "...");
          mVideoTitle.setTitle(title.substring(0, 12) + "...");
      } else {
          mWktDetailTitle.setTitle(title);
          mVideoTitle.setTitle(title);
      }
      // Stays true for type 3 and for any unknown type. That selects the studied suffix at the end
      // of the info line instead of the booking suffix.
      boolean isFinished = true;
      String type = videoDetail.getData().getType();
      String startTime = videoDetail.getData().getStart_time();
      String end_time = videoDetail.getData().getEnd_time();
      StringBuffer time = new StringBuffer();
      //判断直播状态
      if (type.equals("1")) {//直播中
          mWktTimeType.setText("开始时间：");
          // Appending "000" multiplies the numeric string by 1000, turning a seconds timestamp
          // such as 1600000000 into milliseconds for formatDateTime.
          mWktTime.setText(TimeUtils.formatDateTime(startTime + "000"));
          time.append("开课时间:");
          time.append(TimeUtils.formatDateTime(startTime + "000"));
          isFinished = false;
      } else if (type.equals("2")) {//预约
          mWktTimeType.setText("开始时间：");
          mWktTime.setText(TimeUtils.formatDateTime(videoDetail.getData().getStart_time() + "000"));
          time.append("开课时间:");
          time.append(TimeUtils.formatDateTime(startTime + "000"));
          isFinished = false;
      } else if (type.equals("3")) {//直播结束
          mWktTimeType.setText("结束时间：");
          mWktTime.setText(TimeUtils.formatDateTime(end_time + "000"));
          time.append("课程已上线");
      }
      //是否有相关课程

      if (videoDetail.getData().getSpecial_id().equals("0")) {
          mWktSpecial.setVisibility(View.GONE);
      } else {
          mWktSpecial.setVisibility(View.VISIBLE);
          time.append(" | 专题课第"+videoDetail.getData().getNums()+"节 · 共"+videoDetail.getData().getList_nums()+"节");
          mWktSpecialName.setText(videoDetail.getData().getSpecial_name());
          String numsMoney = videoDetail.getData().getNums_mony();
          if (TextUtils.isEmpty(numsMoney) || numsMoney.equals("null")) {
              mWktSpecialProduct.setText("购买全套课程，最高省0元");
          } else {
              mWktSpecialProduct.setText("购买全套课程，最高省"+ numsMoney + "元");
          }
      }
      String signNum=videoDetail.getData().getTotal_users();
      // The count may arrive as an empty string or as the literal text "null", and both are shown
      // as zero.
      if (signNum.equals("null")||TextUtils.isEmpty(signNum)){
            mWktViewNum.setText("0人");
          time.append(" | 0人");
      }else {
          mWktViewNum.setText(signNum+"人");
          time.append(" | "+signNum+"人");
      }
      if (isFinished) {
          time.append("已学");
      } else {
          time.append("预约");
      }
      mWktSpecialNums.setText(time);

      // A gmt_activity_time that is empty or "0" means there is no running offer. Any other value
      // is parsed as a long and fed to the countdown, whose finish callback hides the offer row.
      String ifSell = videoDetail.getData().getGmt_activity_time();
      if (TextUtils.isEmpty(ifSell) || ifSell.equals("0")) {
          mTimeLayout.setVisibility(View.GONE);
      } else {
          mTimeLayout.setVisibility(View.VISIBLE);
          mDownTime.setCountdown("", Long.parseLong(ifSell), new CountdownTextView.OnCountdownFinishListener() {
              @Override
              public void onFinish() {
                  mDownTime.stopCountdown();
                  // Hiding the row is posted to the handler so that the view change goes through
                  // the activity's message queue.
                  handler.post(new Runnable() {
                      @Override
                      public void run() {
                          mTimeLayout.setVisibility(View.GONE);
                      }
                  });
              }
          });
          mDownTime.startTimer(0);
      }
      //会员体系显示
      if (videoDetail.getData().getRank_info()!=null&&videoDetail.getData().getRank_info().getNeed_pay().equals("1")){
          mVideoDetailRankInfoLl.setVisibility(View.VISIBLE);
          mVideoDetailRankInfoInto.setText(videoDetail.getData().getRank_info().getText());
          mVideoDetailRankInfoLl.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  ActivityUtils.launchActivity(VideoDetailActivity.this, NewMemberCenterActivity.class);

              }
          });
      }else {
          mVideoDetailRankInfoLl.setVisibility(View.GONE);
      }
       //处理价格
      String activeType = videoDetail.getData().getVerify();

      // Only the verify values "3" and "0" set the price; any other value leaves the price views
      // as the layout has them. For "3", an activity price of "0" means no offer. Then the member
      // price is shown, falling back to the fee when the member price is "0", and a final "0" or
      // "0.00" shows as free. A non-zero activity price is shown as the price, with the
      // member-or-fee price beside it struck through.
      if (activeType.equals("3")) {//分销
          String activityPrice = videoDetail.getData().getActivity_money();
          if (activityPrice.equals("0")){
              String memberPrice=videoDetail.getData().getMember_money();
              if (memberPrice.equals("0")) {
                  memberPrice = videoDetail.getData().getFee_money();
              }

              if (memberPrice.equals("0")||memberPrice.equals("0.00")){
                  mWktMoney.setText("免费");
              }else {
                  mWktMoney.setText("￥" + memberPrice);
              }
          }else {
              String memberPrice=videoDetail.getData().getMember_money();
              if (memberPrice.equals("0")) {
                  memberPrice = videoDetail.getData().getFee_money();
              }

              mWktActivityMoney.setText("￥" + memberPrice);
              mWktMoney.setText("￥" + activityPrice);
              // OR-ing the strike flag into the existing paint flags keeps the flags that are
              // already set.
              mWktActivityMoney.getPaint().setFlags(mWktActivityMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          }

          mWktYouhuima.setVisibility(View.GONE);
      } else if (activeType.equals("0")) {
          mWktYouhuima.setVisibility(View.GONE);
          mWktMoney.setText("免费");
      }
      //是否需要付款
      if (videoDetail.getData().getIs_need_pay().equals("1")) {
          // A paid course shows the trial button, the buy label and the invite-code entry. The
          // join click checks this label before sending the user to payment.
          mVideoTryWatchBtn.setVisibility(View.VISIBLE);
          mWktJoinBtn.setText("购课学习");
          mWktYouhuima.setVisibility(View.GONE);
          mWktInviteCode.setVisibility(View.VISIBLE);
          mWktJoinBtn.setVisibility(View.VISIBLE);
      } else {
          // A free or already bought course gets the entry label and hides the trial, coupon,
          // invite and member entries.
          mVideoTryWatchBtn.setVisibility(View.GONE);
          mWktJoinBtn.setText("进入学习");
          mWktYouhuima.setVisibility(View.GONE);
          mWktInviteCode.setVisibility(View.GONE);
          mWktJoinVip.setVisibility(View.GONE);
          mWktJoinVip.setTextColor(getResources().getColor(R.color.white));
      }

      // Only the collected state needs a different icon here; otherwise the layout's default icon
      // stays.
      if ("1".equals(videoDetail.getData().getIs_collection())) {
          mWktShoucangIv.setImageResource(R.mipmap.ic_shoucang1);
      }

      // 用户信息
      final WktDetailsBean.CreateInfo createInfo = videoDetail.getData().getCreateinfo();
      // The author block is shown only when author info exists and has a head image URL.
      if (createInfo == null ||
              TextUtils.isEmpty(createInfo.getHead_img_url())) {
          mVideoCreateInfo.setVisibility(View.GONE);
      } else {
          // 用户信息
          mVideoCreateInfo.setVisibility(View.VISIBLE);
          // Works on a separate object, made by writing the author info to JSON and parsing it
          // back.
          WktDetailsBean.CreateInfo createInfo1 = GsonUtils.fromJson(GsonUtils.toJson(createInfo),
                  WktDetailsBean.CreateInfo.class);
          BitmapUtils.INSTANCE.showCirImage(mWktAvatar, createInfo1.getHead_img_url());
          mWktName.setText(createInfo1.getName());
          // An is_shouting of "0" means the user does not follow the author yet, so the follow
          // button is offered.
          if (videoDetail.getData().getIs_shouting().equals("0")) {
              mWktLike.setVisibility(View.VISIBLE);
          } else {
              mWktLike.setVisibility(View.GONE);
          }
          mWktJob.setText(videoDetail.getData().getCreateinfo().getJigou() + videoDetail.getData().getCreateinfo().getJob());
          mWktAuthorProduct.setText(createInfo1.getNote());
          // The line count is known only after layout, so it is read in a one-shot pre-draw
          // listener that removes itself first. More than 3 lines cuts the note to 4 lines and
          // shows the see-more link. Returning false cancels this drawing pass, so the next pass
          // draws with the new line limit.
          mWktAuthorProduct.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                  mWktAuthorProduct.getViewTreeObserver().removeOnPreDrawListener(this);
                  int maxLine = mWktAuthorProduct.getLineCount();
                  if (maxLine > 3) {
                      tvLookAll.setVisibility(View.VISIBLE);
                      tvLookAll.setText("查看更多");
                      mWktAuthorProduct.setMaxLines(4);
                  } else {
                      tvLookAll.setVisibility(View.GONE);
                      mWktAuthorProduct.setMaxLines(1000);
                  }

                  return false;
              }
          });

          // A null icon leaves the approval badge as the layout has it, and an empty icon hides
          // it.
          if (createInfo1.getIcon() != null) {
              if (!createInfo1.getIcon().equals("")) {
                  ivApprove.setVisibility(View.VISIBLE);
                  BitmapUtils.INSTANCE.showCirImage(ivApprove, createInfo1.getIcon());
              } else {
                  ivApprove.setVisibility(View.GONE);
              }
          }
      }

      // The link's own text records the state. The collapse label means the note is expanded, so a
      // tap cuts it back to 4 lines. Any other label expands it to 100 lines.
      tvLookAll.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (tvLookAll.getText().toString().equals("收起")) {
                  tvLookAll.setText("查看更多");
                  mWktAuthorProduct.setMaxLines(4);
              } else {
                  tvLookAll.setText("收起");
                  mWktAuthorProduct.setMaxLines(100);
              }
          }
      });

      //课程介绍
      String content = videoDetail.getData().getIntroduction();
      // The introduction HTML is wrapped by UiUtils and loaded with no base URL.
      mWktClassProduct.loadDataWithBaseURL(null, UiUtils.wrapHtml(content), "text/html; charset=UTF-8", "utf-8", null);
      mWktClassProduct.setWebViewClient(new WebViewClient(){
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
              if (request.getUrl().toString().contains("http://") || request.getUrl().toString().contains("https://")) {
                  Bundle bundle = new Bundle();
                  bundle.putString("href", request.getUrl().toString());
                  ActivityUtils.launchActivity(VideoDetailActivity.this, HrefActivity.class, bundle);
              }
              return true;
          }
      });

   }
    /**
     * A failed detail request posts message 5. When result holds no refusal text, that shows a
     * network toast and closes the screen.
     */
    @Override
    public void Error(Throwable ex) {
        LogUtils.log(ex.toString());
        handler.sendEmptyMessage(5);
    }

    /**
     * Parses the reply once as Result to check it, then again as VideoDetailBean on success.
     * Messages 1, 2 and 4 are posted in that order and the handler runs them in order. So initView
     * fills the page before the joined users and the recommended list are drawn. Any other error
     * code goes to message 5, with the refusal kept in result.
     */
    @Override
    public void Success(String response) {
        LogUtils.log(response);
        result = GsonUtils.fromJson(response, Result.class);
        if (result.getError() == 1) {
            videoDetail = GsonUtils.fromJson(response, VideoDetailBean.class);
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(4);
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Runs on the handler for every reply posted above. It returns early when the bound title view
     * is null, so no view is touched then. Otherwise it first dismisses the loading indicator,
     * whatever the message.
     */
    @Override
    public void handleMessage(Message msg) {
        if (mVideoTitle == null) {
            return;
        }
        UiUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                initView();
                break;
            case 2:
                showJoinedUsers();
                break;
            case 4:
                setupLikeList();
                break;
            // Case 5 is shared by detail failures and collect results. A
            // result with a message only shows a toast. A missing result, or one without a
            // message, closes the screen.
            case 5:
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    myFinish();
                }
                break;
            // Reads the result that requestLike sent with the message.
            case 6:
                //点赞
                Result likeResult = (Result) msg.obj;
                // A successful follow hides the button. Any message text from the server is shown
                // either way.
                if (likeResult.getError() == 1) {

                    mWktLike.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(likeResult.getErrorMsg())) {
                    Toast.makeText(this, likeResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            // On a like failure, a network toast is shown, then the no-click overlay is shown and
            // its click listener cleared.
            case 7:
                Toast.makeText(this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();

                mNoClick.setVisibility(View.VISIBLE);
                mNoClick.setOnClickListener(null);
                break;
            // Offset 0 means a refresh or first load, so the total count and the list are
            // replaced. A later page with items is appended. A later page with no items rolls the
            // offset back one page, for example from 30 to 15, so the next load-more asks for the
            // same page again.
            case 9:
                if (commentOffset == 0) {
                    videoDetailEstimateSum.setText("共" + commentBean.getData().getCount() + "个评价");
                    estimateAdapter.setComments(commentBean.getData().getList());
                } else if (commentOffset != 0 && commentBean.getData().getList().size() > 0) {
                    estimateAdapter.addComments(commentBean.getData().getList());
                } else {
                    commentOffset -= commentLimit;
                }
                // Both indicators are finished whichever of refresh or load-more started the
                // request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The empty-state image follows the adapter's count, not the page just received.
                if (estimateAdapter.getItemCount() <= 0) {
                    videoDetailNoEstimate.setVisibility(View.VISIBLE);
                } else {
                    videoDetailNoEstimate.setVisibility(View.GONE);
                }
                break;
            // A refusal on the first page stays silent. A refusal on a later page shows the server
            // text and steps the offset back by one page.
            case 10:
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg()) && commentOffset != 0) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                if (commentOffset != 0) {
                    commentOffset -= commentLimit;
                }
                if (estimateAdapter.getItemCount() <= 0) {
                    videoDetailNoEstimate.setVisibility(View.VISIBLE);
                } else {
                    videoDetailNoEstimate.setVisibility(View.GONE);
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                break;
            // On a network failure, a later page's offset is stepped back so it can be retried,
            // while the first page keeps offset 0.
            case 11:
                if (commentOffset != 0) {
                    commentOffset -= commentLimit;
                }
                Toast.makeText(this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                break;
        }

    }

    /**
     * Reads the intent, then wires things up in a set order. The handler is fetched before
     * setupViews, because setupViews already calls loadComments and its replies post to that
     * handler. The loading indicator is shown only when a title was passed, and the first handled
     * message dismisses it.
     */
    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        roomId = intent.getStringExtra("room_id");
        // courseId and roomId hold the same room_id extra; courseId is the one sent with comment
        // and collect requests.
        courseId = intent.getStringExtra("room_id");
        String title = intent.getStringExtra("title");
        totalUsers = intent.getStringExtra("total_users");
        if (!TextUtils.isEmpty(title)) {
            UiUtils.showLoading(this);
        }
        handler = getMyHandler().getHandler();
        setupTitle(title, totalUsers);
        setupViews();
        loadRoomDetail(roomId);

        // The joined-users strip scrolls horizontally.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWktBaomingRv.setLayoutManager(layoutManager);

    }

    /**
     * Request code 10101 comes from both the invite-code launch and the coupon launch in
     * onViewClicked. The pay flag is cleared locally and the bar switched without reloading the
     * detail, so the join button then opens the player.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 邀请码/优惠码页返回成功后课程已解锁
        if (resultCode == RESULT_OK && requestCode == 10101) {
            videoDetail.getData().setIs_need_pay("0");
            mVideoTryWatchBtn.setVisibility(View.GONE);
            mWktJoinBtn.setText("进入学习");
            mWktYouhuima.setVisibility(View.GONE);
            mWktInviteCode.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for all bound clicks, switched on view id. Several branches return early
     * while the detail is not loaded.
     */
    @OnClick({R.id.wkt_shoucang, R.id.wkt_quest, R.id.wkt_invite_code, R.id.wkt_join_btn, R.id.wkt_youhuima, R.id.wkt_avatar, R.id.wkt_like, R.id.wkt_buy_special, R.id.tv_video_try_watch, R.id.wkt_share_cancel, R.id.wkt_join_vip,R.id.wkt_share_friend,R.id.wkt_share_pengyouquan,R.id.wkt_share_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wkt_share_cancel:
                mShareLayout.setVisibility(View.GONE);
                mWktJoin.setVisibility(View.VISIBLE);
                break;
            // The circle share hands the share fields and the course id to CommentPopup, anchored
            // to the detail title bar, and restores the join bar right after.
            case R.id.wkt_share_circle:
                if (videoDetail == null) {
                    return;
                }
                mShareLayout.setVisibility(View.GONE);
                CommentPopup.show3(this, R.id.wkt_detail_title, videoDetail.getData().getShare_icon(), videoDetail.getData().getShare_title(), videoDetail.getData().getShare_desc(), "4", videoDetail.getData().getId(), null);
                mWktJoin.setVisibility(View.VISIBLE);

                break;
            case R.id.wkt_share_pengyouquan:
                shareToWeChat("moments");
                break;
            case R.id.wkt_share_friend:
                shareToWeChat("friend");
                break;
            case R.id.wkt_shoucang:
                toggleCollect();
                break;
            case R.id.tv_video_try_watch:// 免费试看
                // Trial viewing needs a stored phone number. Without one, the user is sent to
                // MineCheckNameActivity first and no player opens.
                if (TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    ActivityUtils.launchActivity(this, MineCheckNameActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    if (videoDetail != null && videoDetail.getData() != null) {
                        bundle.putString("title", videoDetail.getData().getSubject());
                        bundle.putString("id", videoDetail.getData().getId());
                        ActivityUtils.launchActivity(this, VideoLiveActivity.class, bundle);
                    }
                }
                break;

            case R.id.wkt_buy_special:
                 // This bundle is declared here and reused by the later cases, because the whole
                 // switch body shares one scope.
                 Bundle bundle = new Bundle();
                 if (videoDetail == null || videoDetail.getData() == null) {
                     return;
                 }
                 // Opens the series the course belongs to, using special_id and special_name.
                 bundle.putString("id", videoDetail.getData().getSpecial_id());
                 bundle.putString("title", videoDetail.getData().getSpecial_name());
                 ActivityUtils.launchActivity(this, SpecialNewDetailActivity.class, bundle);
                break;
            case R.id.wkt_youhuima:
                if (videoDetail == null) {
                    return;
                }

                 // The coupon screen (type 2) and the invite-code screen (type 1) are both started
                 // for result with request 10101, which onActivityResult handles. Both pass
                 // class_type "9".
                 bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title1", videoDetail.getData().getSubject());
                bundle.putString("room_id", videoDetail.getData().getId());
                bundle.putString("class_type", "9");
                ActivityUtils.launchActivityForResult(this, InviteCodeActivity.class, bundle, 10101);


                break;
            case R.id.wkt_invite_code:
                if (videoDetail == null) {
                    return;
                }
                 bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title1", videoDetail.getData().getSubject());
                bundle.putString("room_id", videoDetail.getData().getId());
                bundle.putString("class_type", "9");
                ActivityUtils.launchActivityForResult(this, InviteCodeActivity.class, bundle, 10101);
                break;

            case R.id.wkt_join_vip:
                ActivityUtils.launchActivity(this, NewMemberCenterActivity.class);
                break;
            case R.id.wkt_join_btn:

                // With no detail loaded yet, a poor-network toast is shown.
                if (videoDetail == null) {
                    Toast.makeText(this, "当前网络差", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Payment opens only when the course needs pay and the button does not already
                // show the entry label. A cleared pay flag, or the entry label, sends the user to
                // the player instead.
                if (videoDetail.getData().getIs_need_pay().equals("1")&&!mWktJoinBtn.getText().toString().equals("进入学习")){
                    bundle = new Bundle();
                    bundle.putString("id",  videoDetail.getData().getId());
                    bundle.putString("type", "2");
                    ActivityUtils.launchActivity(this, PayMoneyActivity.class,bundle);
                }else {
                    startLive();
               }

                break;
            case R.id.wkt_avatar:
                openUserHome();
                break;
            case R.id.wkt_like:
                requestLike();
                break;
            case R.id.wkt_quest:
                showServiceDialog();
                break;
        }
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video_detail;
    }

    /**
     * Dismisses the loading indicator in case no reply arrived before the screen closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.dismissLoading();
    }

    /**
     * Picks up the payment outcome, which is read from the saved user prefs. Result 0 is success:
     * the course switches to the entry state and the detail is reloaded. Result -2 is a cancel,
     * and any other value is shown as an error. The pay flag is then cleared and saved, so the
     * same outcome is handled only once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MyInfoManager.getInstance().loadFromPrefs(this);
        if (MyInfoManager.getInstance().isPay()) {
            LogUtils.log(MyInfoManager.getInstance().getPayResult());
            switch (MyInfoManager.getInstance().getPayResult()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    videoDetail.getData().setIs_need_pay("0");
                    mVideoTryWatchBtn.setVisibility(View.GONE);
                    mWktJoinBtn.setText("进入学习");
                    mWktYouhuima.setVisibility(View.GONE);
                    mWktInviteCode.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(roomId)) {
                        loadRoomDetail(roomId);
                    }
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }

    /**
     * The copy tab row appears once scrollY reaches the top of the in-page tab row plus the status
     * bar height. For example, with the row at 800 px and a 60 px status bar, it appears from
     * scrollY 860. When the content is scrolled to the bottom and the comment tab is selected, the
     * next comment page is loaded through the refresh layout's load-more.
     */
    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0 && scrollY >= mTabLayout.getTop() + UiUtils.getStatusBarHeight(this)) {
            mVideoDetailTab2.setVisibility(View.VISIBLE);
        } else {
            mVideoDetailTab2.setVisibility(View.GONE);
        }
        // 滑动到底部，上拉刷新评论
        View view = mSpecialOsv.getChildAt(0);
        // The bottom is reached when the child's measured height equals the scroll offset plus the
        // visible height. Only exact equality counts, so a scroll that stops short does not
        // trigger a load.
        if (view != null && view.getMeasuredHeight() == mSpecialOsv.getScrollY() + mSpecialOsv.getHeight()) {//已经滑动到底部
            // 评论Tab被选中时才上拉刷新
            if (mVideoDetailTab2.getSelectedTabPosition() == 1) {
                mRefreshLayout.autoLoadMore();
            }
        }

    }

    /**
     * Membership row and its text, filled in initView when rank_info asks for pay.
     */
    @BindView(R.id.video_detail_rank_info_into)
    TextView mVideoDetailRankInfoInto;
    @BindView(R.id.video_detail_rank_info_ll)
    LinearLayout mVideoDetailRankInfoLl;
}

/*
 * Shows the detail page of a "special" (a set of rooms listed as lessons) whose id and title
 * arrive as intent extras. init prepares the title bar and lists, then loadSpecialDetail posts the
 * detail request and a customer-service list request. The callbacks only store results and post
 * numbered messages to handler, which does all view work on the main thread. Message 1 drives
 * initView, which fills the header, prices, teacher card, lessons and intro web view and then
 * requests the first comment page. Two tab bars, one in the page and one sticky copy that
 * onScrollChanged shows, jump the scroll view between sections. onRestart reloads the detail after
 * a payment that MyInfoManager reports as successful.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.InviteCodeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialDetailBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailCommentBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktDetailsBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.VideoDetailEstimateAdapter;
import com.DalleRex.dallerex.ui.Classroom.Fragment.VideoDetailEstimateFragment;
import com.DalleRex.dallerex.ui.Classroom.adapter.SpecialDetailAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.LiveQuestDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements StringResultCallback so the activity itself can be passed as the callback of the
 * detail request. Implements ScrollViewListener so onScrollChanged receives the scroll offsets
 * once setupTitleBar registers it.
 */
public class SpecialDetailActivity extends BaseActivity implements StringResultCallback, ObservableScrollView.ScrollViewListener {
    @BindView(R.id.special_detail_product)
    WebView mSpecialDetailProduct;
    @BindView(R.id.sh_recycler)
    RecyclerView mSpecialClass;
    @BindView(R.id.time_down)
    CountdownTextView mTimeDown;
    @BindView(R.id.special_detail_avatar)
    ImageView mSpecialDetailAvatar;
    /**
     * Holds the teacher's getJigou() text followed by getJob(), set in showSpecialInfo.
     */
    @BindView(R.id.sh_live_jigou)
    TextView mSpecialDetailLikeNums;
    @BindView(R.id.special_detail_note)
    TextView mSpecialDetailNote;
    @BindView(R.id.special_detail_quest)
    LinearLayout mSpecialDetailQuest;
    @BindView(R.id.special_detail_teach)
    RelativeLayout mSpecialDetailTeach;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.title)
    MyTitle mSpecialDetailTitle;
    @BindView(R.id.title_layout)
    LinearLayout mSpecialDetailJoinLayout;
    @BindView(R.id.special_osv)
    ObservableScrollView mSpecialOsv;
    @BindView(R.id.special_detail_activity_price)
    TextView mSpecialDetailActivityPrice;
    @BindView(R.id.special_detail_price)
    TextView mSpecialDetailPrice;
    @BindView(R.id.special_detail_img)
    ImageView mSpecialDetailImg;
    @BindView(R.id.nick_name)
    TextView mSpecialDetailNickName;
    @BindView(R.id.product_and_class_vp)
    CustomViewPager mProductAndClassVp;
    /**
     * Bound to the price view; tapping it opens InviteCodeActivity with type 2 under request code
     * 1.
     */
    @BindView(R.id.price)
    LinearLayout mSpecialDetailFreeCode;
    @BindView(R.id.detail_no_product)
    TextView mDetailNoProduct;
    /**
     * Bound to nums_btn; tapping it opens InviteCodeActivity with type 1 under request code 1.
     */
    @BindView(R.id.nums_btn)
    LinearLayout mSpecialDetailInviteCode;
    /**
     * Bound to nums_layout. initView labels it as the buy button when payment is needed, and
     * tapping it opens PayMoneyActivity.
     */
    @BindView(R.id.nums_layout)
    TextView mSpecialDetailJoinBtn;
    /**
     * Receives the "人已学" learner count in showSpecialInfo.
     */
    @BindView(R.id.btn)
    TextView mSpecialDetailBuyNums;
    /**
     * Receives the opened and total lesson counts, e.g. nums 3 and list_nums 10 give "已开3节 | 共10节
     * | ".
     */
    @BindView(R.id.btn_layout)
    TextView mSpecialDetailClassNums;
    @BindView(R.id.special_detail_like)
    TextView mSpecialDetailLike;
    @BindView(R.id.special_detail_name)
    TextView mSpecialDetailName;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    /**
     * In-page tab bar. Tapping a tab switches the pager and, for tabs 1 and 2, scrolls to the
     * matching section.
     */
    @BindView(R.id.product_and_class_tl)
    TabLayout mProductAndClassTl;
    /**
     * Sticky copy of the tab bar. onScrollChanged makes it visible once the in-page bar has
     * scrolled past, and keeps its selection in step with the scroll position.
     */
    @BindView(R.id.product_and_class_tl1)
    TabLayout mProductAndClassTl1;
    @BindView(R.id.comment_nums)
    TextView commentSun;
    /**
     * Share panel, opened by the title bar's right icon. The purchase bar is hidden while it is
     * open.
     */
    @BindView(R.id.share)
    LinearLayout mShareLayout;
    /**
     * Purchase bar. It is shown when is_need_pay is 1 and hidden after a successful payment or an
     * OK result from InviteCodeActivity.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.wkt_join_vip)
    LinearLayout mWktJoinVip;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_class)
    LinearLayout linearClass;
    @BindView(R.id.special_need_know)
    LinearLayout mSpecialNeedKnow;
    @BindView(R.id.video_detail_rank_info_ll)
    LinearLayout mVideoDetailRankInfoLl;
    /**
     * Bound to the line id; it carries the rank_info text when that banner is shown.
     */
    @BindView(R.id.line)
    TextView mVideoDetailRankInfoInto;
    List<VideoDetailCommentBean.DataBean.ListBean> commentItems;
    /**
     * Offset sent as start. Handler case 4 replaces the list when it is 0, appends otherwise, and
     * steps it back by pageSize when a page comes back empty.
     */
    int pageStart = 0;
    /**
     * Number of comments requested per page, sent as limit.
     */
    int pageSize = 15;
    private VideoDetailEstimateAdapter commentAdapter;
    /**
     * Customer-service entries from the servicer list response; showQuestDialog does nothing while
     * this list is empty.
     */
    List<QuestBean.Quest> questList;
    /**
     * Parsed detail response, set before message 1 is posted. Most click handlers read it; the
     * share, cancel and quest paths check it for null first.
     */
    SpecialDetailBean detailBean;
    /**
     * Shared by the detail, comment and follow callbacks, so handler cases 2 and 3 show the
     * message of whichever response assigned it last.
     */
    Result lastResult;
    /**
     * Latest comment page, written by the comment callback and read by handler case 4.
     */
    private VideoDetailCommentBean commentBean;
    VideoDetailEstimateFragment estimateFragment;

    /**
     * Returns JPEG bytes of the bitmap, aiming at headBitmapSize kilobytes. It first encodes at
     * quality 100. While the bytes exceed headBitmapSize * 1024, it re-encodes at offset and
     * lowers offset by 10, stopping once offset reaches 10. So the lowest quality tried is 20, and
     * the result can still be over the limit. For the 32 used by sharing, the threshold is 32768
     * bytes.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int headBitmapSize) {
        int requiredSize = headBitmapSize;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        LogUtils.e(outputStream.toByteArray().length);
        int offset = 100;
        // Lower the JPEG quality step by step until the data fits into the given size in KB
        while (outputStream.toByteArray().length > requiredSize * 1024 && offset != 10) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, offset, outputStream);
            offset -= 10;
        }
        return outputStream.toByteArray();
    }

    /**
     * Tab labels in position order. In the tab listeners and onScrollChanged, positions 1 and 2
     * stand for the lesson and comment sections, while position 0 only switches the pager.
     */
    String[] tabTitles = {"专题介绍", "专题课程", "评价"};
    /**
     * A failed detail request posts message 2. That message dismisses the loading dialog and shows
     * a network error toast, unless lastResult carries a server message.
     */
    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.toString());
        handler.sendEmptyMessage(2);
    }

    /**
     * The body is parsed twice: first as the generic Result to read the error code, where 1 means
     * success, then as SpecialDetailBean. Any other code, or a null Result, posts message 2.
     */
    @Override
    public void Success(String s) {
        LogUtils.e(s);
        lastResult = GsonUtils.fromJson(s, Result.class);
        if (lastResult != null){
            if (lastResult.getError() == 1){
                detailBean = GsonUtils.fromJson(s, SpecialDetailBean.class);
                handler.sendEmptyMessage(1);
            }else{
                handler.sendEmptyMessage(2);
            }
        }else{
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Reads the id and title extras; a missing id extra makes specialId null. setupTitleBar must
     * run before loadSpecialDetail, because it creates questList and the comment adapter and shows
     * the loading dialog that the first handler message dismisses.
     */
    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        specialId = intent.getStringExtra("id");
        setupTitleBar(intent.getStringExtra("title"));
        loadSpecialDetail(specialId);
    }

    /**
     * Set from the id extra in init. It is also sent as typeid of the comment request and used to
     * reload the detail after payment.
     */
    String specialId = "";

    /**
     * Requests one page of comments with type 2 and the special id as typeid. A code-1 reply posts
     * 4. Any other code posts 5, which hides "load more" and shows the empty view. A transport
     * failure posts 6.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("start", pageStart + "");
        params.put("limit", pageSize + "");
        params.put("type", "2");
        params.put("typeid", specialId);
        String url = "https://www.app.example/index.php?r=api/version2/live/commentList";
        HttpUtils.postSigned(params, url, new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(6);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                lastResult = GsonUtils.fromJson(s, Result.class);
                if (lastResult.getError() == 1) {
                    commentBean = GsonUtils.fromJson(s, VideoDetailCommentBean.class);
                    handler.sendEmptyMessage(4);
                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        });
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.special_detail_main;
    }

    /**
     * Request code 1 is used by both InviteCodeActivity launches; an OK result from either hides
     * the purchase bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mBottomLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Reads the payment status from MyInfoManager after reloading it from preferences. Result 0
     * hides the purchase bar and reloads the detail, -2 reports a cancel, and any other value
     * reports an error.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MyInfoManager.getInstance().loadFromPrefs(this);
        if (MyInfoManager.getInstance().isPay()) {
            LogUtils.e( MyInfoManager.getInstance().getPayResult());
            switch (MyInfoManager.getInstance().getPayResult()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    mBottomLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(specialId)) {
                        loadSpecialDetail(specialId);
                    }
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Clearing and saving the flag keeps the same payment result from being reported again
            // on the next restart.
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }

    /**
     * Created with no looper argument while the activity is constructed, so it runs on the main
     * thread. Network callbacks hand results over by message number, and every view change happens
     * here. Each message dismisses the loading dialog before its case runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    initView();
                    break;
                case 2:
                    if (lastResult != null && !TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        Toast.makeText(SpecialDetailActivity.this, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SpecialDetailActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reply to the follow request: shows the server's message if there is one,
                // otherwise does nothing visible.
                case 3:
                    int error = lastResult.getError();
                    if (!TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        Toast.makeText(SpecialDetailActivity.this, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Example with pageSize 15: a non-empty page at start 0 replaces the list and sets
                // the count label, and at start 15 it is appended. An empty page at start 15 moves
                // pageStart back to 0.
                case 4:
                    if (pageStart == 0 && commentBean.getData().getList().size() > 0) {
                        commentAdapter.setComments(commentBean.getData().getList());
                        commentSun.setText("共" + commentBean.getData().getCount() + "个评价");
                    } else if (pageStart != 0 && commentBean.getData().getList().size() > 0) {
                        commentAdapter.addComments(commentBean.getData().getList());
                    } else {
                        pageStart -= pageSize;
                    }
                    break;
                case 5:
                    tvLookMore.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    Toast.makeText(SpecialDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts two independent signed requests with the same user_id and special_id: the detail,
     * answered by this activity's Success and Error, and the servicer list. Their replies may
     * arrive in either order, so showQuestDialog does nothing until the servicer reply has filled
     * questList. Servicer failures are only logged.
     */
    private void loadSpecialDetail(String specialId) {
        Map<String, String> params = new HashMap<>();
        LogUtils.e( specialId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("special_id", specialId);

        String url = "https://www.app.example/index.php?r=api/version2/special/SpecialDetail";
        HttpUtils.postSigned(params, url, this);

        String url1 = "https://www.app.example/index.php?r=api/version2/search/servicerList";
        HttpUtils.postSigned(params, url1, new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void Success(String s) {
                // Only a code-1 reply replaces questList; otherwise the empty list created in
                // setupTitleBar remains.
                Result result = GsonUtils.fromJson(s, Result.class);
                if (result != null) {
                    if (result.getError() == 1) {
                        QuestBean bean = GsonUtils.fromJson(s, QuestBean.class);
                        questList = bean.getData().getList();
                    }
                }
            }
        });
    }
    /**
     * Besides the title bar, this sets the lesson list's vertical layout manager, creates the
     * empty questList and the comment adapter, and shows the loading dialog that the first handler
     * message dismisses.
     */
    private void setupTitleBar(String title) {

        mSpecialDetailTitle.setLeftImage(R.mipmap.arrow_white);
        mSpecialDetailTitle.setShowLeftImg(true);
        mSpecialDetailTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        if (!TextUtils.isEmpty(title)) {
            mSpecialDetailTitle.setTitle(title);
        }

        mSpecialDetailTitle.setRightImg(R.mipmap.share_white);
        mSpecialDetailTitle.setShowRightImg(true);
        // Opening the share panel hides the purchase bar. The cancel and share actions bring it
        // back only when is_need_pay is 1.
        mSpecialDetailTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.GONE);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpecialClass.setLayoutManager(manager);
        questList = new ArrayList<>();
        commentAdapter = new VideoDetailEstimateAdapter(SpecialDetailActivity.this,commentItems);
        commentList.setAdapter(commentAdapter);

        // The scroll listener is attached from a global layout callback, after the views have
        // positions. The layout listener is not removed, so it runs on each layout pass and sets
        // the same scroll listener again.
        mSpecialDetailTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSpecialOsv.setScrollViewListener(SpecialDetailActivity.this);
            }
        });
        UiUtils.showLoading(this);
    }

    /**
     * Fills both tab bars with tabTitles and gives both the same rule: switch the pager, then for
     * position 1 or 2 scroll to that section. A section's scroll target is its top inside its
     * parent plus headLayout's bottom.
     */
    private void setupTabs(String description, SpecialDetailBean.SpecialData specialData) {
        mProductAndClassTl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mProductAndClassVp.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {

                } else if (tab.getPosition() == 1) {
                    // Posting the scroll defers it to the message queue, so it runs after pending
                    // layout when the getTop values are current.
                    mSpecialOsv.post(new Runnable() {
                        public void run() {
                            mSpecialOsv.scrollTo(0, linearClass.getTop() + headLayout.getBottom());
                        }
                    });
                } else {
                    mSpecialOsv.post(new Runnable() {
                        public void run() {
                            mSpecialOsv.scrollTo(0, linearComment.getTop() + headLayout.getBottom());
                        }
                    });
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clearing the tabs before adding them keeps a second call, such as the reload after
        // payment, from doubling them.
        mProductAndClassTl.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl.addTab(mProductAndClassTl.newTab().setText(tabTitles[i]));
        }

        // setupWithViewPager fills the sticky bar from the pager; those tabs are then replaced
        // below with tabTitles.
        mProductAndClassTl1.setupWithViewPager(mProductAndClassVp);

        mProductAndClassTl1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mProductAndClassVp.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {

                } else if (tab.getPosition() == 1) {
                    mSpecialOsv.post(new Runnable() {
                        public void run() {
                            mSpecialOsv.scrollTo(0, linearClass.getTop() + headLayout.getBottom());
                        }
                    });
                } else {
                    mSpecialOsv.post(new Runnable() {
                        public void run() {
                            mSpecialOsv.scrollTo(0, linearComment.getTop() + headLayout.getBottom());
                        }
                    });
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mProductAndClassTl1.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl1.addTab(mProductAndClassTl1.newTab().setText(tabTitles[i]));
        }
    }



    /**
     * One click handler for the quest, purchase, invite-code, VIP and share views, dispatched on
     * the view id.
     */
    @OnClick({R.id.special_detail_quest, R.id.nums_btn, R.id.price, R.id.nums_layout,
            R.id.btn_cancel, R.id.wkt_join_vip, R.id.btn_to_wechat, R.id.btn_to_wechat_friends, R.id.rl_share_copy_link})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.special_detail_quest:
                showQuestDialog();
                break;
            // Cancel closes the share panel, and brings back the purchase bar only when the loaded
            // detail needs payment.
            case R.id.btn_cancel:
                mShareLayout.setVisibility(View.GONE);
                if (detailBean != null && detailBean.getData().getIs_need_pay() == 1) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_to_wechat:
                shareToWeChat("friend");
                break;
            case R.id.btn_to_wechat_friends:
                shareToWeChat("moments");
                break;
            // The share actions can be tapped before the detail has loaded; this one and the two
            // WeChat shares return when detailBean is null.
            case R.id.rl_share_copy_link:
                if (detailBean == null) {
                    return;
                }
                mShareLayout.setVisibility(View.GONE);
                CommentPopup.show3(SpecialDetailActivity.this, R.id.title, detailBean.getData().getShare_icon(), detailBean.getData().getShare_title(), detailBean.getData().getShare_desc(), "8", detailBean.getData().getSpecial_info().getId(), null);
                if (detailBean.getData().getIs_need_pay() == 1) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            // nums_btn and price open the same InviteCodeActivity with request code 1 and differ
            // only in type, 1 or 2. onActivityResult hides the purchase bar on an OK result.
            case R.id.nums_btn:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title1", detailBean.getData().getSpecial_info().getSpecial_name());
                bundle.putString("class_type", "6");
                bundle.putString("room_id", detailBean.getData().getSpecial_info().getId());
                bundle.putString("avatar", detailBean.getData().getTeachinfo().getHead_img_url());
                ActivityUtils.launchActivityForResult(SpecialDetailActivity.this, InviteCodeActivity.class, bundle, 1);
                break;
            // Opens PayMoneyActivity with type 3; the payment outcome is picked up in onRestart.
            case R.id.nums_layout:
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", detailBean.getData().getSpecial_info().getId());
                bundle1.putString("type", "3");
                ActivityUtils.launchActivity(SpecialDetailActivity.this, PayMoneyActivity.class, bundle1);
                break;
            case R.id.price:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                bundle2.putString("title1", detailBean.getData().getSpecial_info().getSpecial_name());
                bundle2.putString("class_type", "6");
                bundle2.putString("room_id", detailBean.getData().getSpecial_info().getId());
                bundle2.putString("avatar", detailBean.getData().getTeachinfo().getHead_img_url());
                ActivityUtils.launchActivityForResult(SpecialDetailActivity.this, InviteCodeActivity.class, bundle2, 1);
                break;
            case R.id.wkt_join_vip:
                ActivityUtils.launchActivity(SpecialDetailActivity.this, NewMemberCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * "friend" targets a WeChat chat, and any other value targets the moments timeline. It returns
     * early if the detail is not loaded or WeChat is not installed. Otherwise it starts the
     * background send and closes the share panel at once, without waiting for the send.
     */
    private void shareToWeChat(String string) {
        LogUtils.e(string);
        if (detailBean == null) {
            return;
        }
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(SpecialDetailActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        handlerShareData(string);

        mShareLayout.setVisibility(View.GONE);
        if (detailBean.getData().getIs_need_pay() == 1) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and sends the WeChat web-page message on a new thread, so icon decoding and JPEG
     * compression stay off the main thread. Any exception is only logged, so a failed share gives
     * no feedback to the user.
     */
    private void handlerShareData(final String to) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Bitmap bitmap = BitmapUtils.decodeUrlOrNull(detailBean.getData().getShare_icon());

                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = detailBean.getData().getShare_url();

                    WXMediaMessage message = new WXMediaMessage(webpageObject);
                    message.title = detailBean.getData().getShare_title();
                    message.description = detailBean.getData().getShare_desc();
                    // Without an icon bitmap the message is sent without a thumbnail; with one,
                    // the thumbnail is compressed toward 32 KB.
                    if (bitmap != null) {
                        byte[] thumbData = compressBitmap(bitmap, 32);
                        message.thumbData = thumbData;
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = message;
                    req.scene = to.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    // The transaction tag holds the share kind (1 for chat, 2 for timeline) and
                    // the special id, e.g. "special,1," followed by the id.
                    req.transaction = "special," + (to.equals("friend") ? "1" : "2") + "," + detailBean.getData().getSpecial_info().getId();
                    MyApplication.wxApi.sendReq(req);

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Fills the header texts, price, countdown, teacher card, rank banner and intro web view from
     * the loaded data. The money fields go through Double.parseDouble, so they must be numeric
     * strings or a NumberFormatException is thrown.
     */
    private void showSpecialInfo(SpecialDetailBean.SpecialData specialData) {
        mSpecialDetailName.setText(specialData.getSpecial_info().getSpecial_name());
        mSpecialDetailClassNums.setText("已开" + specialData.getNums() + "节" + " | " + "共" + specialData.getList_nums() + "节" + " | ");

        // Example with activity_money 9.9, member_money 19.9 and price 29.9: ￥19.9 is shown struck
        // through and ￥9.9 as the price. With activity_money 0 and member_money 0, only ￥29.9 is
        // shown.
        if (Double.parseDouble(specialData.getSpecial_info().getActivity_money()) > 0) {
            if (Double.parseDouble(specialData.getSpecial_info().getMember_money()) > 0) {
                mSpecialDetailActivityPrice.setText("￥" + specialData.getSpecial_info().getMember_money());
            } else {
                mSpecialDetailActivityPrice.setText("￥" + specialData.getSpecial_info().getPrice());
            }
            // The strike-through flag is OR-ed into the existing paint flags, so the other flags
            // are kept.
            mSpecialDetailActivityPrice.getPaint().setFlags(mSpecialDetailActivityPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mSpecialDetailPrice.setText("￥" + specialData.getSpecial_info().getActivity_money());
        } else {
            if (Double.parseDouble(specialData.getSpecial_info().getMember_money()) > 0) {
                mSpecialDetailPrice.setText("￥" + specialData.getSpecial_info().getMember_money());
            } else {
                mSpecialDetailPrice.setText("￥" + specialData.getSpecial_info().getPrice());
            }
        }

        // The countdown shows only when the activity time is non-empty and not "0". The value is
        // parsed as a long, so any other non-numeric value throws.
        String gmt_activity_time = specialData.getSpecial_info().getGmt_activity_time();
        if (!TextUtils.isEmpty(gmt_activity_time) && !gmt_activity_time.equals("0")) {
            mTimeLayout.setVisibility(View.VISIBLE);
            mTimeDown.setVisibility(View.VISIBLE);
            mTimeDown.setCountdown("", Long.parseLong(gmt_activity_time), new CountdownTextView.OnCountdownFinishListener() {
                @Override
                public void onFinish() {

                }
            });
            mTimeDown.startTimer(0);
        } else {
            mTimeLayout.setVisibility(View.GONE);
            mTimeDown.setVisibility(View.GONE);
        }
        specialData.getIs_need_pay();
        mSpecialDetailBuyNums.setText(specialData.getSpecial_buy_info().getNum() + "人已学");

        SpecialDetailBean.TeacherInfo teacherInfo = specialData.getTeachinfo();
        // The teacher card needs a non-empty avatar URL. Without one, the whole card is hidden and
        // no follow, avatar or note handlers are set.
        if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.getHead_img_url())) {
            mSpecialDetailTeach.setVisibility(View.VISIBLE);
            BitmapUtils.INSTANCE.showCirImage(mSpecialDetailAvatar, teacherInfo.getHead_img_url());

            mSpecialDetailNickName.setText(teacherInfo.getName());
            mSpecialDetailAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", specialData.getSpecial_info().getTeach_id());
                    ActivityUtils.launchActivity(SpecialDetailActivity.this, UserHomeActivity.class, bundle);
                }
            });
            // Is_shouting 1 hides the follow button. Otherwise, tapping it posts the follow
            // request; the reply is shown through handler message 3, or message 2 on failure.
            if (specialData.getIs_shouting() == 1) {
                mSpecialDetailLike.setVisibility(View.GONE);
            } else {
                mSpecialDetailLike.setVisibility(View.VISIBLE);
                mSpecialDetailLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String fid = specialData.getTeachinfo().getUser_id();
                        String id = MyInfoManager.getInstance().getAppUserId();
                        Map<String, String> params = new HashMap<>();
                        params.put("user_id", id);
                        params.put("fid", fid);
                        String url = "https://www.app.example/index.php?r=api/version2/Live/Shouting";
                        HttpUtils.postSigned(params, url, new StringResultCallback() {
                            @Override
                            public void Error(Throwable e) {
                                handler.sendEmptyMessage(2);
                            }

                            @Override
                            public void Success(String s) {
                                lastResult = GsonUtils.fromJson(s, Result.class);
                                handler.sendEmptyMessage(3);
                            }
                        });
                    }
                });
            }

            mSpecialDetailLikeNums.setText(teacherInfo.getJigou() + teacherInfo.getJob());
            mSpecialDetailNote.setText(teacherInfo.getNote());

            // One-shot check before drawing: the listener removes itself, then reads the laid-out
            // line count. More than 3 lines shows the toggle and caps the note at 4 lines.
            // Returning false cancels this draw pass, so the note is redrawn with the new limit.
            mSpecialDetailNote.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSpecialDetailNote.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mSpecialDetailNote.getLineCount() > 3) {
                        mTvLookAll.setVisibility(View.VISIBLE);
                        mTvLookAll.setText("查看更多");
                        mSpecialDetailNote.setMaxLines(4);
                    } else {
                        mTvLookAll.setVisibility(View.GONE);
                        mSpecialDetailNote.setMaxLines(1000);
                    }
                    return false;
                }
            });
        } else {
            mSpecialDetailTeach.setVisibility(View.GONE);
        }

        // The rank banner appears only when rank_info exists and its need_pay is the string "1";
        // tapping it opens its url in HrefActivity.
        if (specialData.getRank_info() != null && specialData.getRank_info().getNeed_pay().equals("1")) {
            mVideoDetailRankInfoLl.setVisibility(View.VISIBLE);
            mVideoDetailRankInfoInto.setText(specialData.getRank_info().getText());
            mVideoDetailRankInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = specialData.getRank_info().getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("href", url);
                    ActivityUtils.launchActivity(SpecialDetailActivity.this, HrefActivity.class, bundle);

                }
            });
        } else {
            mVideoDetailRankInfoLl.setVisibility(View.GONE);
        }

        // Both branches load the note into the web view; an empty note also shows the no-content
        // label.
        if (!TextUtils.isEmpty(specialData.getSpecial_info().getNote())) {
            mSpecialDetailProduct.loadDataWithBaseURL("", UiUtils.wrapHtml(specialData.getSpecial_info().getNote()), "text/html", "utf-8", "");
            mDetailNoProduct.setVisibility(View.GONE);
        } else {
            mSpecialDetailProduct.loadDataWithBaseURL("", UiUtils.wrapHtml(specialData.getSpecial_info().getNote()), "text/html", "utf-8", "");
            mDetailNoProduct.setVisibility(View.VISIBLE);
        }
        mSpecialDetailProduct.setWebViewClient(new WebViewClient() {
            // Returning true cancels every navigation inside the web view. http and https links
            // are opened in HrefActivity instead, and other schemes are ignored.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("http://") || request.getUrl().toString().contains("https://")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("href", request.getUrl().toString());
                    ActivityUtils.launchActivity(SpecialDetailActivity.this, HrefActivity.class, bundle);
                }
                return true;
            }
        });
        mTvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's own text holds the state: "收起" means expanded, so a tap collapses
                // the note to 4 lines; any other text expands it to 100 lines.
                String s = mTvLookAll.getText().toString();
                if (s.equals("收起")) {
                    mTvLookAll.setText("查看更多");
                    mSpecialDetailNote.setMaxLines(4);
                } else {
                    mTvLookAll.setText("收起");
                    mSpecialDetailNote.setMaxLines(100);
                }
            }
        });
    }

    /**
     * Reads the SpecialRoom from the clicked view's tag, so the adapter must set it. Type 1 opens
     * WktDetailsActivity with the room id as uid. Any other type opens VideoDetailActivity with
     * room_id and an empty total_users.
     */
    private void setupClassList(SpecialDetailBean.SpecialData data) {
        SpecialDetailAdapter adapter = new SpecialDetailAdapter(SpecialDetailActivity.this, data);
        mSpecialClass.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialDetailBean.SpecialRoom room = (SpecialDetailBean.SpecialRoom) v.getTag();
                if (room.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", room.getRoom_id());
                    bundle.putString("title", room.getRoom_name());
                    ActivityUtils.launchActivity(SpecialDetailActivity.this, WktDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", room.getRoom_id());
                    bundle.putString("title", room.getRoom_name());
                    bundle.putString("total_users", "");
                    ActivityUtils.launchActivity(SpecialDetailActivity.this, VideoDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Does nothing until the servicer list is non-empty and the detail with its special_info has
     * loaded. The dialog gets the special's id, name, image and price, plus a path built from the
     * id.
     */
    private void showQuestDialog() {
        if (questList == null || questList.size() <= 0) {
            return;
        }

        if (detailBean == null) {
            return;
        }

        WktDetailsBean.SpecialInfo data = detailBean.getData().getSpecial_info();
        if (data == null) {
            return;
        }

        LiveQuestDialog dialog = new LiveQuestDialog(this, data.getId(), data.getSpecial_name(), data.getImg_path(), data.getPrice(), "ymq_app_special_specialDetail?id=" + data.getId(), "special");
        dialog.setQuests(questList);
        dialog.setCallClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button carries the phone number as its tag, and an empty number means
                // that servicer is busy. ACTION_DIAL only opens the dialer with the number filled
                // in, so no call permission is needed.
                String phone = (String) v.getTag();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(SpecialDetailActivity.this, "该客服当前占线，请先联系其他客服", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Runs on message 1 after a successful detail load. It sets the title and cover, and shows the
     * purchase bar, buy label and VIP entry only when is_need_pay is 1. It then builds the tabs,
     * info and lesson list, and finally requests the first comment page.
     */
    private void initView() {
        String special_name = detailBean.getData().getSpecial_info().getSpecial_name();
        // Example: a 15-character name shows as its first 12 characters plus "..."; names of 12 or
        // fewer characters are shown whole.
        if (special_name.length() > 12) {
            mSpecialDetailTitle.setTitle(special_name.substring(0, 12) + "...");
        } else {
            mSpecialDetailTitle.setTitle(special_name);
        }
        BitmapUtils.INSTANCE.ShowBitmap(mSpecialDetailImg, detailBean.getData().getSpecial_info().getImg_path());
        double a, b;
        a = Double.parseDouble(detailBean.getData().getSpecial_info().getActivity_money());
        b = Double.parseDouble(detailBean.getData().getSpecial_info().getMember_money());
        String price = "";
        String activity_price = "";
        if (a > 0) {
            if (b > 0) {
                activity_price = detailBean.getData().getSpecial_info().getMember_money();
            } else {
                activity_price = detailBean.getData().getSpecial_info().getPrice();
            }
            price = detailBean.getData().getSpecial_info().getActivity_money();
        } else {
            if (b > 0) {
                price = detailBean.getData().getSpecial_info().getMember_money();
            } else {
                price = detailBean.getData().getSpecial_info().getPrice();
            }
        }

        String time = detailBean.getData().getSpecial_info().getGmt_activity_time();
        if (!TextUtils.isEmpty(time)) {
            if (time.equals("0")) {

            }
        }
        if (detailBean.getData().getIs_need_pay() == 1) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mSpecialDetailJoinBtn.setText("购买本专题");
            mWktJoinVip.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mWktJoinVip.setVisibility(View.GONE);
        }
        setupTabs(detailBean.getData().getSpecial_info().getNote(), detailBean.getData());
        showSpecialInfo(detailBean.getData());
        setupClassList(detailBean.getData());
        loadComments();
    }
    /**
     * The sticky tab bar appears once y reaches the in-page tab layout's top plus the status bar
     * height; a top of 800 with a 60 status bar gives 860.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int bottom = mTabLayout.getTop();
        int top = UiUtils.getStatusBarHeight(SpecialDetailActivity.this) + bottom;
        if (y > 0 && y >= top) {
            mProductAndClassTl1.setVisibility(View.VISIBLE);
        } else {
            mProductAndClassTl1.setVisibility(View.GONE);
        }
        // Section tops use the same formula as the tab scrolls. The lesson check runs first and
        // the comment check second; otherwise both bars go back to tab 0.
        int classTop = linearClass.getTop() + headLayout.getBottom();
        int commentTop = linearComment.getTop() + headLayout.getBottom();
        if (y > 0 && y >= classTop) {
            mProductAndClassTl1.getTabAt(1).select();
        } else if (y > commentTop) {
            mProductAndClassTl1.getTabAt(2).select();
        } else {
            mProductAndClassTl1.getTabAt(0).select();
            mProductAndClassTl.getTabAt(0).select();
        }
        // The scroll view is at its end when its child's measured height equals scrollY plus the
        // view height. At that point, with the comment tab selected and estimateFragment set,
        // estimateFragment.refreshComments is called.
        View view = mSpecialOsv.getChildAt(0);
        if (view != null && view.getMeasuredHeight() == mSpecialOsv.getScrollY() + mSpecialOsv.getHeight()) {
            int positions = mProductAndClassTl1.getSelectedTabPosition();
            if (positions == 2 && estimateFragment != null) {
                estimateFragment.refreshComments();
            }
        }
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }
}

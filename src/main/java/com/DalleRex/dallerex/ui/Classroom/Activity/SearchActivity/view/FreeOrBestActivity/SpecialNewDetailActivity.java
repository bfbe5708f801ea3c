/*
 * Shows the detail page of one special, chosen by the "id" intent extra. init builds the title bar
 * and adapters, then sends a detail request and a customer-service list request. The network
 * callbacks store parsed beans in fields and send numbered messages to handler. On message 1,
 * handler calls initView, which binds prices, the teacher, the note, the lesson list and the tabs,
 * then starts comment paging. Scroll events keep a sticky second tab row and its selection in step
 * with the page, and a payment result saved in MyInfoManager is read back in onRestart.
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own StringResultCallback only for the special-detail request; every other
 * request gets an anonymous callback. It is also the scroll listener of mSpecialOsv.
 */
public class SpecialNewDetailActivity extends BaseActivity implements StringResultCallback, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.special_detail_title)
    MyTitle mSpecialDetailTitle;
    @BindView(R.id.special_detail_img)
    ImageView mSpecialDetailImg;
    @BindView(R.id.special_detail_name)
    TextView mSpecialDetailName;
    @BindView(R.id.special_detail_class_nums)
    TextView mSpecialDetailClassNums;
    @BindView(R.id.special_detail_price)
    TextView mSpecialDetailPrice;
    @BindView(R.id.special_need_know)
    LinearLayout mSpecialNeedKnow;
    @BindView(R.id.special_osv)
    ObservableScrollView mSpecialOsv;
    @BindView(R.id.special_detail_class)
    RecyclerView mSpecialClass;
    @BindView(R.id.product_and_class_tl1)
    TabLayout mProductAndClassTl1;
    @BindView(R.id.product_and_class_tl)
    TabLayout mProductAndClassTl;
    @BindView(R.id.product_and_class_vp)
    CustomViewPager mProductAndClassVp;

    @BindView(R.id.special_detail_activity_price)
    TextView mSpecialDetailActivityPrice;
    @BindView(R.id.time_down)
    CountdownTextView mTimeDown;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.special_detail_buy_nums)
    TextView mSpecialDetailBuyNums;
    @BindView(R.id.special_detail_quest)
    LinearLayout mSpecialDetailQuest;
    @BindView(R.id.special_detail_join_btn)
    TextView mSpecialDetailJoinBtn;
    @BindView(R.id.special_detail_free_code)
    LinearLayout mSpecialDetailFreeCode;
    @BindView(R.id.special_detail_invite_code)
    LinearLayout mSpecialDetailInviteCode;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.comment_sun)
    TextView commentSun;
    @BindView(R.id.wkt_join_vip)
    TextView mWktJoinVip;
    @BindView(R.id.video_detail_rank_info_ll)
    LinearLayout mVideoDetailRankInfoLl;
    @BindView(R.id.video_detail_rank_info_into)
    TextView mVideoDetailRankInfoInto;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.special_detail_product)
    WebView mSpecialDetailProduct;
    @BindView(R.id.detail_no_product)
    TextView mDetailNoProduct;
    @BindView(R.id.special_detail_avatar)
    ImageView mSpecialDetailAvatar;
    @BindView(R.id.special_detail_nick_name)
    TextView mSpecialDetailNickName;
    @BindView(R.id.special_detail_like_nums)
    TextView mSpecialDetailLikeNums;
    @BindView(R.id.special_detail_note)
    TextView mSpecialDetailNote;
    @BindView(R.id.special_detail_like)
    TextView mSpecialDetailLike;
    @BindView(R.id.special_detail_teach)
    RelativeLayout mSpecialDetailTeach;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    @BindView(R.id.linear_class)
    LinearLayout linearClass;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_special)
    LinearLayout linearSpecial;
    @BindView(R.id.share_layout)
    LinearLayout mShareLayout;

    /**
     * The array order fixes the tab positions that the scroll code relies on: 0 is the
     * introduction, 1 the lesson list and 2 the comments.
     */
    String[] tabTitles = {"专题介绍", "专题课程", "评价"};
    String specialId = "";
    /**
     * This same list instance is handed to commentAdapter in setupTitleBar, so it must exist
     * before any comment page arrives.
     */
    List<VideoDetailCommentBean.DataBean.ListBean> commentItems;
    private VideoDetailCommentBean commentBean;
    private VideoDetailEstimateAdapter commentAdapter;
    /**
     * This is the start index of the next comment page. The look-more button raises it by
     * commentLimit, and message 4 lowers it again when a page comes back empty.
     */
    int commentOffset = 0;
    int commentLimit = 15;
    /**
     * Several callbacks overwrite this field, so messages 2 and 3 show the error text of whichever
     * response parsed last.
     */
    Result lastResult;
    VideoDetailEstimateFragment estimateFragment;
    /**
     * This stays null until the detail request succeeds. The share paths and the service dialog
     * check for that, but the invite, free-code and join clicks do not.
     */
    SpecialDetailBean specialDetail;
    /**
     * This is filled by the service-list response and read by showServiceDialog; an empty list
     * makes the dialog never open.
     */
    List<QuestBean.Quest> questList;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so view
     * updates from network callbacks run there. Codes: 1 detail ready, 2 request failed, 3 follow
     * result, 4 comment page parsed, 5 comment server error, 6 comment network failure; each
     * message first dismisses the loading dialog opened in setupTitleBar.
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
                case 6:
                    Toast.makeText(SpecialNewDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    tvLookMore.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // The first page (offset 0) replaces the list and sets the total count, and
                    // later non-empty pages are appended. An empty page undoes the step made by
                    // look-more, so offset 30 returning nothing goes back to 15 and the next tap
                    // asks for start 30 again.
                    if (commentOffset == 0 && commentBean.getData().getList().size() > 0) {
                        commentAdapter.setComments(commentBean.getData().getList());
                        commentSun.setText("共" + commentBean.getData().getCount() + "个评价");
                    } else if (commentOffset != 0 && commentBean.getData().getList().size() > 0) {
                        commentAdapter.addComments(commentBean.getData().getList());
                    } else {
                        commentOffset = commentOffset - commentLimit;
                    }
                    break;
                case 2:
                    // lastResult may be null here, because the Error callbacks send 2 without
                    // parsing anything.
                    if (lastResult != null && !TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        Toast.makeText(SpecialNewDetailActivity.this, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SpecialNewDetailActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    lastResult.getError();
                    // A toast appears only when the server supplied an error message; otherwise
                    // the follow tap gives no feedback.
                    if (!TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        Toast.makeText(SpecialNewDetailActivity.this, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //压缩图片
    public static byte[] compressBitmapToSize(Bitmap src, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int rate = 100;
        src.compress(Bitmap.CompressFormat.JPEG, rate, baos);
        LogUtils.e(baos.toByteArray().length);
        // Each pass encodes at the current rate and only then subtracts 10, so the loop stops
        // after encoding at 20. The lowest quality ever written is therefore 20, and rate 10
        // itself is never used.
        while (baos.toByteArray().length > maxSize * 1024 && rate != 10) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, rate, baos);
            rate = rate - 10;
        }
        return baos.toByteArray();
    }


    /**
     * Requests one page of comments, using commentOffset as "start" and commentLimit as "limit",
     * with type "2" and this special's id. The server marks success with error == 1, which leads
     * to message 4; any other value leads to message 5.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("start", "" + commentOffset);
        params.put("limit", "" + commentLimit);
        params.put("type", "2");
        params.put("typeid", specialId);
        HttpUtils.postSigned(params, "https://www.app-server.example/index.php?r=api/version2/live/commentList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(6);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                lastResult = GsonUtils.fromJson(result, Result.class);
                if (lastResult.getError() == 1) {
                    commentBean = GsonUtils.fromJson(result, VideoDetailCommentBean.class);
                    handler.sendEmptyMessage(4);
                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        });
    }

    /**
     * Sends two signed requests with the same user and special ids. The detail response goes to
     * this activity's Success. The service-list response writes questList directly, and its
     * failure is only logged, so a failed list just keeps the service dialog closed.
     */
    private void loadSpecialData(String special_id) {
        Map<String, String> mpa = new HashMap<>();
        LogUtils.e(special_id);
        mpa.put("user_id", MyInfoManager.getInstance().getAppUserId());
        mpa.put("special_id", special_id);
        HttpUtils.postSigned(mpa, "https://www.app-server.example/index.php?r=api/version2/special/SpecialDetail", this);
        HttpUtils.postSigned(mpa, "https://www.app-server.example/index.php?r=api/version2/search/servicerList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void Success(String result) {
                Result tempResult = GsonUtils.fromJson(result, Result.class);
                if (tempResult != null && tempResult.getError() == 1) {
                    QuestBean questBean = GsonUtils.fromJson(result, QuestBean.class);
                    questList = questBean.getData().getList();
                }
            }
        });
    }

    /**
     * This method must run before loadSpecialData: it creates questList and commentAdapter, which
     * the responses and message 4 use. It also opens the loading dialog that handler dismisses.
     */
    private void setupTitleBar(String title) {
        mSpecialDetailTitle.setLeftImage(R.drawable.btn_back_normal);
        mSpecialDetailTitle.setShowLeftImg(true);
        mSpecialDetailTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            mSpecialDetailTitle.setTitle(title);
        }
        mSpecialDetailTitle.setRightImg(R.drawable.share_icon);
        mSpecialDetailTitle.setShowRightImg(true);
        mSpecialDetailTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the share panel hides the bottom buy bar. The close and share paths show
                // the bar again only when the special needs payment.
                mShareLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.GONE);
            }
        });

        // The scroll listener is attached only once the title bar has been laid out. This listener
        // is never removed, so it sets the same scroll listener again on every layout pass.
        mSpecialDetailTitle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSpecialOsv.setScrollViewListener(SpecialNewDetailActivity.this);
                    }
                });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpecialClass.setLayoutManager(manager);

        // This is reset before loadSpecialData is called in init, so a fast service-list response
        // is not wiped out by this line.
        questList = new ArrayList<>();

        commentItems = new ArrayList<>();
        commentAdapter = new VideoDetailEstimateAdapter(this, commentItems);
        commentList.setAdapter(commentAdapter);

        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap raises commentOffset by commentLimit (15) and then requests the next
                // page.
                commentOffset = commentOffset + commentLimit;
                loadComments();
            }
        });
        UiUtils.showLoading(this);
    }

    /**
     * Wires two tab rows with identical behaviour. mProductAndClassTl sits in the page, and
     * mProductAndClassTl1 is the copy that onScrollChanged shows once the page scrolls past the
     * in-page row.
     */
    private void setupTabs(String note, final SpecialDetailBean.SpecialData data) {
        mProductAndClassTl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mProductAndClassVp.setCurrentItem(tab.getPosition());
                // Position 1 scrolls to the lesson section and position 2 to the comment section;
                // position 0 only switches the pager. The scroll is posted so it runs after the
                // pending layout, when getTop values are current.
                if (tab.getPosition() == 1) {
                    mSpecialOsv.post(new Runnable() {
                        @Override
                        public void run() {
                            mSpecialOsv.scrollTo(0, linearClass.getTop() + headLayout.getBottom());
                        }
                    });
                } else if (tab.getPosition() != 0) {
                    mSpecialOsv.post(new Runnable() {
                        @Override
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
        mProductAndClassTl.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl.addTab(mProductAndClassTl.newTab().setText(tabTitles[i]));
        }

        // setupWithViewPager fills this row from the pager. It is then cleared and refilled from
        // tabTitles, so both rows show the same three labels.
        mProductAndClassTl1.setupWithViewPager(mProductAndClassVp);
        mProductAndClassTl1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mProductAndClassVp.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 1) {
                    mSpecialOsv.post(new Runnable() {
                        @Override
                        public void run() {
                            mSpecialOsv.scrollTo(0, linearClass.getTop() + headLayout.getBottom());
                        }
                    });
                } else if (tab.getPosition() != 0) {
                    mSpecialOsv.post(new Runnable() {
                        @Override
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
     * Sends the special's share link to WeChat, to a chat when Sharetype is "friend" and to the
     * timeline for any other value. It does nothing until the detail has loaded, and it shows a
     * toast when WeChat is not installed.
     */
    private void shareToWeChat(final String Sharetype) {
        LogUtils.e(Sharetype);
        if (specialDetail == null) {
            return;
        }
        //判断用户是否安装微信
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The share icon is downloaded on a new thread because Android does not allow network
        // access on the main thread. An icon that fails leaves the share without a thumbnail; any
        // other failure in the share is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap scaledBitmap = BitmapUtils.decodeUrlOrNull(specialDetail.getData().getShare_icon());
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = specialDetail.getData().getShare_url();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = specialDetail.getData().getShare_title();
                    msg.description = specialDetail.getData().getShare_desc();
                    if (scaledBitmap != null)
                        msg.thumbData = compressBitmapToSize(scaledBitmap, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // The transaction tag encodes the kind, the scene and the special id; "friend"
                    // for special id 42 gives "special,1,42".
                    req.scene = Sharetype.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    req.transaction = "special," + (Sharetype.equals("friend") ? 1 : 2) + "," + specialDetail.getData().getSpecial_info().getId();
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
        // These lines run as soon as the thread has started, without waiting for the share request
        // to be sent.
        mShareLayout.setVisibility(View.GONE);
        if (specialDetail.getData().getIs_need_pay() == 1) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from the detail data: the price block, the countdown, the learner count,
     * the teacher card, the rank banner and the HTML note. activity_money and member_money must be
     * numeric strings, because Double.parseDouble throws on null or non-numeric text.
     */
    private void bindSpecialInfo(final SpecialDetailBean.SpecialData data) {
        mSpecialDetailName.setText(data.getSpecial_info().getSpecial_name());
        mSpecialDetailClassNums.setText("已开" + data.getNums() + "节 | 共" + data.getList_nums() + "节 | ");
        String discounPrice = data.getSpecial_info().getActivity_money();
        // With an activity price the member price (or the regular price when member is 0) is
        // struck through and the activity price is shown. Example: activity "9.9", member "19.9",
        // price "29.9" gives a struck "￥19.9" and a main "￥9.9". Without an activity price, only
        // the member or regular price is shown.
        boolean isActivity = Double.parseDouble(discounPrice) > 0;
        if (isActivity) {// 活动价格
            String vipPriceStr = data.getSpecial_info().getMember_money();
            boolean have = Double.parseDouble(vipPriceStr) > 0;//会员价格
            String ccPrice;
            if (have) {
                ccPrice = vipPriceStr;
            } else {
                ccPrice = data.getSpecial_info().getPrice();
            }//正常价格
            mSpecialDetailActivityPrice.setText("￥" + ccPrice);
            mSpecialDetailActivityPrice.getPaint().setFlags(mSpecialDetailActivityPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mSpecialDetailPrice.setText("￥" + discounPrice);
        } else {
            String vipPriceStr = data.getSpecial_info().getMember_money();
            boolean have = Double.parseDouble(vipPriceStr) > 0;
            String ccPrice;
            if (have) {
                ccPrice = vipPriceStr;
            } else {
                ccPrice = data.getSpecial_info().getPrice();
            }
            mSpecialDetailPrice.setText("￥" + ccPrice);
        }
        String gmt_activity_time = data.getSpecial_info().getGmt_activity_time();
        // An empty value or "0" hides the countdown. Any other value must parse as a long, and
        // when the countdown ends the timer stops and the row is hidden through handler.
        if (TextUtils.isEmpty(gmt_activity_time) || gmt_activity_time.equals("0")) {
            mTimeLayout.setVisibility(View.GONE);
            mTimeDown.setVisibility(View.GONE);
        } else {
            mTimeLayout.setVisibility(View.VISIBLE);
            mTimeDown.setVisibility(View.VISIBLE);
            mTimeDown.setCountdown("", Long.parseLong(gmt_activity_time), new CountdownTextView.OnCountdownFinishListener() {
                @Override
                public void onFinish() {
                    mTimeDown.stopCountdown();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTimeLayout.setVisibility(View.GONE);
                        }
                    });
                }
            });
            mTimeDown.startTimer(0);
        }
        boolean need_pay = data.getIs_need_pay() == 1;
        mSpecialDetailBuyNums.setText(data.getSpecial_buy_info().getNum() + "人已学");

        SpecialDetailBean.TeacherInfo teacher = data.getTeachinfo();
        // The whole teacher card depends on a non-empty avatar URL; without one, the follow
        // button, teacher note and look-all toggle are never wired.
        if (teacher != null && !TextUtils.isEmpty(teacher.getHead_img_url())) {
            mSpecialDetailTeach.setVisibility(View.VISIBLE);
            BitmapUtils.INSTANCE.showCirImage(mSpecialDetailAvatar, teacher.getHead_img_url());
            mSpecialDetailNickName.setText(teacher.getName());
            mSpecialDetailAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getSpecial_info().getTeach_id());
                    ActivityUtils.launchActivity(SpecialNewDetailActivity.this, UserHomeActivity.class, bundle);
                }
            });

            // When is_shouting is 1 the follow button is hidden. Otherwise a tap sends the current
            // user as user_id and the teacher as fid, and the reply is shown through message 3.
            if (data.getIs_shouting() == 1) {
                mSpecialDetailLike.setVisibility(View.GONE);
            } else {
                mSpecialDetailLike.setVisibility(View.VISIBLE);
                mSpecialDetailLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String user_id = data.getTeachinfo().getUser_id();
                        String fid = MyInfoManager.getInstance().getAppUserId();
                        Map<String, String> map = new HashMap<>();
                        map.put("user_id", fid);
                        map.put("fid", user_id);
                        HttpUtils.postSigned(map, "https://www.app-server.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
                            @Override
                            public void Error(Throwable e) {
                                handler.sendEmptyMessage(2);
                            }

                            @Override
                            public void Success(String result) {
                                lastResult = GsonUtils.fromJson(result, Result.class);
                                handler.sendEmptyMessage(3);
                            }
                        });
                    }
                });
            }

            mSpecialDetailLikeNums.setText(teacher.getJigou() + teacher.getJob());
            mSpecialDetailNote.setText(teacher.getNote());
            // The line count is known only after layout, so it is checked on the first pre-draw
            // and the listener removes itself. Returning false cancels that frame so it redraws
            // with the new max lines; more than 3 lines collapses to 4 and shows the toggle.
            mSpecialDetailNote.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSpecialDetailNote.getViewTreeObserver().removeOnPreDrawListener(this);
                    int l = mSpecialDetailNote.getLineCount();
                    if (l > 3) {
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

        // The rank banner appears only when rank_info exists and its need_pay is the string "1"; a
        // tap opens its url in HrefActivity.
        if (data.getRank_info() != null && data.getRank_info().getNeed_pay().equals("1")) {
            mVideoDetailRankInfoLl.setVisibility(View.VISIBLE);
            mVideoDetailRankInfoInto.setText(data.getRank_info().getText());
            mVideoDetailRankInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String href = data.getRank_info().getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("href", href);
                    ActivityUtils.launchActivity(SpecialNewDetailActivity.this, HrefActivity.class, bundle);
                }
            });
        } else {
            mVideoDetailRankInfoLl.setVisibility(View.GONE);
        }

        // Both branches render the note as HTML in the WebView. An empty note also shows the
        // no-content placeholder.
        if (!TextUtils.isEmpty(data.getSpecial_info().getNote())) {
            mSpecialDetailProduct.loadData(UiUtils.wrapHtml(data.getSpecial_info().getNote()),
                    "text/html; charset=UTF-8", null);
            mSpecialDetailProduct.loadDataWithBaseURL("", UiUtils.wrapHtml(data.getSpecial_info().getNote()), "text/html", "utf-8", "");
            mDetailNoProduct.setVisibility(View.GONE);
        } else {
            mSpecialDetailProduct.loadDataWithBaseURL("", UiUtils.wrapHtml(data.getSpecial_info().getNote()), "text/html", "utf-8", "");
            mDetailNoProduct.setVisibility(View.VISIBLE);
        }
        mSpecialDetailProduct.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("http://") || request.getUrl().toString().contains(
                        "https://")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("href", request.getUrl().toString());
                    ActivityUtils.launchActivity(SpecialNewDetailActivity.this, HrefActivity.class, bundle);
                }
                return true;
            }
        });
        // The toggle keeps its state in its own label: "收起" means expanded (100 lines) and any
        // other text means collapsed (4 lines).
        mTvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvLookAll.getText().toString().equals("收起")) {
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
     * Room type 1 opens WktDetailsActivity with the id under "uid". Every other type opens
     * VideoDetailActivity with "room_id" and an empty "total_users". The adapter must set each
     * row's room as the clicked view's tag.
     */
    private void setupSpecialClassList(SpecialDetailBean.SpecialData data) {
        SpecialDetailAdapter adapter = new SpecialDetailAdapter(this, data);
        mSpecialClass.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialDetailBean.SpecialRoom room = (SpecialDetailBean.SpecialRoom) view.getTag();
                if (room.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", room.getRoom_id());
                    bundle.putString("title", room.getRoom_name());
                    ActivityUtils.launchActivity(SpecialNewDetailActivity.this, WktDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", room.getRoom_id());
                    bundle.putString("title", room.getRoom_name());
                    bundle.putString("total_users", "");
                    ActivityUtils.launchActivity(SpecialNewDetailActivity.this, VideoDetailActivity.class, bundle);
                }

            }
        });
    }

    /**
     * Opens the service dialog only after both the service list and the detail have loaded;
     * otherwise it returns silently.
     */
    private void showServiceDialog() {
        if (questList == null || questList.size() <= 0 || specialDetail == null) {
            return;
        }
        WktDetailsBean.SpecialInfo iv = specialDetail.getData().getSpecial_info();
        if (iv == null) {
            return;
        }
        LiveQuestDialog dialog = new LiveQuestDialog(this, iv.getId(), iv.getSpecial_name(),
                iv.getImg_path(), iv.getPrice(), "ymq_app_special_specialDetail?id=" + iv.getId(), "special");
        dialog.setQuests(questList);

        dialog.setCallClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog puts the phone number in the tag of the tapped view, and an empty
                // number means that agent is unavailable.
                String phone = (String) view.getTag();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(SpecialNewDetailActivity.this, "该客服当前占线，请先联系其他客服", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs on the main thread after message 1. It sets the title and image and shows or hides the
     * buy bar, then calls the binding methods. loadComments comes last, so comments are only
     * requested once the detail has been received.
     */
    private void initView() {

        String title = specialDetail.getData().getSpecial_info().getSpecial_name();
        // Titles longer than 12 characters are cut. A 15-character name shows its first 12
        // characters followed by "...".
        if (title.length() > 12) {
            mSpecialDetailTitle.setTitle(title.substring(0, 12) + "...");
        } else {
            mSpecialDetailTitle.setTitle(title);
        }
        BitmapUtils.INSTANCE.ShowBitmap(mSpecialDetailImg, specialDetail.getData().getSpecial_info().getImg_path());
        boolean isActivity = false;
        boolean have = false;
        String discounPrice = specialDetail.getData().getSpecial_info().getActivity_money();
        isActivity = Double.parseDouble(discounPrice) > 0;
        String vipPriceStr = specialDetail.getData().getSpecial_info().getMember_money();
        have = Double.parseDouble(vipPriceStr) > 0;
        String ccPrice;
        if (have) {
            ccPrice = vipPriceStr;
        } else {
            ccPrice = specialDetail.getData().getSpecial_info().getPrice();
        }
        String gmt_activity_time = specialDetail.getData().getSpecial_info().getGmt_activity_time();
        if (!TextUtils.isEmpty(gmt_activity_time)) {
            gmt_activity_time.equals("0");
        }
        boolean need_pay = specialDetail.getData().getIs_need_pay() == 1;
        // A paid special shows the buy bar and the membership button; a free one hides both.
        if (need_pay) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mSpecialDetailJoinBtn.setText("购买本专题");
            mWktJoinVip.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mWktJoinVip.setVisibility(View.GONE);
        }

        setupTabs(specialDetail.getData().getSpecial_info().getNote(), specialDetail.getData());
        bindSpecialInfo(specialDetail.getData());
        setupSpecialClassList(specialDetail.getData());
        loadComments();
    }

    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.toString());
        handler.sendEmptyMessage(2);
    }

    /**
     * Handles only the special-detail response. error == 1 stores specialDetail and sends message
     * 1; a null parse or any other code sends message 2.
     */
    @Override
    public void Success(String result) {
        LogUtils.e(result);
        lastResult = GsonUtils.fromJson(result, Result.class);
        if (lastResult != null && lastResult.getError() == 1) {
            specialDetail = GsonUtils.fromJson(result, SpecialDetailBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // specialId stays null when the extra is missing, and it is sent as the special_id and
        // typeid of every later request.
        specialId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        setupTitleBar(title);
        loadSpecialData(specialId);

    }

    /**
     * Request code 1 comes from the invite-code and free-code launches; a RESULT_OK from either
     * hides the buy bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.special_tab_detail;
    }

    /**
     * Payment runs in PayMoneyActivity, which is not launched for a result, so the outcome is read
     * from saved preferences when this page comes back. 0 reloads the detail, -2 is a cancel, and
     * anything else is an error. The pay flag is then cleared and saved, so each result is shown
     * only once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MyInfoManager.getInstance().loadFromPrefs(this);
        if (MyInfoManager.getInstance().isPay()) {
            LogUtils.e(MyInfoManager.getInstance().getPayResult());
            switch (MyInfoManager.getInstance().getPayResult()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    mBottomLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(specialId)) {
                        loadSpecialData(specialId);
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

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Both code entries open InviteCodeActivity for request code 1 and differ only in "type" (1
     * for invite, 2 for free).
     */
    @OnClick({R.id.special_detail_quest, R.id.special_detail_invite_code, R.id.special_detail_free_code,
            R.id.special_detail_join_btn, R.id.share_close_btn, R.id.wkt_join_vip, R.id.share_to_wx, R.id.share_to_py, R.id.share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.special_detail_quest:
                showServiceDialog();
                break;
            case R.id.special_detail_invite_code: // 邀请码进入
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title1", specialDetail.getData().getSpecial_info().getSpecial_name());
                bundle.putString("class_type", "6");
                bundle.putString("room_id", specialDetail.getData().getSpecial_info().getId());
                bundle.putString("avatar", specialDetail.getData().getTeachinfo().getHead_img_url());
                ActivityUtils.launchActivityForResult(SpecialNewDetailActivity.this, InviteCodeActivity.class, bundle, 1);
                break;
            case R.id.special_detail_free_code:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                bundle1.putString("title1", specialDetail.getData().getSpecial_info().getSpecial_name());
                bundle1.putString("class_type", "6");
                bundle1.putString("room_id", specialDetail.getData().getSpecial_info().getId());
                bundle1.putString("avatar", specialDetail.getData().getTeachinfo().getHead_img_url());
                ActivityUtils.launchActivityForResult(SpecialNewDetailActivity.this, InviteCodeActivity.class, bundle1, 1);
                break;
            case R.id.special_detail_join_btn:
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", specialDetail.getData().getSpecial_info().getId());
                bundle2.putString("type", "3");
                // The "type" value "3" is sent to PayMoneyActivity, and the outcome comes back
                // through onRestart, not onActivityResult.
                ActivityUtils.launchActivity(this, PayMoneyActivity.class, bundle2);
                break;
            case R.id.wkt_join_vip:
                ActivityUtils.launchActivity(this, NewMemberCenterActivity.class);
                break;
            case R.id.share_to_wx:
                shareToWeChat("friend");
                break;
            case R.id.share_to_py:
                shareToWeChat("moments");
                break;
            case R.id.share_close_btn:
                mShareLayout.setVisibility(View.GONE);
                if (specialDetail != null && specialDetail.getData().getIs_need_pay() == 1) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.share:
                // This case, the close button and the two WeChat shares check for a loaded detail.
                // The other cases here read specialDetail directly and expect it to be present.
                if (specialDetail == null) {
                    return;
                }
                mShareLayout.setVisibility(View.GONE);
                CommentPopup.show3(SpecialNewDetailActivity.this, R.id.special_detail_title,
                        specialDetail.getData().getShare_icon(), specialDetail.getData().getShare_title(), specialDetail.getData().getShare_desc(),
                        "8", specialDetail.getData().getSpecial_info().getId(), null);
                if (specialDetail.getData().getIs_need_pay() == 1) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The sticky tab row appears once y reaches the in-page tab row's top plus the status bar
     * height. Below that, it is hidden.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        int h = mTabLayout.getTop() + UiUtils.getStatusBarHeight(this);
        if (y > 0 && y >= h) {
            mProductAndClassTl1.setVisibility(View.VISIBLE);
        } else {
            mProductAndClassTl1.setVisibility(View.GONE);
        }
        LogUtils.e("高===" + (linearClass.getTop() + headLayout.getBottom()) + "    y====" + y);
        // The lesson check runs first, so when y passes both the lesson and comment thresholds,
        // tab 1 is selected. Only the fallback to tab 0 also updates the in-page row.
        if (y > 0 && y >= linearClass.getTop() + headLayout.getBottom()) {
            mProductAndClassTl1.getTabAt(1).select();
        } else if (y > linearComment.getTop() + headLayout.getBottom()) {
            mProductAndClassTl1.getTabAt(2).select();
        } else {
            mProductAndClassTl1.getTabAt(0).select();
            mProductAndClassTl.getTabAt(0).select();
        }
        View view = mSpecialOsv.getChildAt(0);
        // The page is at its very bottom when the content's measured height equals scrollY plus
        // the visible height. At that point, with the comment tab selected, the comment fragment
        // is asked to refresh.
        if (view != null && view.getMeasuredHeight() == mSpecialOsv.getScrollY() + mSpecialOsv.getHeight()) {
            if (mProductAndClassTl1.getSelectedTabPosition() == 2) {
                estimateFragment.refreshComments();
            }
        }
    }
}

/*
 * Displays the detail page of one special course: title, lesson counts, prices, an activity
 * countdown, learner count, a teacher card with a shout button, a ranking entry and an HTML
 * introduction. onCreateView inflates the layout and finds every view. onActivityCreated, which
 * runs after it, fills those views from the "content" string and the serialized SpecialData in the
 * arguments. The shout request's callback stores its reply in the shared result field and signals
 * the handler, which hides the button and shows toasts. The countdown's finish is also routed
 * through this handler.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialDetailBean;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题产品页面
 */

public class SpecialProductFragment extends Fragment {

    private String content;
    SpecialDetailBean.SpecialData specialData;
    /**
     * Static, so one pager is shared by all instances; when it is set, onCreateView registers each
     * new view with it.
     */
    private static CustomViewPager viewPager;
    /**
     * Written by the shout request callback and read by the handler; it holds the latest reply, or
     * null after a network failure.
     */
    Result result;

    TextView emptyText;
    WebView webView;
    TextView titleText;                 // 标题
    TextView infoText;                 // 已开多少节，共多少节
    TextView originalPriceText;     // 原价
    TextView priceText;             // 现价
    TextView studentCountText;     // 学习人数
    CountdownTextView countdownText;

    LinearLayout countdownLayout;
    ImageView teacherAvatar;
    TextView teacherNameText;
    TextView shoutingButton;
    TextView teacherOrgText;
    TextView teacherNoteText;
    RelativeLayout teacherLayout;
    LinearLayout rankLayout;
    TextView rankText;

    TextView expandText;             // 简介展开

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
            // The steps below dereference specialData, its special info and its buy info directly,
            // so a "data" argument holding them is required.
            specialData = (SpecialDetailBean.SpecialData) getArguments().getSerializable("data");

            //专题名称
            String special_name = specialData.getSpecial_info().getSpecial_name();
            titleText.setText(special_name);

            String nums = String.valueOf(specialData.getNums());     //已开课
            String list_nums = String.valueOf(specialData.getList_nums());   //总集数
            // With nums 3 and list_nums 10, this shows "已开3节 | 共10节 | ".
            infoText.setText("已开" + nums + "节 | " + "共" + list_nums + "节 | ");

            //专题价格
            String activity_money = specialData.getSpecial_info().getActivity_money();          //活动价
            String member_money = specialData.getSpecial_info().getMember_money();                //会员价
            String price = specialData.getSpecial_info().getPrice();                              //原价
            // All three price strings must parse as numbers, otherwise parseDouble throws. A
            // member price above 0 replaces the list price. With an activity price above 0, that
            // price is shown struck through and the activity price is shown as current; e.g.
            // activity 19.9, member 29.9, price 39.9 gives a struck-through ￥29.9 and ￥19.9.
            // Without an activity price, only priceText is set and originalPriceText is left
            // unchanged.
            if (Double.parseDouble(activity_money) > 0) {//有活动
                if (Double.parseDouble(member_money) > 0) {//有会员
                    price = member_money;
                }
                originalPriceText.setText("￥" + price);
                // ORs in the strike-through flag so the paint's other flags are kept.
                originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   // 中间画中划线
                priceText.setText("￥" + activity_money);
            } else {
                if (Double.parseDouble(member_money) > 0) {//有会员
                    price = member_money;
                }
                priceText.setText("￥" + price);
            }

            //倒计时
            String gmt_activity_time = specialData.getSpecial_info().getGmt_activity_time();
            // A missing or "0" activity time hides the countdown; otherwise the value must parse
            // as a long before it is handed to the countdown view.
            if (!TextUtils.isEmpty(gmt_activity_time) && !gmt_activity_time.equals("0")) {
                countdownLayout.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setCountdown("", Long.parseLong(gmt_activity_time), new CountdownTextView.OnCountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        countdownText.stopCountdown();
                        // The hide is posted through the handler so the layout change runs on the
                        // handler's thread, whichever thread reports the finish.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                countdownLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                countdownText.startTimer(0);
            } else {
                countdownLayout.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
            }

            //专题学习权限
            specialData.getIs_need_pay();

            //学习人数
            String user_num = specialData.getSpecial_buy_info().getNum();
            studentCountText.setText(user_num + "人已学");

            //讲师信息
            SpecialDetailBean.TeacherInfo teacherInfo = specialData.getTeachinfo();
            // The teacher card appears only when teacher info exists and has a head image URL;
            // otherwise the whole card is hidden.
            if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.getHead_img_url())) {
                teacherLayout.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showCirImage(teacherAvatar, teacherInfo.getHead_img_url());
                teacherNameText.setText(teacherInfo.getName());
                teacherAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The profile opened uses teach_id from the special info, not the user id
                        // from the teacher info that the shout request sends.
                        bundle.putString("id", specialData.getSpecial_info().getTeach_id());//id
                        ActivityUtils.launchActivity(getContext(), UserHomeActivity.class, bundle);
                    }
                });
                // An is_shouting value of 1 hides the button; any other value shows it and wires
                // up the request.
                if (specialData.getIs_shouting() == 1) {//已经呼过
                    shoutingButton.setVisibility(View.GONE);
                } else {
                    shoutingButton.setVisibility(View.VISIBLE);
                    shoutingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击呼喊按钮
                            String teacherUserId = specialData.getTeachinfo().getUser_id();
                            String appUserId = MyInfoManager.getInstance().getAppUserId();
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", appUserId);//用户user_id
                            params.put("fid", teacherUserId); //讲师user_id
                            // On failure, result is cleared and message 2 shows an error toast; on
                            // success, the parsed reply is kept and message 3 decides whether to
                            // hide the button.
                            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
                                @Override
                                public void Error(Throwable ex) {
                                    result = null;
                                    handler.sendEmptyMessage(2);
                                }

                                @Override
                                public void Success(String content) {
                                    result = GsonUtils.fromJson(content, Result.class);
                                    handler.sendEmptyMessage(3);
                                }
                            });
                        }
                    });
                }
                // Organization and job are joined with no separator.
                teacherOrgText.setText(teacherInfo.getJigou() + teacherInfo.getJob());
                teacherNoteText.setText(teacherInfo.getNote());

                //显示隐藏展开
                ViewTreeObserver vto = teacherNoteText.getViewTreeObserver();
                // The line count is known only after layout, so the check runs just before the
                // note is first drawn.
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself first so the check runs once, not before every frame.
                        teacherNoteText.getViewTreeObserver().removeOnPreDrawListener(this);
                        // More than 3 lines collapses the note to 4 lines and shows the "查看更多"
                        // toggle; 3 or fewer lines shows the full note and hides the toggle.
                        if (teacherNoteText.getLineCount() > 3) {
                            expandText.setVisibility(View.VISIBLE);
                            expandText.setText("查看更多");
                            teacherNoteText.setMaxLines(4);
                        } else {
                            expandText.setVisibility(View.GONE);
                            teacherNoteText.setMaxLines(1000);
                        }
                        // Returning false cancels this draw, so the frame is drawn again with the
                        // new line limit.
                        return false;
                    }
                });
            } else {
                teacherLayout.setVisibility(View.GONE);
            }

            //显示排行榜
            if (specialData.getRank_info() != null) {
                // When rank info exists, need_pay must be non-null. Only "1" shows the ranking
                // row, whose click opens HrefActivity with the rank URL as "href".
                if (specialData.getRank_info().getNeed_pay().equals("1")) {//显示排行榜
                    rankLayout.setVisibility(View.VISIBLE);
                    rankText.setText(specialData.getRank_info().getText());
                    rankLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = specialData.getRank_info().getUrl();
                            Bundle bundle = new Bundle();
                            bundle.putString("href", url);
                            ActivityUtils.launchActivity(getActivity(), HrefActivity.class, bundle);
                        }
                    });
                } else {
                    rankLayout.setVisibility(View.GONE);
                }
            } else {
                rankLayout.setVisibility(View.GONE);
            }

            //专题介绍
            if (!TextUtils.isEmpty(content)) {
                // With a null base URL the page has no site origin. An empty introduction still
                // loads the wrapped empty page and shows the empty-state text instead.
                webView.loadDataWithBaseURL(null, UiUtils.wrapHtml(content), "text/html", "utf-8", null);
                emptyText.setVisibility(View.GONE);
            } else {
                webView.loadDataWithBaseURL(null, UiUtils.wrapHtml(""), "text/html", "utf-8", null);
                emptyText.setVisibility(View.VISIBLE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (request.getUrl().toString().contains("http://") || request.getUrl().toString().contains("https://")) {
                        // 自己需要跳转的界面
                        Bundle bundle = new Bundle();
                        bundle.putString("href", request.getUrl().toString());
                        ActivityUtils.launchActivity(getActivity(), HrefActivity.class, bundle);
                        return true;
                    }
                    return true;
                }
            });

            //专题介绍展开
            expandText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle, wired even when the teacher card is hidden, reads its state from
                    // its own text: "收起" returns the note to 4 lines, and anything else expands it
                    // to 100 lines.
                    if (expandText.getText().toString().equals("收起")) {
                        expandText.setText("查看更多");
                        teacherNoteText.setMaxLines(4);
                    } else {
                        expandText.setText("收起");
                        teacherNoteText.setMaxLines(100);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specialproduct, null);
        emptyText = view.findViewById(R.id.empty_text);
        webView = view.findViewById(R.id.web_view);
        //专题信息
        LinearLayout rootView = view.findViewById(R.id.ll_product_parent);
        titleText = view.findViewById(R.id.tv_title);
        infoText = view.findViewById(R.id.tv_count);
        originalPriceText = view.findViewById(R.id.tv_original_price);
        priceText = view.findViewById(R.id.tv_price);
        studentCountText = view.findViewById(R.id.tv_student_count);
        countdownText = view.findViewById(R.id.tv_countdown);
        countdownLayout = view.findViewById(R.id.countdown_layout);
        //讲师信息
        teacherAvatar = view.findViewById(R.id.iv_avatar);
        teacherNameText = view.findViewById(R.id.tv_teachername);
        shoutingButton = view.findViewById(R.id.shout_button);
        teacherOrgText = view.findViewById(R.id.tv_teacherinfo);
        teacherNoteText = view.findViewById(R.id.tv_teachernote);
        teacherLayout = view.findViewById(R.id.teacher_layout);

        //排行榜
        rankLayout = view.findViewById(R.id.ll_rank);
        rankText = view.findViewById(R.id.tv_rank);
        //专题介绍展开
        expandText = view.findViewById(R.id.tv_expand);

        // Registers this view as the shared pager's object for position 0, but only when that
        // pager has been set.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, 0);
        }
        return view;
    }

    /**
     * Handles the shout reply on the thread that created the fragment: 2 for a network failure, 3
     * for a server reply.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading indicator is dismissed on every message, even when the fragment is
            // detached and the rest is skipped.
            UiUtils.dismissLoading();
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // Case 3 reads result directly. An error code of 1 counts as success and hides
                    // the shout button so it cannot be pressed again; any server message is shown
                    // either way.
                    if (result.getError() == 1) {
                        shoutingButton.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

}

/*
 * Shows the details of one video course, passed in as a serialized bean under "data".
 * onActivityCreated reads the bean and calls bindDetail. bindDetail fills in the time, viewer
 * count, countdown, series, price, creator block and HTML introduction, then builds the
 * recommendation list and the joined-users row. Clicking the follow view calls followAuthor. Its
 * callback stores the parsed result and sends code 6 or 7 to the handler, which dismisses the
 * loading view and hides the follow view when the error field is 1. Messages still queued are
 * cleared in onDestroy.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktDetailsBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.SharePeopleAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.VideoDetailAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailContentFragment extends BaseFragment {
    @BindView(R.id.wkt_avatar)
    ImageView mWktAvatar;
    @BindView(R.id.wkt_name)
    TextView mWktName;
    @BindView(R.id.wkt_job)
    TextView mWktJob;
    @BindView(R.id.wkt_like)
    TextView mWktLike;
    @BindView(R.id.wkt_time_type)
    TextView mWktTimeType;
    @BindView(R.id.wkt_time)
    TextView mWktTime;
    @BindView(R.id.wkt_baoming_rv)
    RecyclerView mWktBaomingRv;
    @BindView(R.id.wkt_baoming_num)
    TextView mWktBaomingNum;
    @BindView(R.id.wkt_special_nums)
    TextView mWktSpecialNums;
    @BindView(R.id.wkt_money)
    TextView mWktMoney;
    @BindView(R.id.wkt_view_num)
    TextView mWktViewNum;
    @BindView(R.id.wkt_special_name)
    TextView mWktSpecialName;
    @BindView(R.id.wkt_youhuima)
    LinearLayout mWktYouhuima;
    @BindView(R.id.wkt_special_product)
    TextView mWktSpecialProduct;
    @BindView(R.id.wkt_special)
    LinearLayout mWktSpecial;
    @BindView(R.id.wkt_buy_special)
    LinearLayout mWktBuySpecial;
    @BindView(R.id.wkt_title)
    TextView mWktTitle;
    @BindView(R.id.wkt_author_product)
    TextView mWktAuthorProduct;
    @BindView(R.id.wkt_activity_money)
    TextView mWktActivityMoney;
    @BindView(R.id.wkt_yibaoming)
    TextView mWktYibaoming;
    @BindView(R.id.wkt_like_class)
    RecyclerView mWktLikeClass;
    @BindView(R.id.wkt_class_product)
    WebView mWktClassProduct;
    @BindView(R.id.down_time)
    CountdownTextView mDownTime;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.wkt_zhujiangren)
    TextView mWktZhujiangren;
    @BindView(R.id.video_create_info)
    RelativeLayout mVideoCreateInfo;

    /**
     * Read once from the arguments. Every bind step and followAuthor dereference it, so they must
     * only run after it is set.
     */
    VideoDetailBean detail;
    /**
     * Parsed response of the last follow request, read by the handler's case 6.
     */
    Result result;
    LinearLayoutManager layoutManager;

    @Override
    public int setContextView() {
        return R.layout.fragment_video_detail_content;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments nothing is bound, and the views keep their layout defaults.
        if (arguments != null) {
            detail = (VideoDetailBean) arguments.getSerializable("data");
            bindDetail();
        }
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the loading view for both codes.
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 7: {
                    Toast.makeText(context, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 6: {
                    // An error value of 1 means the follow succeeded, so the follow view is
                    // hidden. A non-empty server message is toasted in either case.
                    if (result.getError() == 1) {
                        mWktLike.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(result.getErrorMsg()))
                        Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void followAuthor() {
        // The creator's user id is sent as "fid" together with the current app user's id.
        String authorId = detail.getData().getUser_id();
        String userId = MyInfoManager.getInstance().getAppUserId();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("fid", authorId);
        HttpUtils.postSigned(map, "https://www.host.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(7);
            }

            @Override
            public void Success(String str) {
                result = GsonUtils.fromJson(str, Result.class);
                handler.sendEmptyMessage(6);
            }
        });
    }

    private void initJoinedUsers() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWktBaomingRv.setLayoutManager(layoutManager);
        List<String> images = new ArrayList<>();
        // Collects the head image URL of each joined user, in list order.
        for (int i = 0; i < detail.getData().getRoom_users_list().size(); i++) {
            String url = detail.getData().getRoom_users_list().get(i).getHead_img_url();
            images.add(url);
        }
        // Uses the raw total_users string plus "人", without the empty or "null" fallback that
        // bindDetail applies.
        mWktBaomingNum.setText(detail.getData().getTotal_users() + "人");
        SharePeopleAdapter adapter = new SharePeopleAdapter(context, images);
        mWktBaomingRv.setAdapter(adapter);
    }

    private void initRecommendList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mWktLikeClass.setLayoutManager(manager);
        VideoDetailAdapter adapter = new VideoDetailAdapter(context, detail.getData().getTuijian_live_list());
        mWktLikeClass.setAdapter(adapter);
    }

    private void bindDetail() {
        String type = detail.getData().getType();
        String startTime = detail.getData().getStart_time();
        String endTime = detail.getData().getEnd_time();
        // Types "1" and "2" show the start time and type "3" shows the end time. Any other type
        // leaves both views unchanged.
        if (type.equals("1")) {
            mWktTimeType.setText("开始时间：");
            // Appending "000" scales a seconds string by 1000, for example 1700000000 becomes
            // 1700000000000.
            String time = TimeUtils.formatDateTime(startTime + "000");
            mWktTime.setText(time);
        } else if (type.equals("2")) {
            mWktTimeType.setText("开始时间：");
            String time = TimeUtils.formatDateTime(detail.getData().getStart_time() + "000");
            mWktTime.setText(time);
        } else if (type.equals("3")) {
            mWktTimeType.setText("结束时间：");
            String time = TimeUtils.formatDateTime(endTime + "000");
            mWktTime.setText(time);
        }
        String total_users = detail.getData().getTotal_users();
        // The literal text "null" is treated the same as an empty value and shows "0人".
        if (TextUtils.isEmpty(total_users) || total_users.equals("null")) {
            mWktViewNum.setText("0人");
        } else {
            mWktViewNum.setText(total_users + "人");
        }
        String time_len = detail.getData().getGmt_activity_time();
        // The countdown appears only when the value is non-empty and not "0". A value that is not
        // numeric makes Long.parseLong throw.
        if (!TextUtils.isEmpty(time_len) && !time_len.equals("0")) {
            mTimeLayout.setVisibility(View.VISIBLE);
            mDownTime.setCountdown("", Long.parseLong(time_len), new CountdownTextView.OnCountdownFinishListener() {
                @Override
                public void onFinish() {
                    mDownTime.stopCountdown();
                    // Hiding the layout is posted to the view's queue, so it happens on the thread
                    // that owns the view.
                    mTimeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mTimeLayout.setVisibility(View.GONE);
                        }
                    });
                }
            });
            mDownTime.startTimer(0);
        } else {
            mTimeLayout.setVisibility(View.GONE);
        }
        // A special_id of "0" hides both series views; any other value shows the lesson position
        // and the series name.
        if (detail.getData().getSpecial_id().equals("0")) {
            mWktSpecialNums.setVisibility(View.GONE);
            mWktSpecial.setVisibility(View.GONE);
        } else {
            mWktSpecial.setVisibility(View.VISIBLE);
            mWktSpecialNums.setVisibility(View.VISIBLE);
            // With nums 3 and list_nums 10 the text reads "专题课第3节 | 共10节" (lesson 3 of 10).
            mWktSpecialNums.setText("专题课第" + detail.getData().getNums() + "节 | 共" + detail.getData().getList_nums() + "节");
            mWktSpecialName.setText(detail.getData().getSpecial_name());
            String nums_mony = detail.getData().getNums_mony();
            // An empty or "null" saving falls back to a saving of 0 yuan.
            if (!TextUtils.isEmpty(nums_mony) && !nums_mony.equals("null")) {
                mWktSpecialProduct.setText("购买全套课程，最高省" + nums_mony + "元");
            } else {
                mWktSpecialProduct.setText("购买全套课程，最高省0元");
            }
        }

        String verify = detail.getData().getVerify();
        // Verify "3" shows prices and the discount-code row, and "0" shows "免费" (free). Other
        // values leave the price views as they are.
        if (verify.equals("3")) {
            String activity_money = detail.getData().getActivity_money();
            // With activity 9.9, member 0 and fee 19.9: wkt_money shows ￥9.9 and
            // wkt_activity_money shows ￥19.9 struck through.
            if (!activity_money.equals("0")) {
                String member_money = detail.getData().getMember_money();
                if (member_money.equals("0")) {
                    member_money = detail.getData().getFee_money();
                }
                mWktActivityMoney.setText("￥" + member_money);
                mWktMoney.setText("￥" + activity_money);
                // OR-ing keeps the existing paint flags and adds strikethrough.
                mWktActivityMoney.getPaint().setFlags(mWktActivityMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                String member_money = detail.getData().getMember_money();
                if (member_money.equals("0")) {
                    member_money = detail.getData().getFee_money();
                }
                // Without an activity price, the member price (or the fee when the member price is
                // "0") is the only price shown.
                mWktMoney.setText("￥" + member_money);
            }
            mWktYouhuima.setVisibility(View.VISIBLE);
        } else if (verify.equals("0")) {
            mWktYouhuima.setVisibility(View.GONE);
            mWktMoney.setText("免费");
        }

        WktDetailsBean.CreateInfo createinfoBean = detail.getData().getCreateinfo();
        // The creator block is hidden when there is no creator or its avatar URL is empty.
        if (createinfoBean == null || TextUtils.isEmpty(createinfoBean.getHead_img_url())) {
            mVideoCreateInfo.setVisibility(View.GONE);
        } else {
            mVideoCreateInfo.setVisibility(View.VISIBLE);
            // Serializes the bean and parses it back into a new CreateInfo instance.
            WktDetailsBean.CreateInfo createinfo = GsonUtils.fromJson(GsonUtils.toJson(createinfoBean),
                    WktDetailsBean.CreateInfo.class);
            BitmapUtils.INSTANCE.showCirImage(mWktAvatar, createinfo.getHead_img_url());
            mWktName.setText(createinfo.getName());
            // An is_shouting value of "0" shows the follow view; any other value hides it.
            if (detail.getData().getIs_shouting().equals("0")) {
                mWktLike.setVisibility(View.VISIBLE);
            } else {
                mWktLike.setVisibility(View.GONE);
            }
            mWktJob.setText(detail.getData().getBeishoutingNum() + "人关注");
            mWktAuthorProduct.setText(createinfo.getNote());
        }

        String introduction = detail.getData().getIntroduction();
        String content = UiUtils.wrapHtml(introduction);
        // The wrapped introduction is loaded as HTML with no base URL.
        mWktClassProduct.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        mWktClassProduct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming every touch means the WebView itself never scrolls, zooms or reacts to
                // taps.
                return true;
            }
        });
        initRecommendList();
        initJoinedUsers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages, so those already posted are not handled after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.wkt_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wkt_like:
                followAuthor();
                break;
        }
    }
}

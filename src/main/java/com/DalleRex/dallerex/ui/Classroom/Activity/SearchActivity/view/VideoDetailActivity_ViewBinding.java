/*
 * Looks up the views of VideoDetailActivity's layout inside a given root view, stores them into
 * the activity's fields, and hooks fourteen of them to the activity's onViewClicked; unbind undoes
 * all of it. The constructor does every lookup at once, so the layout must already be inflated
 * when it runs. A missing id, or a view of the wrong class, raises an IllegalStateException whose
 * text is the description string passed with that lookup. Clickable views are also kept in private
 * fields so unbind can detach their listeners, and unbind works only once because it clears target
 * first.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so it is non-null exactly while the bindings
     * are live; unbind uses it as its one-shot guard.
     */
    private VideoDetailActivity target;

    /**
     * Each of these fourteen fields keeps a view that received a click listener so unbind can
     * remove it; for four of them this is the only reference, because the activity has no field
     * for those views.
     */
    private View viewWktShoucang;
    private View viewWktQuest;
    private View viewWktInviteCode;
    private View viewWktJoinBtn;
    private View viewWktJoinVip;
    private View viewWktYouhuima;
    private View viewWktAvatar;
    private View viewWktLike;
    private View viewWktBuySpecial;
    private View viewVideoTryWatchBtn;
    private View viewBack;
    private View viewWktShare;
    private View viewWktService;
    private View viewEstimateWrite;

    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable view is found once, cast into its activity
        // field, saved for unbind and then given a listener, in that order.
        View view;
        target.mWktDetailTitle = Utils.findRequiredViewAsType(source, R.id.wkt_detail_title, "field 'mWktDetailTitle'", MyTitle.class);
        // findRequiredView and castView are called separately here, rather than
        // findRequiredViewAsType, because the untyped view is still needed for the saved reference
        // and the listener; the description names both the field and the method, so a failure
        // message points at either.
        view = Utils.findRequiredView(source, R.id.wkt_shoucang, "field 'mWktShoucang' and method 'onViewClicked'");
        target.mWktShoucang = Utils.castView(view, R.id.wkt_shoucang, "field 'mWktShoucang'", LinearLayout.class);
        viewWktShoucang = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not reach onViewClicked twice; every clickable view in this class forwards to
        // the same onViewClicked, which must tell them apart by the view it receives, for example
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWktShoucangIv = Utils.findRequiredViewAsType(source, R.id.wkt_shoucang_iv, "field 'mWktShoucangIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wkt_quest, "field 'mWktQuest' and method 'onViewClicked'");
        target.mWktQuest = Utils.castView(view, R.id.wkt_quest, "field 'mWktQuest'", LinearLayout.class);
        viewWktQuest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_invite_code, "field 'mWktInviteCode' and method 'onViewClicked'");
        target.mWktInviteCode = Utils.castView(view, R.id.wkt_invite_code, "field 'mWktInviteCode'", LinearLayout.class);
        viewWktInviteCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_join_btn, "field 'mWktJoinBtn' and method 'onViewClicked'");
        target.mWktJoinBtn = Utils.castView(view, R.id.wkt_join_btn, "field 'mWktJoinBtn'", TextView.class);
        viewWktJoinBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_join_vip, "field 'mWktJoinVip' and method 'onViewClicked'");
        target.mWktJoinVip = Utils.castView(view, R.id.wkt_join_vip, "field 'mWktJoinVip'", TextView.class);
        viewWktJoinVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain lookups: these views get an activity field but no listener, so nothing of theirs
        // is kept in this class and unbind only has to null the field.
        target.mWktJoin = Utils.findRequiredViewAsType(source, R.id.wkt_join, "field 'mWktJoin'", LinearLayout.class);
        target.mWktImg = Utils.findRequiredViewAsType(source, R.id.wkt_img, "field 'mWktImg'", ImageView.class);
        target.mWktTimeType = Utils.findRequiredViewAsType(source, R.id.wkt_time_type, "field 'mWktTimeType'", TextView.class);
        target.mWktTime = Utils.findRequiredViewAsType(source, R.id.wkt_time, "field 'mWktTime'", TextView.class);
        target.mWktViewNum = Utils.findRequiredViewAsType(source, R.id.wkt_view_num, "field 'mWktViewNum'", TextView.class);
        target.mWktSpecialNums = Utils.findRequiredViewAsType(source, R.id.wkt_special_nums, "field 'mWktSpecialNums'", TextView.class);
        target.mWktMoney = Utils.findRequiredViewAsType(source, R.id.wkt_money, "field 'mWktMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wkt_youhuima, "field 'mWktYouhuima' and method 'onViewClicked'");
        target.mWktYouhuima = Utils.castView(view, R.id.wkt_youhuima, "field 'mWktYouhuima'", LinearLayout.class);
        viewWktYouhuima = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_avatar, "field 'mWktAvatar' and method 'onViewClicked'");
        target.mWktAvatar = Utils.castView(view, R.id.wkt_avatar, "field 'mWktAvatar'", ImageView.class);
        viewWktAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWktName = Utils.findRequiredViewAsType(source, R.id.wkt_name, "field 'mWktName'", TextView.class);
        target.mWktTitle = Utils.findRequiredViewAsType(source, R.id.wkt_title, "field 'mWktTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wkt_like, "field 'mWktLike' and method 'onViewClicked'");
        target.mWktLike = Utils.castView(view, R.id.wkt_like, "field 'mWktLike'", TextView.class);
        viewWktLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWktJob = Utils.findRequiredViewAsType(source, R.id.wkt_job, "field 'mWktJob'", TextView.class);
        target.mWktBaomingNum = Utils.findRequiredViewAsType(source, R.id.wkt_baoming_num, "field 'mWktBaomingNum'", TextView.class);
        target.mWktBaomingRv = Utils.findRequiredViewAsType(source, R.id.wkt_baoming_rv, "field 'mWktBaomingRv'", RecyclerView.class);
        target.mWktAuthorProduct = Utils.findRequiredViewAsType(source, R.id.wkt_author_product, "field 'mWktAuthorProduct'", TextView.class);
        // The lookup checks this view against WebView. If the layout puts another class under this
        // id, binding fails here in the constructor rather than later, when the field is used.
        target.mWktClassProduct = Utils.findRequiredViewAsType(source, R.id.wkt_class_product, "field 'mWktClassProduct'", WebView.class);
        target.mWktLikeClass = Utils.findRequiredViewAsType(source, R.id.wkt_like_class, "field 'mWktLikeClass'", RecyclerView.class);
        target.mWktSpecial = Utils.findRequiredViewAsType(source, R.id.wkt_special, "field 'mWktSpecial'", LinearLayout.class);
        target.mWktSpecialName = Utils.findRequiredViewAsType(source, R.id.wkt_special_name, "field 'mWktSpecialName'", TextView.class);
        target.mWktSpecialProduct = Utils.findRequiredViewAsType(source, R.id.wkt_special_product, "field 'mWktSpecialProduct'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wkt_buy_special, "field 'mWktBuySpecial' and method 'onViewClicked'");
        target.mWktBuySpecial = Utils.castView(view, R.id.wkt_buy_special, "field 'mWktBuySpecial'", LinearLayout.class);
        viewWktBuySpecial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_try_watch, "field 'mVideoTryWatchBtn' and method 'onViewClicked'");
        target.mVideoTryWatchBtn = Utils.castView(view, R.id.tv_video_try_watch, "field 'mVideoTryWatchBtn'", TextView.class);
        viewVideoTryWatchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVideoCreateInfo = Utils.findRequiredViewAsType(source, R.id.video_create_info, "field 'mVideoCreateInfo'", RelativeLayout.class);
        target.mNoClick = Utils.findRequiredViewAsType(source, R.id.no_click, "field 'mNoClick'", RelativeLayout.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", MyTitle.class);
        target.mWktActivityMoney = Utils.findRequiredViewAsType(source, R.id.wkt_activity_money, "field 'mWktActivityMoney'", TextView.class);
        target.mVideoDetailRankInfoLl = Utils.findRequiredViewAsType(source, R.id.video_detail_rank_info_ll, "field 'mVideoDetailRankInfoLl'", LinearLayout.class);
        target.mVideoDetailRankInfoInto = Utils.findRequiredViewAsType(source, R.id.video_detail_rank_info_into, "field 'mVideoDetailRankInfoInto'", TextView.class);
        target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
        // Project widgets such as CountdownTextView, ObservableScrollView and MyTitle, and
        // SmartRefreshLayout, are checked the same way as platform widgets; the cast succeeds only
        // if the layout element is that class or a subclass.
        target.mDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mDownTime'", CountdownTextView.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
        target.mWktContent = Utils.findRequiredViewAsType(source, R.id.wkt_content, "field 'mWktContent'", LinearLayout.class);
        target.mWktComment = Utils.findRequiredViewAsType(source, R.id.wkt_comment, "field 'mWktComment'", LinearLayout.class);
        target.videoDetailEstimateSum = Utils.findRequiredViewAsType(source, R.id.video_detail_estimate_sum, "field 'videoDetailEstimateSum'", TextView.class);
        target.videoDetailEstimateRv = Utils.findRequiredViewAsType(source, R.id.video_detail_estimate_rv, "field 'videoDetailEstimateRv'", RecyclerView.class);
        target.videoDetailNoEstimate = Utils.findRequiredViewAsType(source, R.id.video_detail_no_estimate, "field 'videoDetailNoEstimate'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mVideoDetailTab1 = Utils.findRequiredViewAsType(source, R.id.video_detail_tab1, "field 'mVideoDetailTab1'", TabLayout.class);
        target.mVideoDetailTab2 = Utils.findRequiredViewAsType(source, R.id.video_detail_tab2, "field 'mVideoDetailTab2'", TabLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        target.mSpecialOsv = Utils.findRequiredViewAsType(source, R.id.special_osv, "field 'mSpecialOsv'", ObservableScrollView.class);
        target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
        target.ivApprove = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'ivApprove'", ImageView.class);
        // From here on, four views are bound for clicks only: the description mentions just the
        // method, and no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.wkt_share_cancel, "method 'onViewClicked'");
        // viewBack holds the wkt_share_cancel view; the next three fields hold wkt_share_friend,
        // wkt_share_pengyouquan and wkt_share_circle, in that order, so match them by the id in
        // each lookup when editing.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_share_friend, "method 'onViewClicked'");
        viewWktShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_share_pengyouquan, "method 'onViewClicked'");
        viewWktService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wkt_share_circle, "method 'onViewClicked'");
        viewEstimateWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor in three steps: take and clear target so a repeated call throws,
     * null every activity field set above, then detach and drop each saved listener view.
     */
    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second call finds target already null and throws instead of repeating the work on a
        // cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the activity no longer holds views of the layout; any later use of these
        // fields in the activity sees null.
        target.mWktDetailTitle = null;
        target.mWktShoucang = null;
        target.mWktShoucangIv = null;
        target.mWktQuest = null;
        target.mWktInviteCode = null;
        target.mWktJoinBtn = null;
        target.mWktJoinVip = null;
        target.mWktJoin = null;
        target.mWktImg = null;
        target.mWktTimeType = null;
        target.mWktTime = null;
        target.mWktViewNum = null;
        target.mWktSpecialNums = null;
        target.mWktMoney = null;
        target.mWktYouhuima = null;
        target.mWktAvatar = null;
        target.mWktName = null;
        target.mWktTitle = null;
        target.mWktLike = null;
        target.mWktJob = null;
        target.mWktBaomingNum = null;
        target.mWktBaomingRv = null;
        target.mWktAuthorProduct = null;
        target.mWktClassProduct = null;
        target.mWktLikeClass = null;
        target.mWktSpecial = null;
        target.mWktSpecialName = null;
        target.mWktSpecialProduct = null;
        target.mWktBuySpecial = null;
        target.mVideoTryWatchBtn = null;
        target.mVideoCreateInfo = null;
        target.mNoClick = null;
        target.mVideoTitle = null;
        target.mWktActivityMoney = null;
        target.mVideoDetailRankInfoLl = null;
        target.mVideoDetailRankInfoInto = null;
        target.mShareLayout = null;
        target.mDownTime = null;
        target.mTimeLayout = null;
        target.mWktContent = null;
        target.mWktComment = null;
        target.videoDetailEstimateSum = null;
        target.videoDetailEstimateRv = null;
        target.videoDetailNoEstimate = null;
        target.mRefreshLayout = null;
        target.mVideoDetailTab1 = null;
        target.mVideoDetailTab2 = null;
        target.mTabLayout = null;
        target.mSpecialOsv = null;
        target.tvLookAll = null;
        target.ivApprove = null;

        // Removing each listener cuts the link from the view back to the activity that the
        // anonymous listener captured, so a view that outlives the binding neither keeps the
        // activity reachable nor calls into it.
        viewWktShoucang.setOnClickListener(null);
        viewWktShoucang = null;
        viewWktQuest.setOnClickListener(null);
        viewWktQuest = null;
        viewWktInviteCode.setOnClickListener(null);
        viewWktInviteCode = null;
        viewWktJoinBtn.setOnClickListener(null);
        viewWktJoinBtn = null;
        viewWktJoinVip.setOnClickListener(null);
        viewWktJoinVip = null;
        viewWktYouhuima.setOnClickListener(null);
        viewWktYouhuima = null;
        viewWktAvatar.setOnClickListener(null);
        viewWktAvatar = null;
        viewWktLike.setOnClickListener(null);
        viewWktLike = null;
        viewWktBuySpecial.setOnClickListener(null);
        viewWktBuySpecial = null;
        viewVideoTryWatchBtn.setOnClickListener(null);
        viewVideoTryWatchBtn = null;
        // The click-only views are detached the same way, even though the activity never had
        // fields for them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWktShare.setOnClickListener(null);
        viewWktShare = null;
        viewWktService.setOnClickListener(null);
        viewWktService = null;
        viewEstimateWrite.setOnClickListener(null);
        viewEstimateWrite = null;
    }
}

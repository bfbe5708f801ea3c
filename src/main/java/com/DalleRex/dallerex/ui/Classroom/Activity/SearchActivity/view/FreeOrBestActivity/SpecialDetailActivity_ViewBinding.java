/*
 * Connects SpecialDetailActivity's fields to views found by id under a root view and attaches
 * click handlers. Nine clickable views get a debounced listener, and every listener calls the same
 * target.onViewClicked(v). Most other ids are bound to fields without listeners. The clickable
 * views are also kept in this object's own fields, so unbind can still remove their listeners
 * after the activity's fields are cleared. unbind can run only once; it clears every field the
 * constructor set and then detaches the nine listeners.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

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
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value means the bindings are already
     * cleared.
     */
    private SpecialDetailActivity target;

    /**
     * These hold the nine clickable views and are named independently of their ids. For example,
     * inviteCodeView holds nums_btn, freeCodeView holds price, joinBtnView holds nums_layout,
     * backTopView holds btn_cancel, and timeNowYearView, timeNowYearsView and editCommentView hold
     * btn_to_wechat, btn_to_wechat_friends and rl_share_copy_link.
     */
    private View questView;
    private View inviteCodeView;
    private View freeCodeView;
    private View joinBtnView;
    private View joinVipView;
    private View backTopView;
    private View timeNowYearView;
    private View timeNowYearsView;
    private View editCommentView;

    public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so each one is stored in its own field before the next
        // lookup overwrites it.
        View view;
        target.mSpecialDetailTitle = Utils.findRequiredViewAsType(source, R.id.special_detail_title, "field 'mSpecialDetailTitle'", MyTitle.class);
        // Looking up and casting are separate steps because the same view gets both a field and a
        // listener. Either step throws if the id is missing or the view has another type, and the
        // message names this field and method.
        view = Utils.findRequiredView(source, R.id.special_detail_quest, "field 'mSpecialDetailQuest' and method 'onViewClicked'");
        target.mSpecialDetailQuest = Utils.castView(view, R.id.special_detail_quest, "field 'mSpecialDetailQuest'", LinearLayout.class);
        questView = view;
        // ButterKnife's debouncing listener drops any further click, on this or any other
        // debounced view, until its posted re-enable runs. A fast double tap therefore triggers
        // the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine handlers call this one method, so onViewClicked has to tell the sources
                // apart from the view it receives.
                target.onViewClicked(v);
            }
        });
        // The nums_btn id is bound to the invite-code field as a LinearLayout.
        view = Utils.findRequiredView(source, R.id.nums_btn, "field 'mSpecialDetailInviteCode' and method 'onViewClicked'");
        target.mSpecialDetailInviteCode = Utils.castView(view, R.id.nums_btn, "field 'mSpecialDetailInviteCode'", LinearLayout.class);
        inviteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.price, "field 'mSpecialDetailFreeCode' and method 'onViewClicked'");
        target.mSpecialDetailFreeCode = Utils.castView(view, R.id.price, "field 'mSpecialDetailFreeCode'", LinearLayout.class);
        freeCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the other clickable fields, nums_layout is cast to TextView. The layout must use
        // that type or binding fails here.
        view = Utils.findRequiredView(source, R.id.nums_layout, "field 'mSpecialDetailJoinBtn' and method 'onViewClicked'");
        target.mSpecialDetailJoinBtn = Utils.castView(view, R.id.nums_layout, "field 'mSpecialDetailJoinBtn'", TextView.class);
        joinBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bindings without listeners. Each is required, so a layout without any one of these ids,
        // or with the wrong type, makes the constructor throw.
        target.mSpecialDetailJoinLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mSpecialDetailJoinLayout'", LinearLayout.class);
        target.mSpecialDetailImg = Utils.findRequiredViewAsType(source, R.id.special_detail_img, "field 'mSpecialDetailImg'", ImageView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.wkt_join_vip, "field 'mWktJoinVip' and method 'onViewClicked'");
        target.mWktJoinVip = Utils.castView(view, R.id.wkt_join_vip, "field 'mWktJoinVip'", LinearLayout.class);
        joinVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProductAndClassTl = Utils.findRequiredViewAsType(source, R.id.product_and_class_tl, "field 'mProductAndClassTl'", TabLayout.class);
        target.mProductAndClassVp = Utils.findRequiredViewAsType(source, R.id.product_and_class_vp, "field 'mProductAndClassVp'", CustomViewPager.class);
        target.mProductAndClassTl1 = Utils.findRequiredViewAsType(source, R.id.product_and_class_tl1, "field 'mProductAndClassTl1'", TabLayout.class);
        target.mSpecialOsv = Utils.findRequiredViewAsType(source, R.id.special_osv, "field 'mSpecialOsv'", ObservableScrollView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        target.mSpecialNeedKnow = Utils.findRequiredViewAsType(source, R.id.special_need_know, "field 'mSpecialNeedKnow'", LinearLayout.class);
        target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
        target.linearClass = Utils.findRequiredViewAsType(source, R.id.linear_class, "field 'linearClass'", LinearLayout.class);
        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.commentSun = Utils.findRequiredViewAsType(source, R.id.comment_nums, "field 'commentSun'", TextView.class);
        target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
        target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
        target.mDetailNoProduct = Utils.findRequiredViewAsType(source, R.id.detail_no_product, "field 'mDetailNoProduct'", TextView.class);
        target.mSpecialDetailProduct = Utils.findRequiredViewAsType(source, R.id.special_detail_product, "field 'mSpecialDetailProduct'", WebView.class);
        target.mSpecialDetailName = Utils.findRequiredViewAsType(source, R.id.special_detail_name, "field 'mSpecialDetailName'", TextView.class);
        // Several ids here differ from their field names: btn_layout feeds
        // mSpecialDetailClassNums, btn feeds mSpecialDetailBuyNums, nick_name feeds the nickname
        // field and sh_live_jigou feeds the like count. Search by id, not by field name, when
        // changing the layout.
        target.mSpecialDetailClassNums = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mSpecialDetailClassNums'", TextView.class);
        target.mSpecialDetailActivityPrice = Utils.findRequiredViewAsType(source, R.id.special_detail_activity_price, "field 'mSpecialDetailActivityPrice'", TextView.class);
        target.mSpecialDetailPrice = Utils.findRequiredViewAsType(source, R.id.special_detail_price, "field 'mSpecialDetailPrice'", TextView.class);
        target.mSpecialDetailBuyNums = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mSpecialDetailBuyNums'", TextView.class);
        target.mTimeDown = Utils.findRequiredViewAsType(source, R.id.time_down, "field 'mTimeDown'", CountdownTextView.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
        target.mSpecialDetailAvatar = Utils.findRequiredViewAsType(source, R.id.special_detail_avatar, "field 'mSpecialDetailAvatar'", ImageView.class);
        target.mSpecialDetailNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mSpecialDetailNickName'", TextView.class);
        target.mSpecialDetailLike = Utils.findRequiredViewAsType(source, R.id.special_detail_like, "field 'mSpecialDetailLike'", TextView.class);
        target.mSpecialDetailLikeNums = Utils.findRequiredViewAsType(source, R.id.sh_live_jigou, "field 'mSpecialDetailLikeNums'", TextView.class);
        target.mSpecialDetailNote = Utils.findRequiredViewAsType(source, R.id.special_detail_note, "field 'mSpecialDetailNote'", TextView.class);
        target.mSpecialDetailTeach = Utils.findRequiredViewAsType(source, R.id.special_detail_teach, "field 'mSpecialDetailTeach'", RelativeLayout.class);
        target.mVideoDetailRankInfoLl = Utils.findRequiredViewAsType(source, R.id.video_detail_rank_info_ll, "field 'mVideoDetailRankInfoLl'", LinearLayout.class);
        target.mVideoDetailRankInfoInto = Utils.findRequiredViewAsType(source, R.id.video_detail_rank_info_into, "field 'mVideoDetailRankInfoInto'", TextView.class);
        target.mTvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
        // The sh_recycler id is bound to mSpecialClass.
        target.mSpecialClass = Utils.findRequiredViewAsType(source, R.id.sh_recycler, "field 'mSpecialClass'", RecyclerView.class);

        // The last four clickable views get no activity field, only a listener. This object keeps
        // the only reference to them, which unbind uses to detach their listeners.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        backTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_to_wechat is stored in timeNowYearView.
        view = Utils.findRequiredView(source, R.id.btn_to_wechat, "method 'onViewClicked'");
        timeNowYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_to_wechat_friends is stored in timeNowYearsView.
        view = Utils.findRequiredView(source, R.id.btn_to_wechat_friends, "method 'onViewClicked'");
        timeNowYearsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_share_copy_link is stored in editCommentView.
        view = Utils.findRequiredView(source, R.id.rl_share_copy_link, "method 'onViewClicked'");
        editCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local variable and nulls the field before any clearing, so a repeated
        // call fails on the check instead of running half-cleared.
        SpecialDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field the constructor set, so code in the activity that runs after
        // unbind sees null instead of a detached view.
        target.mSpecialDetailTitle = null;
        target.mSpecialDetailQuest = null;
        target.mSpecialDetailInviteCode = null;
        target.mSpecialDetailFreeCode = null;
        target.mSpecialDetailJoinBtn = null;
        target.mSpecialDetailJoinLayout = null;
        target.mSpecialDetailImg = null;
        target.headLayout = null;
        target.mBottomLayout = null;
        target.mWktJoinVip = null;
        target.mProductAndClassTl = null;
        target.mProductAndClassVp = null;
        target.mProductAndClassTl1 = null;
        target.mSpecialOsv = null;
        target.mTabLayout = null;
        target.mSpecialNeedKnow = null;
        target.mShareLayout = null;
        target.linearClass = null;
        target.commentList = null;
        target.emptyLayout = null;
        target.commentSun = null;
        target.linearComment = null;
        target.tvLookMore = null;
        target.mDetailNoProduct = null;
        target.mSpecialDetailProduct = null;
        target.mSpecialDetailName = null;
        target.mSpecialDetailClassNums = null;
        target.mSpecialDetailActivityPrice = null;
        target.mSpecialDetailPrice = null;
        target.mSpecialDetailBuyNums = null;
        target.mTimeDown = null;
        target.mTimeLayout = null;
        target.mSpecialDetailAvatar = null;
        target.mSpecialDetailNickName = null;
        target.mSpecialDetailLike = null;
        target.mSpecialDetailLikeNums = null;
        target.mSpecialDetailNote = null;
        target.mSpecialDetailTeach = null;
        target.mVideoDetailRankInfoLl = null;
        target.mVideoDetailRankInfoInto = null;
        target.mTvLookAll = null;
        target.mSpecialClass = null;

        // Listeners are removed through this object's own view fields, which stay valid after the
        // activity's fields are nulled. This breaks the link from each view back to the target
        // through the anonymous listener.
        questView.setOnClickListener(null);
        questView = null;
        inviteCodeView.setOnClickListener(null);
        inviteCodeView = null;
        freeCodeView.setOnClickListener(null);
        freeCodeView = null;
        joinBtnView.setOnClickListener(null);
        joinBtnView = null;
        joinVipView.setOnClickListener(null);
        joinVipView = null;
        // These four have no field in the activity, so only the removals from here down detach
        // their listeners.
        backTopView.setOnClickListener(null);
        backTopView = null;
        timeNowYearView.setOnClickListener(null);
        timeNowYearView = null;
        timeNowYearsView.setOnClickListener(null);
        timeNowYearsView = null;
        editCommentView.setOnClickListener(null);
        editCommentView = null;
    }
}

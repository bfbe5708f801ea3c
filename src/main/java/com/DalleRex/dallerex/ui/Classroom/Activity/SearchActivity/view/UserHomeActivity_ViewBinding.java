/*
 * Fills UserHomeActivity's view fields from a root view and sends clicks on eight views to its
 * single onViewClicked(View) handler. The constructor looks up each id in turn and fails at the
 * first view that is missing or has the wrong type. Each clickable view is also kept in a private
 * field here. unbind nulls the activity's fields, then detaches each stored listener, and it can
 * run only once per binding.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class UserHomeActivity_ViewBinding implements Unbinder {
    private UserHomeActivity target;

    /**
     * These eight references exist so unbind can detach listeners after the activity's own fields
     * are nulled; one of them, userClassTitleView, has no activity field.
     */
    private View userLikeView;
    private View userSendMessageView;
    private View lookAllView;
    private View userAboutClassView;
    private View userAboutClassWktView;
    private View yanxiubanView;
    private View jiaoliuqunView;
    private View userClassTitleView;

    public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: the view is found once, cast into its
        // activity field, stored here, and given a listener.
        View view;
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
        target.mUserNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'mUserNick'", TextView.class);
        target.mUserNote = Utils.findRequiredViewAsType(source, R.id.user_note, "field 'mUserNote'", TextView.class);
        target.mUserJobImg = Utils.findRequiredViewAsType(source, R.id.user_job_img, "field 'mUserJobImg'", ImageView.class);
        target.mUserJobAndLike = Utils.findRequiredViewAsType(source, R.id.user_job_and_like, "field 'mUserJobAndLike'", TextView.class);
        target.mUserStatisticsData = Utils.findRequiredViewAsType(source, R.id.user_statistics_data, "field 'mUserStatisticsData'", TextView.class);
        target.mUserAttentionTo = Utils.findRequiredViewAsType(source, R.id.user_attention_to, "field 'mUserAttentionTo'", TextView.class);
        target.mUserLearnClass = Utils.findRequiredViewAsType(source, R.id.user_learn_class, "field 'mUserLearnClass'", TextView.class);
        // The description names both the field and the method, so a missing id reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, R.id.user_like, "field 'mUserLike' and method 'onViewClicked'");
        // castView checks the view already found against TextView and fails if the layout holds
        // another type there.
        target.mUserLike = Utils.castView(view, R.id.user_like, "field 'mUserLike'", TextView.class);
        userLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view, so onViewClicked must tell the eight
                // targets apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        // Same pattern as user_like: one lookup serves both the field and the click target.
        view = Utils.findRequiredView(source, R.id.sendMessage, "field 'mUserSendMessage' and method 'onViewClicked'");
        target.mUserSendMessage = Utils.castView(view, R.id.sendMessage, "field 'mUserSendMessage'", TextView.class);
        userSendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type in the layout satisfies this field.
        target.mUserLine = Utils.findRequiredView(source, R.id.user_line, "field 'mUserLine'");
        target.mYanxiubanText = Utils.findRequiredViewAsType(source, R.id.yanxiuban_text, "field 'mYanxiubanText'", TextView.class);
        target.mJiaoliuqunText = Utils.findRequiredViewAsType(source, R.id.jiaoliuqun_text, "field 'mJiaoliuqunText'", TextView.class);
        target.mUserClassTv = Utils.findRequiredViewAsType(source, R.id.user_clss_tv, "field 'mUserClassTv'", TextView.class);
        // The three lines bound here and mUserClassLine are plain Views, so their types are not
        // checked.
        target.mUserClassLineWkt = Utils.findRequiredView(source, R.id.user_class_line_wkt, "field 'mUserClassLineWkt'");
        target.mYanxiubanLine = Utils.findRequiredView(source, R.id.yanxiuban_line, "field 'mYanxiubanLine'");
        target.mJiaoliuqunLine = Utils.findRequiredView(source, R.id.jiaoliuqun_line, "field 'mJiaoliuqunLine'");
        target.mUserClassWkt = Utils.findRequiredViewAsType(source, R.id.user_clss_wkt, "field 'mUserClassWkt'", TextView.class);
        target.mUserClassLine = Utils.findRequiredView(source, R.id.user_class_line, "field 'mUserClassLine'");
        // Bound as a plain RecyclerView, unlike mFindRv below.
        target.mUserClassRv = Utils.findRequiredViewAsType(source, R.id.user_class_rv, "field 'mUserClassRv'", RecyclerView.class);
        target.mUserNoClassData = Utils.findRequiredViewAsType(source, R.id.user_no_class_data, "field 'mUserNoClassData'", LinearLayout.class);
        target.mUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.user_info_title, "field 'mUserInfoTitle'", MyTitle.class);
        target.mUserInfoScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scroll_view, "field 'mUserInfoScrollView'", ObservableScrollView.class);
        target.mUserBg = Utils.findRequiredViewAsType(source, R.id.user_bg, "field 'mUserBg'", ImageView.class);
        target.mTitleLayout1 = Utils.findRequiredViewAsType(source, R.id.title_layout_1, "field 'mTitleLayout1'", LinearLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mFindLayout = Utils.findRequiredViewAsType(source, R.id.find_layout, "field 'mFindLayout'", LinearLayout.class);
        // The only list bound as a PullLoadMoreRecyclerView; a layout that declares a plain
        // RecyclerView at find_rv fails this cast.
        target.mFindRv = Utils.findRequiredViewAsType(source, R.id.find_rv, "field 'mFindRv'", PullLoadMoreRecyclerView.class);
        target.mGoodAtRv = Utils.findRequiredViewAsType(source, R.id.user_good_at_rv, "field 'mGoodAtRv'", RecyclerView.class);
        // tvLookAll is both a field and a click target; the same view is stored in lookAllView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll' and method 'onViewClicked'");
        target.tvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
        lookAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, so clicks on it do not reach onViewClicked through this
        // binding.
        target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
        // A whole LinearLayout is the click target here, so a tap anywhere inside the row triggers
        // the listener unless a child handles the click.
        view = Utils.findRequiredView(source, R.id.user_about_class, "field 'mUserAboutClass' and method 'onViewClicked'");
        target.mUserAboutClass = Utils.castView(view, R.id.user_about_class, "field 'mUserAboutClass'", LinearLayout.class);
        userAboutClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same row pattern as user_about_class, with its own stored reference.
        view = Utils.findRequiredView(source, R.id.user_about_class_wkt, "field 'mUserAboutClassWkt' and method 'onViewClicked'");
        target.mUserAboutClassWkt = Utils.castView(view, R.id.user_about_class_wkt, "field 'mUserAboutClassWkt'", LinearLayout.class);
        userAboutClassWktView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The yanxiuban and jiaoliuqun rows follow the same pattern, each with a field, a stored
        // view and a listener.
        view = Utils.findRequiredView(source, R.id.yanxiuban, "field 'mYanxiuban' and method 'onViewClicked'");
        target.mYanxiuban = Utils.castView(view, R.id.yanxiuban, "field 'mYanxiuban'", LinearLayout.class);
        yanxiubanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiaoliuqun, "field 'mJiaoliuqun' and method 'onViewClicked'");
        target.mJiaoliuqun = Utils.castView(view, R.id.jiaoliuqun, "field 'mJiaoliuqun'", LinearLayout.class);
        jiaoliuqunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // line0, line1 and line2 are plain Views with no type check.
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.linearUserShare = Utils.findRequiredViewAsType(source, R.id.linear_user_share, "field 'linearUserShare'", LinearLayout.class);
        // Bound only for its click, with no activity field; userClassTitleView is the only
        // reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.mUserClassTitle, "method 'onViewClicked'");
        userClassTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is nulled; a second call throws instead
        // of running the clears again.
        UserHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree after unbind.
        target.mUserAvatar = null;
        target.mUserNick = null;
        target.mUserNote = null;
        target.mUserJobImg = null;
        target.mUserJobAndLike = null;
        target.mUserStatisticsData = null;
        target.mUserAttentionTo = null;
        target.mUserLearnClass = null;
        target.mUserLike = null;
        target.mUserSendMessage = null;
        target.mUserLine = null;
        target.mYanxiubanText = null;
        target.mJiaoliuqunText = null;
        target.mUserClassTv = null;
        target.mUserClassLineWkt = null;
        target.mYanxiubanLine = null;
        target.mJiaoliuqunLine = null;
        target.mUserClassWkt = null;
        target.mUserClassLine = null;
        target.mUserClassRv = null;
        target.mUserNoClassData = null;
        target.mUserInfoTitle = null;
        target.mUserInfoScrollView = null;
        target.mUserBg = null;
        target.mTitleLayout1 = null;
        target.mTitleLayout = null;
        target.mFindLayout = null;
        target.mFindRv = null;
        target.mGoodAtRv = null;
        target.tvLookAll = null;
        target.ivShareImg = null;
        target.mUserAboutClass = null;
        target.mUserAboutClassWkt = null;
        target.mYanxiuban = null;
        target.mJiaoliuqun = null;
        target.line0 = null;
        target.line1 = null;
        target.line2 = null;
        target.linearUserShare = null;

        // Each listener is removed and then its reference dropped; skipping one would leave that
        // view calling onViewClicked on the unbound activity.
        userLikeView.setOnClickListener(null);
        userLikeView = null;
        userSendMessageView.setOnClickListener(null);
        userSendMessageView = null;
        lookAllView.setOnClickListener(null);
        lookAllView = null;
        userAboutClassView.setOnClickListener(null);
        userAboutClassView = null;
        userAboutClassWktView.setOnClickListener(null);
        userAboutClassWktView = null;
        yanxiubanView.setOnClickListener(null);
        yanxiubanView = null;
        jiaoliuqunView.setOnClickListener(null);
        jiaoliuqunView = null;
        // The title view's listener is cleared through its stored reference, since the activity
        // never had a field for it.
        userClassTitleView.setOnClickListener(null);
        userClassTitleView = null;
    }
}

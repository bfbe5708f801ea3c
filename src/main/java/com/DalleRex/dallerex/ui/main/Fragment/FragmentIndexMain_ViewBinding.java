/*
 * Fills the view fields of a FragmentIndexMain from its inflated layout and later releases them.
 * The constructor looks up each view in the given source view by resource id, casts it to the
 * given type and writes it straight into the fragment's field. A missing id or a view of the wrong
 * type makes the lookup throw an IllegalStateException whose message includes the quoted field
 * description. unbind may run only once after construction. It drops the stored fragment and nulls
 * every field the constructor set, so fragment code running after it sees null views.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.main.widget.AutoPollRecyclerView;
import com.DalleRex.dallerex.ui.widget.MyGridView;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The Class FragmentIndexMain_ViewBinding.
 */
public class FragmentIndexMain_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; it is non-null from construction until unbind, and a null value
   * here is how a second unbind is detected.
   */
  private FragmentIndexMain target;

  /**
   * Instantiates a new fragment index main_ view binding.
   *
   * @param target
   *            the target
   * @param source
   *            the source
   */
  public FragmentIndexMain_ViewBinding(FragmentIndexMain target, View source) {
    // Stored before the lookups; if any lookup throws, the constructor fails and no binding object
    // is returned, so a half-filled fragment never gets an unbind call.
    this.target = target;

    // Each lookup searches the source view's hierarchy by id; the quoted string only appears in
    // the exception message, so it should keep naming the field it describes. When several views
    // are missing, the first failing lookup in this order is the one reported.
    target.mMainRefresh = Utils.findRequiredViewAsType(source, R.id.index_main_refresh,
        "field 'mMainRefresh'", SmartRefreshLayout.class);
    target.mScrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main,
        "field 'mScrollMain'", ObservableScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'mBanner'",
        Banner.class);
    target.mItemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'mItemRv'",
        RecyclerView.class);
    target.mClassServiceLayout = Utils.findRequiredViewAsType(source,
        R.id.class_service_layout, "field 'mClassServiceLayout'", LinearLayout.class);
    target.mClassServiceTitle = Utils.findRequiredViewAsType(source, R.id.class_service_title,
        "field 'mClassServiceTitle'", TextView.class);
    target.mClassServiceTime = Utils.findRequiredViewAsType(source, R.id.class_service_time,
        "field 'mClassServiceTime'", TextView.class);
    target.mClassServiceContent = Utils.findRequiredViewAsType(source,
        R.id.class_service_content, "field 'mClassServiceContent'", TextView.class);
    target.mClassServiceIcon = Utils.findRequiredViewAsType(source, R.id.class_service_icon,
        "field 'mClassServiceIcon'", ImageView.class);
    target.mTodayGoto = Utils.findRequiredViewAsType(source, R.id.today_goto, "field 'mTodayGoto'",
        RelativeLayout.class);
    // mTodayMoreRv, and mLivingMoreRv further down, are cast to MyGridView rather than
    // RecyclerView, so the layout must hold that widget type at these ids or construction throws.
    target.mTodayMoreRv = Utils.findRequiredViewAsType(source, R.id.today_more_rv, "field 'mTodayMoreRv'",
        MyGridView.class);
    target.mTodayMoreLayout = Utils.findRequiredViewAsType(source, R.id.today_more_layout, "field 'mTodayMoreLayout'",
        LinearLayout.class);
      target.mTodayMoreTitle = Utils.findRequiredViewAsType(source, R.id.today_more_title, "field 'mTodayMoreTitle'",
              TextView.class);
    target.mIndexRealTimeHotLayout = Utils.findRequiredViewAsType(source,
        R.id.index_real_time_hot_layout, "field 'mIndexRealTimeHotLayout'", RelativeLayout.class);
    target.mIndexRealTimeHotVp = Utils.findRequiredViewAsType(source, R.id.index_real_time_hot_vp,
        "field 'mIndexRealTimeHotVp'", ViewPager.class);
    target.mMusicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout,
        "field 'mMusicLayout'", LinearLayout.class);
    target.mMusicLookHis = Utils.findRequiredViewAsType(source, R.id.music_look_his,
        "field 'mMusicLookHis'", TextView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'mVideoName'",
        TextView.class);
    target.mVideoListRv = Utils.findRequiredViewAsType(source, R.id.videoList_rv,
        "field 'mVideoListRv'", RecyclerView.class);
    target.mNewClassLayout = Utils.findRequiredViewAsType(source, R.id.new_class_layout,
        "field 'mNewClassLayout'", RelativeLayout.class);
    target.mNewClassRv = Utils.findRequiredViewAsType(source, R.id.new_class_rv,
        "field 'mNewClassRv'", RecyclerView.class);
    target.mNewClassTitle = Utils.findRequiredViewAsType(source, R.id.new_class_title,
        "field 'mNewClassTitle'", TextView.class);
    target.mSpecialTeacherLayout = Utils.findRequiredViewAsType(source,
        R.id.special_teacher_layout, "field 'mSpecialTeacherLayout'", LinearLayout.class);
    target.mSpecialTeacherTitle = Utils.findRequiredViewAsType(source,
        R.id.special_teacher_title, "field 'mSpecialTeacherTitle'", TextView.class);
    target.mTeacherFriendRv = Utils.findRequiredViewAsType(source, R.id.teacher_friend_rv,
        "field 'mTeacherFriendRv'", RecyclerView.class);
    target.mClassTouLayout = Utils.findRequiredViewAsType(source, R.id.class_tou_layout,
        "field 'mClassTouLayout'", LinearLayout.class);
    target.mUClassTitle = Utils.findRequiredViewAsType(source, R.id.u_class_title,
        "field 'mUClassTitle'", TextView.class);
    target.mClassTouTitle = Utils.findRequiredViewAsType(source, R.id.class_tou_title,
        "field 'mClassTouTitle'", TextView.class);
    target.mClassTouRv = Utils.findRequiredViewAsType(source, R.id.class_tou_rv,
        "field 'mClassTouRv'", RecyclerView.class);
    // The view at this id must be an AutoPollRecyclerView for the typed lookup to succeed; a plain
    // RecyclerView there would fail the cast.
    target.mZhihuiSchoolRv = Utils.findRequiredViewAsType(source, R.id.zhihui_school_rv,
        "field 'mZhihuiSchoolRv'", AutoPollRecyclerView.class);
    target.mZhihuiSchoolVp = Utils.findRequiredViewAsType(source, R.id.zhihui_school_vp,
        "field 'mZhihuiSchoolVp'", ViewPager.class);
    target.mZhihuiSchoolMore = Utils.findRequiredViewAsType(source, R.id.zhihui_school_more,
        "field 'mZhihuiSchoolMore'", LinearLayout.class);
    target.mQuestLayout = Utils.findRequiredViewAsType(source, R.id.quest_layout,
        "field 'mQuestLayout'", RelativeLayout.class);
    target.mQuestRv = Utils.findRequiredViewAsType(source, R.id.index_quest_rv, "field 'mQuestRv'",
        RecyclerView.class);
    target.mQuestTitle = Utils.findRequiredViewAsType(source, R.id.quest_title,
        "field 'mQuestTitle'", TextView.class);
    target.mQuestMore = Utils.findRequiredViewAsType(source, R.id.quest_more, "field 'mQuestMore'",
        TextView.class);
    target.mQuestMoreLayout = Utils.findRequiredViewAsType(source, R.id.quest_more_layout,
        "field 'mQuestMoreLayout'", LinearLayout.class);
    // relaAds, ivShanchu and ivAdsGif reuse the ids that FragmentIndex_ViewBinding also binds, but
    // each binding looks them up only inside its own source view.
    target.relaAds = Utils.findRequiredViewAsType(source, R.id.rela_ads, "field 'relaAds'",
        RelativeLayout.class);
    target.ivShanchu = Utils.findRequiredViewAsType(source, R.id.iv_shanchu, "field 'ivShanchu'",
        ImageView.class);
    target.ivAdsGif = Utils.findRequiredViewAsType(source, R.id.iv_ads_gif, "field 'ivAdsGif'",
        ImageView.class);
      target.mLivingMoreLayout = Utils.findRequiredViewAsType(source, R.id.living_more_layout, "field 'mLivingMoreLayout'",
              LinearLayout.class);
      target.mLivingMoreRv = Utils.findRequiredViewAsType(source, R.id.living_more_rv,
              "field 'mLivingMoreRv'", MyGridView.class);
      target.mLivingMoreTitle = Utils.findRequiredViewAsType(source, R.id.living_more_title,
              "field 'mLivingMoreTitle'", TextView.class);
    target.todayLivingList = Utils.findRequiredViewAsType(source, R.id.today_living_list, "field 'todayLivingList'",
            RecyclerView.class);
    target.iconMoreLiving = Utils.findRequiredViewAsType(source, R.id.iconMoreLiving, "field 'iconMoreLiving'",
            ImageView.class);
    target.nowLivingList = Utils.findRequiredViewAsType(source, R.id.now_living_list, "field 'nowLivingList'",
            RecyclerView.class);
  }

    @Override
    public void unbind() {
    // Kept in a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    FragmentIndexMain target = this.target;
    // A second call finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment, even if clearing were
    // interrupted.
    this.target = null;

    // Nulls the fields one for one with the constructor; a field added to the constructor needs a
    // matching line here, or it keeps its view after unbind.
    target.mMainRefresh = null;
    target.mScrollMain = null;
    target.mBanner = null;
    target.mItemRv = null;
    target.mClassServiceLayout = null;
    target.mClassServiceTitle = null;
    target.mClassServiceTime = null;
    target.mClassServiceContent = null;
    target.mClassServiceIcon = null;
    target.mTodayGoto = null;
    target.mTodayMoreRv = null;
    target.mTodayMoreLayout = null;
      target.mTodayMoreTitle = null;
    target.mIndexRealTimeHotLayout = null;
    target.mIndexRealTimeHotVp = null;
    target.mMusicLayout = null;
    target.mMusicLookHis = null;
    target.mVideoName = null;
    target.mVideoListRv = null;
    target.mNewClassLayout = null;
    target.mNewClassRv = null;
    target.mNewClassTitle = null;
    target.mSpecialTeacherLayout = null;
    target.mSpecialTeacherTitle = null;
    target.mTeacherFriendRv = null;
    target.mClassTouLayout = null;
    target.mUClassTitle = null;
    target.mClassTouTitle = null;
    target.mClassTouRv = null;
    target.mZhihuiSchoolRv = null;
    target.mZhihuiSchoolVp = null;
    target.mZhihuiSchoolMore = null;
    target.mQuestLayout = null;
    target.mQuestRv = null;
    target.mQuestTitle = null;
    target.mQuestMore = null;
    target.mQuestMoreLayout = null;
    target.relaAds = null;
    target.ivShanchu = null;
    target.ivAdsGif = null;
      target.mLivingMoreLayout = null;
      target.mLivingMoreRv = null;
      target.mLivingMoreTitle = null;
    target.todayLivingList = null;
    target.iconMoreLiving = null;
    target.nowLivingList = null;
  }
}

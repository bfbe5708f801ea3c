/*
 * Looks up each view field of the class-page fragment FragmentIndexClasses in an inflated view
 * tree and assigns it, then clears those fields again on request. The constructor runs one lookup
 * per field against the given source view, and unbind() sets the same fields back to null in the
 * same order. The only state the two share is the target reference: it is set once by the
 * constructor and cleared by the first unbind() call. The constructor must run after the
 * fragment's layout exists, since every lookup is required, and unbind() may succeed only once per
 * binding.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyGridView;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The Unbinder contract lets the fragment keep this object after binding and call unbind() when
 * its views go away, without knowing which fields were filled.
 */
public class FragmentIndexClasses_ViewBinding implements Unbinder {
  /**
   * This is the only mutable state. It is non-null from construction until the first unbind(), and
   * that call nulls it so a later call is rejected.
   */
  private FragmentIndexClasses target;

  /**
   * source must be the root of a view tree containing every id below. Each lookup fails with an
   * exception on a missing id or a mismatched type, so binding is all or nothing from the caller's
   * view.
   */
  public FragmentIndexClasses_ViewBinding(FragmentIndexClasses target, View source) {
    // The target is stored before any lookup. If a lookup throws, the constructor never returns a
    // binding, but fields assigned on earlier lines stay set on the fragment.
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // The quoted string is used only in the exception message, so a broken layout names the field,
    // e.g. "field 'mBanner'", instead of reporting a bare id.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.class_banner, "field 'mBanner'", Banner.class);
    // mItemRv is the first of several RecyclerView fields. Each one gets its own id, so no two
    // list fields share a view.
    target.mItemRv = Utils.findRequiredViewAsType(source, R.id.index_item_rv, "field 'mItemRv'", RecyclerView.class);
    target.mClassMainAdsIv = Utils.findRequiredViewAsType(source, R.id.class_main_ad_iv, "field 'mClassMainAdsIv'", ImageView.class);
    target.mIconLiving = Utils.findRequiredViewAsType(source, R.id.class_living_icon, "field 'mIconLiving'", ImageView.class);
    target.mIconMoreLiving = Utils.findRequiredViewAsType(source, R.id.class_living_more, "field 'mIconMoreLiving'", ImageView.class);
    target.mLivingOneViews = Utils.findRequiredViewAsType(source, R.id.class_page_living_one_views, "field 'mLivingOneViews'", TextView.class);
    target.mLivingOneTitle = Utils.findRequiredViewAsType(source, R.id.class_page_living_one_title, "field 'mLivingOneTitle'", TextView.class);
    target.mLivingOneImg = Utils.findRequiredViewAsType(source, R.id.class_page_living_one_cover, "field 'mLivingOneImg'", ImageView.class);
    target.mLivingOneProduct = Utils.findRequiredViewAsType(source, R.id.class_page_living_one_product, "field 'mLivingOneProduct'", TextView.class);
    target.mLivingOneLayout = Utils.findRequiredViewAsType(source, R.id.class_page_living_one, "field 'mLivingOneLayout'", RelativeLayout.class);
    target.mSpecialGoto = Utils.findRequiredViewAsType(source, R.id.class_page_special_classes_goto, "field 'mSpecialGoto'", RelativeLayout.class);
    // MyGridView is the app's own widget type. A layout that declares a plain grid or any other
    // class under this id fails the cast here.
    target.mLivingMoreRv = Utils.findRequiredViewAsType(source, R.id.class_page_living_more_rv, "field 'mLivingMoreRv'", MyGridView.class);
    target.mLivingMoreLayout = Utils.findRequiredViewAsType(source, R.id.class_page_living_more_layout, "field 'mLivingMoreLayout'", LinearLayout.class);
    target.mTodayOneViews = Utils.findRequiredViewAsType(source, R.id.class_page_today_one_views, "field 'mTodayOneViews'", TextView.class);
    target.mTodayOneTitle = Utils.findRequiredViewAsType(source, R.id.class_page_today_one_title, "field 'mTodayOneTitle'", TextView.class);
    target.mTodayTitle = Utils.findRequiredViewAsType(source, R.id.class_page_today_title, "field 'mTodayTitle'", TextView.class);
    target.mTodayOneImg = Utils.findRequiredViewAsType(source, R.id.class_page_today_one_cover, "field 'mTodayOneImg'", ImageView.class);
    target.mTodayOneProduct = Utils.findRequiredViewAsType(source, R.id.class_page_today_one_product, "field 'mTodayOneProduct'", TextView.class);
    target.mTodayOneLayout = Utils.findRequiredViewAsType(source, R.id.class_page_today_one_layout, "field 'mTodayOneLayout'", RelativeLayout.class);
    target.mTodayGoto = Utils.findRequiredViewAsType(source, R.id.class_page_today_classes_goto, "field 'mTodayGoto'", RelativeLayout.class);
    // This id is distinct from class_page_living_more_rv above, so the two grids are separate
    // views even though they have the same type.
    target.mTodayMoreRv = Utils.findRequiredViewAsType(source, R.id.class_page_today_more_rv, "field 'mTodayMoreRv'", MyGridView.class);
    target.mTodayMoreLayout = Utils.findRequiredViewAsType(source, R.id.class_page_today_more_layout, "field 'mTodayMoreLayout'", LinearLayout.class);
    target.mTodayMoreTitle = Utils.findRequiredViewAsType(source, R.id.class_page_today_more_title, "field 'mTodayMoreTitle'", TextView.class);
    target.mWatchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.watch_history_layout, "field 'mWatchHistoryLayout'", LinearLayout.class);
    target.mWatchHistoryTitle = Utils.findRequiredViewAsType(source, R.id.class_page_watch_history_title, "field 'mWatchHistoryTitle'", TextView.class);
    target.mWatchHistoryMore = Utils.findRequiredViewAsType(source, R.id.class_page_watchhistory_look_more, "field 'mWatchHistoryMore'", TextView.class);
    target.mWatchHistoryRv = Utils.findRequiredViewAsType(source, R.id.classes_watch_history_rv, "field 'mWatchHistoryRv'", RecyclerView.class);
    target.mVipBannerLayout = Utils.findRequiredViewAsType(source, R.id.class_recommend_banner_layout, "field 'mVipBannerLayout'", LinearLayout.class);
    // This is a second Banner next to mBanner, bound from page_recommend_banner rather than
    // class_banner. Code that configures banners has to pick the right field.
    target.mVipBanner = Utils.findRequiredViewAsType(source, R.id.page_recommend_banner, "field 'mVipBanner'", Banner.class);
    target.mNewClassLayout = Utils.findRequiredViewAsType(source, R.id.class_page_newclasses_layout, "field 'mNewClassLayout'", RelativeLayout.class);
    target.mNewClassRv = Utils.findRequiredViewAsType(source, R.id.class_page_newclass_rv, "field 'mNewClassRv'", RecyclerView.class);
    target.mSpecialTeacherRv = Utils.findRequiredViewAsType(source, R.id.class_page_special_teacher_rv, "field 'mSpecialTeacherRv'", RecyclerView.class);
    target.mClassTouLayout = Utils.findRequiredViewAsType(source, R.id.class_tou_layout, "field 'mClassTouLayout'", RelativeLayout.class);
    target.mClassTouRv = Utils.findRequiredViewAsType(source, R.id.class_page_newclassTou_rv, "field 'mClassTouRv'", RecyclerView.class);
    target.mClassTouChange = Utils.findRequiredViewAsType(source, R.id.class_page_newclassTou_change, "field 'mClassTouChange'", LinearLayout.class);
    // zhihuiSchoolModel and mZhihuiSchoolLayout come from two different ids, an outer LinearLayout
    // and an inner RelativeLayout. Hiding one does not hide the other unless the layout nests
    // them.
    target.zhihuiSchoolModel = Utils.findRequiredViewAsType(source, R.id.zhihui_school_model, "field 'zhihuiSchoolModel'", LinearLayout.class);
    target.mZhihuiSchoolLayout = Utils.findRequiredViewAsType(source, R.id.class_page_newUClass_layout, "field 'mZhihuiSchoolLayout'", RelativeLayout.class);
    target.mZhihuiSchoolRv = Utils.findRequiredViewAsType(source, R.id.ClassNewUClass_rv, "field 'mZhihuiSchoolRv'", RecyclerView.class);
    // This follows the same two-level pattern as zhihuiSchoolModel, an outer LinearLayout plus an
    // inner RelativeLayout, for the cx section.
    target.cxSchoolModel = Utils.findRequiredViewAsType(source, R.id.cx_school_model, "field 'cxSchoolModel'", LinearLayout.class);
    target.mCXSchoolLayout = Utils.findRequiredViewAsType(source, R.id.class_page_newCXClass_layout, "field 'mCXSchoolLayout'", RelativeLayout.class);
    target.mCXSchoolRv = Utils.findRequiredViewAsType(source, R.id.ClassNewCXClass_rv, "field 'mCXSchoolRv'", RecyclerView.class);
    target.mQuestLayout = Utils.findRequiredViewAsType(source, R.id.class_page_newQuest_layout, "field 'mQuestLayout'", LinearLayout.class);
    target.mQuestRv = Utils.findRequiredViewAsType(source, R.id.class_newQuest_rv, "field 'mQuestRv'", RecyclerView.class);
    // The scroll container is typed as the app's ObservableScrollView, so the fragment can read
    // scroll positions through that subclass. A layout using a stock ScrollView here fails the
    // cast.
    target.mScrollMain = Utils.findRequiredViewAsType(source, R.id.class_main_scrollview, "field 'mScrollMain'", ObservableScrollView.class);
    target.mWhiteTitle = Utils.findRequiredViewAsType(source, R.id.white_title, "field 'mWhiteTitle'", TextView.class);
    target.mHistoryIv = Utils.findRequiredViewAsType(source, R.id.classes_history_check_iv, "field 'mHistoryIv'", ImageView.class);
    target.mHistoryCheckinedIv = Utils.findRequiredViewAsType(source, R.id.classes_history_check_ined_iv, "field 'mHistoryCheckinedIv'", ImageView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.class_search, "field 'mSearchLayout'", LinearLayout.class);
    // SmartRefreshLayout comes from the third-party smartrefresh library. Like the other lookups
    // it is required, and only its id and type are checked here.
    target.mMainRefresh = Utils.findRequiredViewAsType(source, R.id.class_main_refresh, "field 'mMainRefresh'", SmartRefreshLayout.class);
    // class_page_living_one_title_txt is a different id from class_page_living_one_title bound to
    // mLivingOneTitle. The two TextViews are separate, and changing one leaves the other as it
    // was.
    target.mLivingTitle = Utils.findRequiredViewAsType(source, R.id.class_page_living_one_title_txt, "field 'mLivingTitle'", TextView.class);
    target.mLivingMoreTitle = Utils.findRequiredViewAsType(source, R.id.class_page_living_more_title, "field 'mLivingMoreTitle'", TextView.class);
    target.mNewClassTitle = Utils.findRequiredViewAsType(source, R.id.class_page_newclasses_title, "field 'mNewClassTitle'", TextView.class);
    target.mSpecialTeacherTitle = Utils.findRequiredViewAsType(source, R.id.class_page_special_teacher_title, "field 'mSpecialTeacherTitle'", TextView.class);
    target.mUClassTitle = Utils.findRequiredViewAsType(source, R.id.class_page_uclasses_title, "field 'mUClassTitle'", TextView.class);
    target.mZhihuiSchoolTitle = Utils.findRequiredViewAsType(source, R.id.class_page_newUClass_title, "field 'mZhihuiSchoolTitle'", TextView.class);
    target.mZhihuiSchoolMore = Utils.findRequiredViewAsType(source, R.id.class_page_newUClass_more, "field 'mZhihuiSchoolMore'", TextView.class);
    target.mCXSchoolTitle = Utils.findRequiredViewAsType(source, R.id.class_page_newCXClass_title, "field 'mCXSchoolTitle'", TextView.class);
    target.mCXSchoolMore = Utils.findRequiredViewAsType(source, R.id.class_page_newCXClass_more, "field 'mCXSchoolMore'", TextView.class);
    target.mQuestTitle = Utils.findRequiredViewAsType(source, R.id.class_page_newQuest_title, "field 'mQuestTitle'", TextView.class);
    target.mQuestMore = Utils.findRequiredViewAsType(source, R.id.class_page_newQuest_more, "field 'mQuestMore'", TextView.class);
    target.mClassServiceLayout = Utils.findRequiredViewAsType(source, R.id.class_main_service_layout, "field 'mClassServiceLayout'", LinearLayout.class);
    target.mClassServiceTitle = Utils.findRequiredViewAsType(source, R.id.class_service_title, "field 'mClassServiceTitle'", TextView.class);
    target.mClassServiceTime = Utils.findRequiredViewAsType(source, R.id.class_service_time, "field 'mClassServiceTime'", TextView.class);
    target.mClassServiceContent = Utils.findRequiredViewAsType(source, R.id.class_service_content, "field 'mClassServiceContent'", TextView.class);
    target.mClassServiceIcon = Utils.findRequiredViewAsType(source, R.id.class_main_service_icon, "field 'mClassServiceIcon'", ImageView.class);
    target.mMusicLayout = Utils.findRequiredViewAsType(source, R.id.class_music_history_layout, "field 'mMusicLayout'", LinearLayout.class);
    target.mMusicFMIcon = Utils.findRequiredViewAsType(source, R.id.music_fail_icon, "field 'mMusicFMIcon'", ImageView.class);
    target.mMusicLookHis = Utils.findRequiredViewAsType(source, R.id.music_look_history, "field 'mMusicLookHis'", TextView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'mMusicName'", TextView.class);
    target.mMusicListRv = Utils.findRequiredViewAsType(source, R.id.music_choose_rv, "field 'mMusicListRv'", RecyclerView.class);
    // This FrameLayout is bound only as a container. The shown code places nothing into it.
    target.mMusicControllerContainer = Utils.findRequiredViewAsType(source, R.id.music_controller_frame, "field 'mMusicControllerContainer'", FrameLayout.class);
    // These last two lookups follow the same rule: a layout lacking today_living_list or
    // now_living_list makes binding fail at this point.
    target.todayLivingList = Utils.findRequiredViewAsType(source, R.id.today_living_list, "field 'todayLivingList'", RecyclerView.class);
    target.nowLivingList = Utils.findRequiredViewAsType(source, R.id.now_living_list, "field 'nowLivingList'", RecyclerView.class);
  }

  /**
   * Each of the 73 fields assigned in the constructor is nulled here in the same order. Dropping
   * these references keeps the fragment from holding the old view tree once its views are
   * destroyed.
   */
  @Override
  public void unbind() {
    // The reference is copied into a local first because the field is cleared before the views
    // are, and the nulling below still needs the fragment.
    FragmentIndexClasses target = this.target;
    // This makes unbind() one-shot. A second call, for example from a repeated teardown, throws
    // IllegalStateException with "Bindings already cleared." instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching any view fields means that if anything below fails, the
    // binding still counts as unbound and will not try again.
    this.target = null;

    // Only this fragment's fields are nulled. The views themselves are not detached, stopped or
    // changed, so listeners or adapters the fragment attached stay on them.
    target.mBanner = null;
    target.mItemRv = null;
    target.mClassMainAdsIv = null;
    target.mIconLiving = null;
    target.mIconMoreLiving = null;
    target.mLivingOneViews = null;
    target.mLivingOneTitle = null;
    target.mLivingOneImg = null;
    target.mLivingOneProduct = null;
    target.mLivingOneLayout = null;
    target.mSpecialGoto = null;
    target.mLivingMoreRv = null;
    target.mLivingMoreLayout = null;
    target.mTodayOneViews = null;
    target.mTodayOneTitle = null;
    target.mTodayTitle = null;
    target.mTodayOneImg = null;
    target.mTodayOneProduct = null;
    target.mTodayOneLayout = null;
    target.mTodayGoto = null;
    target.mTodayMoreRv = null;
    target.mTodayMoreLayout = null;
    target.mTodayMoreTitle = null;
    target.mWatchHistoryLayout = null;
    target.mWatchHistoryTitle = null;
    target.mWatchHistoryMore = null;
    target.mWatchHistoryRv = null;
    target.mVipBannerLayout = null;
    target.mVipBanner = null;
    target.mNewClassLayout = null;
    target.mNewClassRv = null;
    target.mSpecialTeacherRv = null;
    target.mClassTouLayout = null;
    target.mClassTouRv = null;
    target.mClassTouChange = null;
    target.zhihuiSchoolModel = null;
    target.mZhihuiSchoolLayout = null;
    target.mZhihuiSchoolRv = null;
    target.cxSchoolModel = null;
    target.mCXSchoolLayout = null;
    target.mCXSchoolRv = null;
    target.mQuestLayout = null;
    target.mQuestRv = null;
    target.mScrollMain = null;
    target.mWhiteTitle = null;
    target.mHistoryIv = null;
    target.mHistoryCheckinedIv = null;
    target.mSearchLayout = null;
    target.mMainRefresh = null;
    target.mLivingTitle = null;
    target.mLivingMoreTitle = null;
    target.mNewClassTitle = null;
    target.mSpecialTeacherTitle = null;
    target.mUClassTitle = null;
    target.mZhihuiSchoolTitle = null;
    target.mZhihuiSchoolMore = null;
    target.mCXSchoolTitle = null;
    target.mCXSchoolMore = null;
    target.mQuestTitle = null;
    target.mQuestMore = null;
    target.mClassServiceLayout = null;
    target.mClassServiceTitle = null;
    target.mClassServiceTime = null;
    target.mClassServiceContent = null;
    target.mClassServiceIcon = null;
    target.mMusicLayout = null;
    target.mMusicFMIcon = null;
    target.mMusicLookHis = null;
    target.mMusicName = null;
    target.mMusicListRv = null;
    target.mMusicControllerContainer = null;
    // A field added to the constructor has to be added here too. Otherwise that view stays
    // referenced after unbind() while all the others are released.
    target.todayLivingList = null;
    target.nowLivingList = null;
  }
}

/*
 * Binds the main classroom fragment's views. The constructor finds 64 views by id under the given
 * root view and writes each one into a field of the FragmentMain target. unbind then writes null
 * back into the same 64 fields. The fields are assigned directly, so they must be reachable from
 * this package, and their declared types must accept the classes named here. Construction must
 * follow inflation of the layout that holds all these ids. The two lists must stay in step, since
 * a field that is set but never cleared keeps its view reachable after unbinding.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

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
 * Implements Unbinder so the owner can release all these views through one unbind call.
 */
public class FragmentMain_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private FragmentMain target;

  /**
   * source is the root of the inflated layout, and each lookup searches only its subtree, so a
   * view outside it, even one elsewhere in the same activity, fails as missing.
   */
  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    // Every lookup here is required: if no view under source has the id, or the view is not an
    // instance of the requested class, an IllegalStateException is thrown that quotes the field
    // description, so that quoted name should match the field it describes.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.class_main_banner, "field 'mBanner'", Banner.class);
    target.mItemRv = Utils.findRequiredViewAsType(source, R.id.fragment_main_rv, "field 'mItemRv'", RecyclerView.class);
    target.mClassMainAdsIv = Utils.findRequiredViewAsType(source, R.id.class_main_ads_iv, "field 'mClassMainAdsIv'", ImageView.class);
    target.mIconLiving = Utils.findRequiredViewAsType(source, R.id.icon_class_living, "field 'mIconLiving'", ImageView.class);
    target.mIconMoreLiving = Utils.findRequiredViewAsType(source, R.id.icon_class_more_living, "field 'mIconMoreLiving'", ImageView.class);
    // The featured live item is spread over four views with the main_living_one_ prefix plus their
    // RelativeLayout, and all five must be present for binding to succeed.
    target.mLivingOneViews = Utils.findRequiredViewAsType(source, R.id.main_living_one_view, "field 'mLivingOneViews'", TextView.class);
    target.mLivingOneTitle = Utils.findRequiredViewAsType(source, R.id.main_living_one_title, "field 'mLivingOneTitle'", TextView.class);
    target.mLivingOneImg = Utils.findRequiredViewAsType(source, R.id.main_living_one_img, "field 'mLivingOneImg'", ImageView.class);
    target.mLivingOneProduct = Utils.findRequiredViewAsType(source, R.id.main_living_one_product, "field 'mLivingOneProduct'", TextView.class);
    target.mLivingOneLayout = Utils.findRequiredViewAsType(source, R.id.main_living_one_layout, "field 'mLivingOneLayout'", RelativeLayout.class);
    target.mSpecialGoto = Utils.findRequiredViewAsType(source, R.id.class_special_goto, "field 'mSpecialGoto'", RelativeLayout.class);
    // Despite its name, mLivingMoreRv is bound as a MyGridView, not a RecyclerView, so its field
    // must be declared with a type that accepts MyGridView, and code using it cannot treat it as a
    // RecyclerView.
    target.mLivingMoreRv = Utils.findRequiredViewAsType(source, R.id.main_live_more_gv, "field 'mLivingMoreRv'", MyGridView.class);
    target.mLivingMoreLayout = Utils.findRequiredViewAsType(source, R.id.class_main_living_more_layout, "field 'mLivingMoreLayout'", LinearLayout.class);
    target.mTodayOneViews = Utils.findRequiredViewAsType(source, R.id.today_recommend_one_views, "field 'mTodayOneViews'", TextView.class);
    target.mTodayOneTitle = Utils.findRequiredViewAsType(source, R.id.today_recommend_one_title, "field 'mTodayOneTitle'", TextView.class);
    target.mTodayTitle = Utils.findRequiredViewAsType(source, R.id.today_recommend_title, "field 'mTodayTitle'", TextView.class);
    target.mTodayOneImg = Utils.findRequiredViewAsType(source, R.id.today_recommend_one_img, "field 'mTodayOneImg'", ImageView.class);
    target.mTodayOneProduct = Utils.findRequiredViewAsType(source, R.id.today_recommend_one_product, "field 'mTodayOneProduct'", TextView.class);
    target.mTodayOneLayout = Utils.findRequiredViewAsType(source, R.id.today_recommend_one_layout, "field 'mTodayOneLayout'", RelativeLayout.class);
    target.mTodayGoto = Utils.findRequiredViewAsType(source, R.id.today_goto, "field 'mTodayGoto'", RelativeLayout.class);
    // Like mLivingMoreRv, this field ending in Rv is a MyGridView.
    target.mTodayMoreRv = Utils.findRequiredViewAsType(source, R.id.today_recommend_more_gv, "field 'mTodayMoreRv'", MyGridView.class);
    target.mTodayMoreLayout = Utils.findRequiredViewAsType(source, R.id.today_recommend_more_layout, "field 'mTodayMoreLayout'", LinearLayout.class);
    target.mTodayMoreTitle = Utils.findRequiredViewAsType(source, R.id.today_recommend_more_title, "field 'mTodayMoreTitle'", TextView.class);
    target.mNewClassLayout = Utils.findRequiredViewAsType(source, R.id.class_new_course_layout, "field 'mNewClassLayout'", RelativeLayout.class);
    // mNewClassRv and the other fields ending in Rv, down to mQuestRv, are real RecyclerView
    // instances, unlike the two grid fields above.
    target.mNewClassRv = Utils.findRequiredViewAsType(source, R.id.class_new_course_rv, "field 'mNewClassRv'", RecyclerView.class);
    target.mSpecialTeacherRv = Utils.findRequiredViewAsType(source, R.id.class_special_teacher_rv, "field 'mSpecialTeacherRv'", RecyclerView.class);
    target.mClassTouLayout = Utils.findRequiredViewAsType(source, R.id.class_tou_layout, "field 'mClassTouLayout'", RelativeLayout.class);
    target.mClassTouRv = Utils.findRequiredViewAsType(source, R.id.main_class_tou_rv, "field 'mClassTouRv'", RecyclerView.class);
    target.mClassTouChange = Utils.findRequiredViewAsType(source, R.id.class_tou_change, "field 'mClassTouChange'", LinearLayout.class);
    target.mZhihuiSchoolLayout = Utils.findRequiredViewAsType(source, R.id.class_zhihui_school_tou_layout, "field 'mZhihuiSchoolLayout'", RelativeLayout.class);
    target.mZhihuiSchoolRv = Utils.findRequiredViewAsType(source, R.id.class_zhihui_school_rv, "field 'mZhihuiSchoolRv'", RecyclerView.class);
    // cxSchoolModel is bound to the id class_cx_school_change as a LinearLayout; the field name
    // and the id differ, so trace it in the layout by the id.
    target.cxSchoolModel = Utils.findRequiredViewAsType(source, R.id.class_cx_school_change, "field 'cxSchoolModel'", LinearLayout.class);
    target.mCXSchoolLayout = Utils.findRequiredViewAsType(source, R.id.class_cx_school_tou_layout, "field 'mCXSchoolLayout'", RelativeLayout.class);
    target.mCXSchoolRv = Utils.findRequiredViewAsType(source, R.id.class_cx_school_rv, "field 'mCXSchoolRv'", RecyclerView.class);
    target.mQuestLayout = Utils.findRequiredViewAsType(source, R.id.class_quest_layout, "field 'mQuestLayout'", RelativeLayout.class);
    target.mQuestRv = Utils.findRequiredViewAsType(source, R.id.class_quest_rv, "field 'mQuestRv'", RecyclerView.class);
    // The view under scroll_main must be an ObservableScrollView; a plain ScrollView with that id
    // fails the type check.
    target.mScrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'mScrollMain'", ObservableScrollView.class);
    target.mWhiteTitle = Utils.findRequiredViewAsType(source, R.id.class_main_white_title, "field 'mWhiteTitle'", TextView.class);
    target.mHistoryIv = Utils.findRequiredViewAsType(source, R.id.class_history_iv, "field 'mHistoryIv'", ImageView.class);
    target.mHistoryCheckinedIv = Utils.findRequiredViewAsType(source, R.id.class_history_checkined_iv, "field 'mHistoryCheckinedIv'", ImageView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.class_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    // For the same reason, the view under class_main_refresh must be a SmartRefreshLayout.
    target.mMainRefresh = Utils.findRequiredViewAsType(source, R.id.class_main_refresh, "field 'mMainRefresh'", SmartRefreshLayout.class);
    // From here down to mQuestMore only TextViews are bound, so any TextView subclass in the
    // layout passes the type check.
    target.mLivingTitle = Utils.findRequiredViewAsType(source, R.id.main_living_title, "field 'mLivingTitle'", TextView.class);
    target.mLivingMoreTitle = Utils.findRequiredViewAsType(source, R.id.main_living_more_title, "field 'mLivingMoreTitle'", TextView.class);
    target.mNewClassTitle = Utils.findRequiredViewAsType(source, R.id.class_new_course_title, "field 'mNewClassTitle'", TextView.class);
    target.mSpecialTeacherTitle = Utils.findRequiredViewAsType(source, R.id.class_special_teacher_title, "field 'mSpecialTeacherTitle'", TextView.class);
    // mUClassTitle uses the id class_tou_title, which matches the mClassTou fields above rather
    // than its own name.
    target.mUClassTitle = Utils.findRequiredViewAsType(source, R.id.class_tou_title, "field 'mUClassTitle'", TextView.class);
    target.mZhihuiSchoolTitle = Utils.findRequiredViewAsType(source, R.id.class_zhihui_school_title, "field 'mZhihuiSchoolTitle'", TextView.class);
    target.mZhihuiSchoolMore = Utils.findRequiredViewAsType(source, R.id.class_zhihui_school_more, "field 'mZhihuiSchoolMore'", TextView.class);
    target.mCXSchoolTitle = Utils.findRequiredViewAsType(source, R.id.class_cx_school_title, "field 'mCXSchoolTitle'", TextView.class);
    target.mCXSchoolMore = Utils.findRequiredViewAsType(source, R.id.class_cx_school_more, "field 'mCXSchoolMore'", TextView.class);
    target.mQuestTitle = Utils.findRequiredViewAsType(source, R.id.class_quest_title, "field 'mQuestTitle'", TextView.class);
    target.mQuestMore = Utils.findRequiredViewAsType(source, R.id.class_quest_more, "field 'mQuestMore'", TextView.class);
    // The service block binds a LinearLayout, three TextViews and one ImageView; all five must
    // exist in the layout even while hidden, since a view that is merely not visible is still
    // found, but a missing id fails construction.
    target.mClassServiceLayout = Utils.findRequiredViewAsType(source, R.id.class_service_layout, "field 'mClassServiceLayout'", LinearLayout.class);
    target.mClassServiceTitle = Utils.findRequiredViewAsType(source, R.id.class_service_title, "field 'mClassServiceTitle'", TextView.class);
    target.mClassServiceTime = Utils.findRequiredViewAsType(source, R.id.class_service_time, "field 'mClassServiceTime'", TextView.class);
    target.mClassServiceContent = Utils.findRequiredViewAsType(source, R.id.class_service_content, "field 'mClassServiceContent'", TextView.class);
    target.mClassServiceIcon = Utils.findRequiredViewAsType(source, R.id.class_service_icon, "field 'mClassServiceIcon'", ImageView.class);
    target.mMusicLayout = Utils.findRequiredViewAsType(source, R.id.class_main_music_layout, "field 'mMusicLayout'", LinearLayout.class);
    target.mMusicFMIcon = Utils.findRequiredViewAsType(source, R.id.class_main_music_fm_icon, "field 'mMusicFMIcon'", ImageView.class);
    target.mMusicLookHis = Utils.findRequiredViewAsType(source, R.id.class_main_music_look_history, "field 'mMusicLookHis'", TextView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.class_main_music_name, "field 'mMusicName'", TextView.class);
    target.mMusicListRv = Utils.findRequiredViewAsType(source, R.id.class_main_music_list_rv, "field 'mMusicListRv'", RecyclerView.class);
    // The last binding uses fl_music_container, which falls outside the class_main_music_ naming
    // of the other music views, so a bulk rename of those ids would not cover it.
    target.mMusicControllerContainer = Utils.findRequiredViewAsType(source, R.id.fl_music_container, "field 'mMusicControllerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before clearing the field keeps an object for the nulling
    // below, while any later call sees null and throws.
    FragmentMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls are written in the same order as the constructor's assignments, so each of the 64
    // bound fields can be checked off against it; the fragment's fields then stay null until a new
    // binding is constructed.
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
    target.mNewClassLayout = null;
    target.mNewClassRv = null;
    target.mSpecialTeacherRv = null;
    target.mClassTouLayout = null;
    target.mClassTouRv = null;
    target.mClassTouChange = null;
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
  }
}

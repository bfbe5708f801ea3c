/*
 * Connects SpecialNewDetailActivity's views to its fields and click handling through ButterKnife's
 * Unbinder contract. The constructor looks up each id in the given root, casts the view to the
 * declared widget type and writes it into the activity. For nine clickable views it also installs
 * a debounced listener that forwards to the activity's single onViewClicked. Those nine views are
 * kept in this object's own fields. That lets unbind, which may run only once, detach the
 * listeners and null every activity field it set.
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

/**
 * Holds the bound activity and one reference per view that got a click listener; a null target
 * marks the bindings as already cleared, which unbind checks.
 */
public class SpecialNewDetailActivity_ViewBinding implements Unbinder {
  private SpecialNewDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the same view also lives
   * in the activity's mSpecialDetailQuest field.
   */
  private View specialDetailQuestView;

  private View specialDetailInviteCodeView;

  private View specialDetailFreeCodeView;

  private View specialDetailJoinBtnView;

  private View wktJoinVipView;

  /**
   * This field and the three below hold views bound only for clicks: the activity gets no field
   * for share_close_btn, share_to_wx, share_to_py or share, so these references are the only
   * handle for detaching their listeners.
   */
  private View closeView;

  /**
   * Holds the share_to_wx view, and posterView below holds share_to_py; the field names do not
   * follow the ids they hold.
   */
  private View zhuanfaView;

  private View posterView;

  private View helpView;

  /**
   * All binding happens in the constructor, so the activity's fields are usable as soon as it
   * returns. Every id is searched inside source. If an id is missing, or its view has another
   * type, the lookup throws an exception that quotes the description string, so the layout must
   * contain all of these ids.
   */
  public SpecialNewDetailActivity_ViewBinding(final SpecialNewDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view just long enough to cast it,
    // store it and attach the listener.
    View view;
    target.mSpecialDetailTitle = Utils.findRequiredViewAsType(source, R.id.special_detail_title, "field 'mSpecialDetailTitle'", MyTitle.class);
    // Looked up untyped first because the same view is needed three ways: cast into the activity
    // field, kept in specialDetailQuestView, and given the click listener.
    view = Utils.findRequiredView(source, R.id.special_detail_quest, "field 'mSpecialDetailQuest' and method 'onViewClicked'");
    target.mSpecialDetailQuest = Utils.castView(view, R.id.special_detail_quest, "field 'mSpecialDetailQuest'", LinearLayout.class);
    specialDetailQuestView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view, so the
        // view's id is what tells the clicked controls apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_detail_invite_code, "field 'mSpecialDetailInviteCode' and method 'onViewClicked'");
    target.mSpecialDetailInviteCode = Utils.castView(view, R.id.special_detail_invite_code, "field 'mSpecialDetailInviteCode'", LinearLayout.class);
    specialDetailInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_detail_free_code, "field 'mSpecialDetailFreeCode' and method 'onViewClicked'");
    target.mSpecialDetailFreeCode = Utils.castView(view, R.id.special_detail_free_code, "field 'mSpecialDetailFreeCode'", LinearLayout.class);
    specialDetailFreeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_detail_join_btn, "field 'mSpecialDetailJoinBtn' and method 'onViewClicked'");
    // Unlike the three buttons above, which are cast to LinearLayout, this one is cast to
    // TextView, so the layout element must be a TextView or a subclass of it.
    target.mSpecialDetailJoinBtn = Utils.castView(view, R.id.special_detail_join_btn, "field 'mSpecialDetailJoinBtn'", TextView.class);
    specialDetailJoinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners go through findRequiredViewAsType, which does the lookup and the
    // cast in one call and keeps no extra reference here.
    target.mSpecialDetailImg = Utils.findRequiredViewAsType(source, R.id.special_detail_img, "field 'mSpecialDetailImg'", ImageView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wkt_join_vip, "field 'mWktJoinVip' and method 'onViewClicked'");
    target.mWktJoinVip = Utils.castView(view, R.id.wkt_join_vip, "field 'mWktJoinVip'", TextView.class);
    wktJoinVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProductAndClassTl = Utils.findRequiredViewAsType(source, R.id.product_and_class_tl, "field 'mProductAndClassTl'", TabLayout.class);
    // Must be the app's CustomViewPager, not a plain ViewPager, or the cast fails while binding.
    target.mProductAndClassVp = Utils.findRequiredViewAsType(source, R.id.product_and_class_vp, "field 'mProductAndClassVp'", CustomViewPager.class);
    target.mProductAndClassTl1 = Utils.findRequiredViewAsType(source, R.id.product_and_class_tl1, "field 'mProductAndClassTl1'", TabLayout.class);
    target.mSpecialOsv = Utils.findRequiredViewAsType(source, R.id.special_osv, "field 'mSpecialOsv'", ObservableScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mSpecialNeedKnow = Utils.findRequiredViewAsType(source, R.id.special_need_know, "field 'mSpecialNeedKnow'", LinearLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
    target.mDetailNoProduct = Utils.findRequiredViewAsType(source, R.id.detail_no_product, "field 'mDetailNoProduct'", TextView.class);
    target.mSpecialDetailProduct = Utils.findRequiredViewAsType(source, R.id.special_detail_product, "field 'mSpecialDetailProduct'", WebView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.mSpecialDetailName = Utils.findRequiredViewAsType(source, R.id.special_detail_name, "field 'mSpecialDetailName'", TextView.class);
    target.mSpecialDetailClassNums = Utils.findRequiredViewAsType(source, R.id.special_detail_class_nums, "field 'mSpecialDetailClassNums'", TextView.class);
    target.mSpecialDetailActivityPrice = Utils.findRequiredViewAsType(source, R.id.special_detail_activity_price, "field 'mSpecialDetailActivityPrice'", TextView.class);
    target.mSpecialDetailPrice = Utils.findRequiredViewAsType(source, R.id.special_detail_price, "field 'mSpecialDetailPrice'", TextView.class);
    target.mSpecialDetailBuyNums = Utils.findRequiredViewAsType(source, R.id.special_detail_buy_nums, "field 'mSpecialDetailBuyNums'", TextView.class);
    target.mTimeDown = Utils.findRequiredViewAsType(source, R.id.time_down, "field 'mTimeDown'", CountdownTextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mSpecialDetailAvatar = Utils.findRequiredViewAsType(source, R.id.special_detail_avatar, "field 'mSpecialDetailAvatar'", ImageView.class);
    target.mSpecialDetailNickName = Utils.findRequiredViewAsType(source, R.id.special_detail_nick_name, "field 'mSpecialDetailNickName'", TextView.class);
    target.mSpecialDetailLike = Utils.findRequiredViewAsType(source, R.id.special_detail_like, "field 'mSpecialDetailLike'", TextView.class);
    target.mSpecialDetailLikeNums = Utils.findRequiredViewAsType(source, R.id.special_detail_like_nums, "field 'mSpecialDetailLikeNums'", TextView.class);
    target.mSpecialDetailNote = Utils.findRequiredViewAsType(source, R.id.special_detail_note, "field 'mSpecialDetailNote'", TextView.class);
    target.mSpecialDetailTeach = Utils.findRequiredViewAsType(source, R.id.special_detail_teach, "field 'mSpecialDetailTeach'", RelativeLayout.class);
    target.mVideoDetailRankInfoLl = Utils.findRequiredViewAsType(source, R.id.video_detail_rank_info_ll, "field 'mVideoDetailRankInfoLl'", LinearLayout.class);
    target.mVideoDetailRankInfoInto = Utils.findRequiredViewAsType(source, R.id.video_detail_rank_info_into, "field 'mVideoDetailRankInfoInto'", TextView.class);
    target.mTvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    // The id special_detail_class is stored in the field mSpecialClass; unbind clears that same
    // field.
    target.mSpecialClass = Utils.findRequiredViewAsType(source, R.id.special_detail_class, "field 'mSpecialClass'", RecyclerView.class);
    target.linearSpecial = Utils.findRequiredViewAsType(source, R.id.linear_special, "field 'linearSpecial'", LinearLayout.class);
    target.linearClass = Utils.findRequiredViewAsType(source, R.id.linear_class, "field 'linearClass'", LinearLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.commentSun = Utils.findRequiredViewAsType(source, R.id.comment_sun, "field 'commentSun'", TextView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.share_close_btn, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_wx, "method 'onViewClicked'");
    zhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_py, "method 'onViewClicked'");
    posterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It reads and clears target first, so a second call throws instead of
   * touching a released activity. Then it nulls the 42 activity fields the constructor set and
   * detaches all nine listeners.
   */
  @Override
  public void unbind() {
    SpecialNewDetailActivity target = this.target;
    // A second unbind ends here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the activity from holding on to the view tree after unbinding.
    target.mSpecialDetailTitle = null;
    target.mSpecialDetailQuest = null;
    target.mSpecialDetailInviteCode = null;
    target.mSpecialDetailFreeCode = null;
    target.mSpecialDetailJoinBtn = null;
    target.mSpecialDetailImg = null;
    target.mBottomLayout = null;
    target.mWktJoinVip = null;
    target.mProductAndClassTl = null;
    target.mProductAndClassVp = null;
    target.mProductAndClassTl1 = null;
    target.mSpecialOsv = null;
    target.mTabLayout = null;
    target.mSpecialNeedKnow = null;
    target.mShareLayout = null;
    target.mDetailNoProduct = null;
    target.mSpecialDetailProduct = null;
    target.headLayout = null;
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
    target.linearSpecial = null;
    target.linearClass = null;
    target.commentList = null;
    target.emptyLayout = null;
    target.commentSun = null;
    target.linearComment = null;
    target.tvLookMore = null;

    // Each anonymous listener captures the activity, so removing it keeps the views from holding
    // the activity reachable; the reference is then nulled so this binding holds no views
    // afterwards.
    specialDetailQuestView.setOnClickListener(null);
    specialDetailQuestView = null;
    specialDetailInviteCodeView.setOnClickListener(null);
    specialDetailInviteCodeView = null;
    specialDetailFreeCodeView.setOnClickListener(null);
    specialDetailFreeCodeView = null;
    specialDetailJoinBtnView.setOnClickListener(null);
    specialDetailJoinBtnView = null;
    wktJoinVipView.setOnClickListener(null);
    wktJoinVipView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    zhuanfaView.setOnClickListener(null);
    zhuanfaView = null;
    posterView.setOnClickListener(null);
    posterView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}

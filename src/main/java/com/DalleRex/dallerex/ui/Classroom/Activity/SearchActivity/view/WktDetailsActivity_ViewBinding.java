/*
 * Connects a WktDetailsActivity to the views of its layout. The constructor looks up each id under
 * the source view and stores the typed result in the activity's fields. It also gives fifteen
 * views a debounced click listener, and each of those listeners forwards to the activity's single
 * onViewClicked. unbind undoes this by nulling the activity's fields and detaching every listener,
 * and it works only once. This object keeps the clickable views itself, so unbind can reach the
 * ones the activity holds no field for.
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
import com.DalleRex.dallerex.ui.widget.MyListview;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WktDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null here is how a second unbind is
   * detected.
   */
  private WktDetailsActivity target;

  /**
   * Each View field below keeps a clickable view only so unbind can remove its listener.
   * shoucangView through buySpecialView are also stored in activity fields, while the last six
   * exist only here.
   */
  private View shoucangView;

  private View questView;

  private View inviteCodeView;

  private View joinBtnView;

  private View joinVipView;

  private View youhuimaView;

  private View avatarView;

  private View likeView;

  private View buySpecialView;

  private View shareClickView;

  /**
   * Bound to R.id.wkt_share_rl in the constructor.
   */
  private View reportClickView;

  private View backClickView;

  /**
   * Bound to R.id.wkt_like_back in the constructor.
   */
  private View tabClickView;

  /**
   * Bound to R.id.wkt_share_iv in the constructor.
   */
  private View moreClickView;

  private View closeClickView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException with the description string. Binding then stops at that point, leaving
   * the fields assigned before it already set on the activity.
   */
  public WktDetailsActivity_ViewBinding(WktDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener, so one lookup
    // serves the cast, the kept reference and setOnClickListener.
    View view;
    target.mWktDetailTitle = Utils.findRequiredViewAsType(source, R.id.wkt_detail_title, "field 'mWktDetailTitle'", MyTitle.class);
    // findRequiredView followed by castView is the two-step form of findRequiredViewAsType, used
    // here because the untyped view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.wkt_shoucang, "field 'mWktShoucang' and method 'onViewClicked'");
    target.mWktShoucang = Utils.castView(view, R.id.wkt_shoucang, "field 'mWktShoucang'", LinearLayout.class);
    shoucangView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread resets its shared
    // flag, so a quick double tap calls doClick once. The flag is shared by all such listeners, so
    // near-simultaneous taps on two bound views also yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor parameter, not this.target, so the listener still reaches the
        // activity after unbind nulls the field. Clearing the listener in unbind is what releases
        // that reference.
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener, so lookup and cast happen in one findRequiredViewAsType
    // call.
    target.mWktShoucangIv = Utils.findRequiredViewAsType(source, R.id.wkt_shoucang_iv, "field 'mWktShoucangIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wkt_quest, "field 'mWktQuest' and method 'onViewClicked'");
    target.mWktQuest = Utils.castView(view, R.id.wkt_quest, "field 'mWktQuest'", LinearLayout.class);
    questView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_invite_code, "field 'mWktInviteCode' and method 'onViewClicked'");
    target.mWktInviteCode = Utils.castView(view, R.id.wkt_invite_code, "field 'mWktInviteCode'", LinearLayout.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_join_btn, "field 'mWktJoinBtn' and method 'onViewClicked'");
    // Cast to TextView, not LinearLayout like the clickable views above it, so the layout's
    // wkt_join_btn must be a TextView or subclass.
    target.mWktJoinBtn = Utils.castView(view, R.id.wkt_join_btn, "field 'mWktJoinBtn'", TextView.class);
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWktJoinLayout = Utils.findRequiredViewAsType(source, R.id.wkt_join_layout, "field 'mWktJoinLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wkt_join_vip, "field 'mWktJoinVip' and method 'onViewClicked'");
    target.mWktJoinVip = Utils.castView(view, R.id.wkt_join_vip, "field 'mWktJoinVip'", TextView.class);
    joinVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWktJoin = Utils.findRequiredViewAsType(source, R.id.wkt_join, "field 'mWktJoin'", LinearLayout.class);
    // The fields from here to mWktMoney are display-only; a layout lacking any of these ids fails
    // the whole binding, not just that field.
    target.mWktImg = Utils.findRequiredViewAsType(source, R.id.wkt_img, "field 'mWktImg'", ImageView.class);
    target.mWktTimeType = Utils.findRequiredViewAsType(source, R.id.wkt_time_type, "field 'mWktTimeType'", TextView.class);
    target.mWktTime = Utils.findRequiredViewAsType(source, R.id.wkt_time, "field 'mWktTime'", TextView.class);
    target.mWktViewNum = Utils.findRequiredViewAsType(source, R.id.wkt_view_num, "field 'mWktViewNum'", TextView.class);
    target.mWktSpecialNums = Utils.findRequiredViewAsType(source, R.id.wkt_special_nums, "field 'mWktSpecialNums'", TextView.class);
    target.mWktMoney = Utils.findRequiredViewAsType(source, R.id.wkt_money, "field 'mWktMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wkt_youhuima, "field 'mWktYouhuima' and method 'onViewClicked'");
    target.mWktYouhuima = Utils.castView(view, R.id.wkt_youhuima, "field 'mWktYouhuima'", LinearLayout.class);
    youhuimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_avatar, "field 'mWktAvatar' and method 'onViewClicked'");
    target.mWktAvatar = Utils.castView(view, R.id.wkt_avatar, "field 'mWktAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWktName = Utils.findRequiredViewAsType(source, R.id.wkt_name, "field 'mWktName'", TextView.class);
    target.mWktTitle = Utils.findRequiredViewAsType(source, R.id.wkt_title, "field 'mWktTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wkt_like, "field 'mWktLike' and method 'onViewClicked'");
    target.mWktLike = Utils.castView(view, R.id.wkt_like, "field 'mWktLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWktJob = Utils.findRequiredViewAsType(source, R.id.wkt_job, "field 'mWktJob'", TextView.class);
    target.mWktBaomingNum = Utils.findRequiredViewAsType(source, R.id.wkt_baoming_num, "field 'mWktBaomingNum'", TextView.class);
    target.mWktBaomingRv = Utils.findRequiredViewAsType(source, R.id.wkt_baoming_rv, "field 'mWktBaomingRv'", RecyclerView.class);
    target.mWktShareNum = Utils.findRequiredViewAsType(source, R.id.wkt_share_num, "field 'mWktShareNum'", TextView.class);
    target.mWktShareRv = Utils.findRequiredViewAsType(source, R.id.wkt_share_rv, "field 'mWktShareRv'", RecyclerView.class);
    target.mWktAuthorProduct = Utils.findRequiredViewAsType(source, R.id.wkt_author_product, "field 'mWktAuthorProduct'", TextView.class);
    // mWktClassProduct is a WebView, so the layout must place a WebView at wkt_class_product or
    // the cast throws.
    target.mWktClassProduct = Utils.findRequiredViewAsType(source, R.id.wkt_class_product, "field 'mWktClassProduct'", WebView.class);
    target.mWktLikeClass = Utils.findRequiredViewAsType(source, R.id.wkt_like_class, "field 'mWktLikeClass'", MyListview.class);
    target.mWktSpecial = Utils.findRequiredViewAsType(source, R.id.wkt_special, "field 'mWktSpecial'", LinearLayout.class);
    target.mWktSpecialName = Utils.findRequiredViewAsType(source, R.id.wkt_special_name, "field 'mWktSpecialName'", TextView.class);
    target.mWktSpecialProduct = Utils.findRequiredViewAsType(source, R.id.wkt_special_product, "field 'mWktSpecialProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wkt_buy_special, "field 'mWktBuySpecial' and method 'onViewClicked'");
    target.mWktBuySpecial = Utils.castView(view, R.id.wkt_buy_special, "field 'mWktBuySpecial'", LinearLayout.class);
    buySpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWktShareLayout = Utils.findRequiredViewAsType(source, R.id.wkt_share_layout, "field 'mWktShareLayout'", RelativeLayout.class);
    // mShareLayout comes from R.id.wkt_share, an id distinct from wkt_share_layout, wkt_share_ll,
    // wkt_share_rl and wkt_share_iv used elsewhere in this binding.
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.wkt_share, "field 'mShareLayout'", LinearLayout.class);
    target.mWktActivityMoney = Utils.findRequiredViewAsType(source, R.id.wkt_activity_money, "field 'mWktActivityMoney'", TextView.class);
    // The class check is against the custom CountdownTextView, so a plain TextView at down_time
    // would throw.
    target.mDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mDownTime'", CountdownTextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mWktContent = Utils.findRequiredViewAsType(source, R.id.wkt_content, "field 'mWktContent'", LinearLayout.class);
    target.mWktComment = Utils.findRequiredViewAsType(source, R.id.wkt_comment, "field 'mWktComment'", LinearLayout.class);
    target.videoDetailEstimateSum = Utils.findRequiredViewAsType(source, R.id.video_detail_estimate_sum, "field 'videoDetailEstimateSum'", TextView.class);
    target.videoDetailEstimateRv = Utils.findRequiredViewAsType(source, R.id.video_detail_estimate_rv, "field 'videoDetailEstimateRv'", RecyclerView.class);
    target.videoDetailNoEstimate = Utils.findRequiredViewAsType(source, R.id.video_detail_no_estimate, "field 'videoDetailNoEstimate'", ImageView.class);
    // The id constant is literally R.id.SmartRefreshLayout, matching the library class name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mVideoDetailTab1 = Utils.findRequiredViewAsType(source, R.id.video_detail_tab1, "field 'mVideoDetailTab1'", TabLayout.class);
    target.mVideoDetailTab2 = Utils.findRequiredViewAsType(source, R.id.video_detail_tab2, "field 'mVideoDetailTab2'", TabLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    // mSpecialOsv is the ObservableScrollView found at R.id.sv_container.
    target.mSpecialOsv = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSpecialOsv'", ObservableScrollView.class);
    target.ivApprove = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'ivApprove'", ImageView.class);
    target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    target.tryWatchBtn = Utils.findRequiredViewAsType(source, R.id.try_watch_btn, "field 'tryWatchBtn'", TextView.class);
    // From here on only the method is bound, so the description names no field and the view is
    // kept solely in this object for unbind.
    view = Utils.findRequiredView(source, R.id.wkt_share_ll, "method 'onViewClicked'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_share_rl, "method 'onViewClicked'");
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, the wkt_like_back view and close all call the same onViewClicked, so the activity must
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_like_back, "method 'onViewClicked'");
    tabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_share_iv, "method 'onViewClicked'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the activity's views are going away; after it the activity's bound fields are
   * null and must not be used.
   */
  @Override
  public void unbind() {
    WktDetailsActivity target = this.target;
    // A second call finds target null and throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected even if the activity
    // object outlives it.
    target.mWktDetailTitle = null;
    target.mWktShoucang = null;
    target.mWktShoucangIv = null;
    target.mWktQuest = null;
    target.mWktInviteCode = null;
    target.mWktJoinBtn = null;
    target.mWktJoinLayout = null;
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
    target.mWktShareNum = null;
    target.mWktShareRv = null;
    target.mWktAuthorProduct = null;
    target.mWktClassProduct = null;
    target.mWktLikeClass = null;
    target.mWktSpecial = null;
    target.mWktSpecialName = null;
    target.mWktSpecialProduct = null;
    target.mWktBuySpecial = null;
    target.mWktShareLayout = null;
    target.mShareLayout = null;
    target.mWktActivityMoney = null;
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
    target.ivApprove = null;
    target.tvLookAll = null;
    target.tryWatchBtn = null;

    // Removing each listener releases the activity reference its anonymous listener captured;
    // nulling the View field then drops this object's hold on the view.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    questView.setOnClickListener(null);
    questView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
    joinVipView.setOnClickListener(null);
    joinVipView = null;
    youhuimaView.setOnClickListener(null);
    youhuimaView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    buySpecialView.setOnClickListener(null);
    buySpecialView = null;
    // These six views have no activity field, so this is the only place their listeners are
    // cleared.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tabClickView.setOnClickListener(null);
    tabClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}

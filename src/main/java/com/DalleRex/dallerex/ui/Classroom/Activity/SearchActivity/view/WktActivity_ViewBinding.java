/*
 * Connects a WktActivity to the views of an already inflated layout and routes their clicks back
 * to it. The constructor looks up each id under the given source view, casts it, and assigns it to
 * a field on the activity. Clickable views are also kept in private fields here, and each gets a
 * listener that forwards to target.onViewClicked. unbind reverses all of this: it nulls the
 * activity's fields, then detaches every stored listener. Build the binding once, after the layout
 * exists. Call unbind at most once, because a second call throws.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.widget.CountdownLayoutView;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.suke.widget.SwitchButton;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Implements the Unbinder contract. The binding owns both the activity reference and the clickable
 * views, so unbind is the single place that tears down everything the constructor set up.
 */
public class WktActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value means the binding is
   * already cleared, and unbind checks exactly that.
   */
  private WktActivity target;

  /**
   * Each private View field keeps one view that received a click listener. The first group matches
   * views also stored on the activity, but the activity's fields are nulled before listeners are
   * removed, so these fields are what unbind still uses to reach each view.
   */
  private View wktUserAvatarView;

  private View wktLikeView;

  private View wktSiwenView;

  private View wktYuyinView;

  private View wktTiwenView;

  private View wktBarrageView;

  private View wktMoreView;

  private View wktLiveMsgView;

  private View wktChooseLayoutView;

  private View wktShowView;

  private View wktBeisuView;

  private View wktChangePptLayoutView;

  private View wktChatInfoRvView;

  private View moreCloseIvView;

  private View wktJinyanView;

  private View wktPicView;

  private View wktVideoView;

  private View wktVoiceLayoutView;

  private View wktVoiceStartView;

  private View wktVoiceSendView;

  private View wktHideView;

  private View wktQuestionShowView;

  private View wktBackgroundView;

  private View schoolLayoutView;

  private View wktDiscussView;

  private View wktQuestionView;

  private View moreQuestionView;

  private View moreDiscussView;

  private View wktKeyboardView;

  private View wktVoiceView;

  private View btnSendView;

  private View wktVoiceTextChangeView;

  private View wktVoiceVoiceChangeView;

  private View lvAdsView;

  /**
   * Precondition: source must contain every id below, each of the expected type. A missing id or a
   * wrong type makes the lookup throw IllegalStateException. Fields assigned before the failure
   * stay set on the activity, but no binding is returned, so nothing can later unbind them.
   */
  public WktActivity_ViewBinding(final WktActivity target, View source) {
    this.target = target;

    // A single scratch variable is reused for every clickable view. It only holds the raw view
    // long enough to cast it, store it and attach its listener.
    View view;
    // Finds and casts in one call. The quoted description is used only in the exception message,
    // so if wkt_my_title were absent the error would name field 'mWktMyTitle'.
    target.mWktMyTitle = Utils.findRequiredViewAsType(source, R.id.wkt_my_title, "field 'mWktMyTitle'", MyTitle1.class);
    target.mWktPpt = Utils.findRequiredViewAsType(source, R.id.wkt_ppt, "field 'mWktPpt'", BGABanner.class);
    target.mPptNumLayout = Utils.findRequiredViewAsType(source, R.id.ppt_num_layout, "field 'mPptNumLayout'", LinearLayout.class);
    // Clickable views are found and cast in separate steps because the uncast view is needed
    // afterwards for storage and setOnClickListener. The description names both the field and
    // onViewClicked so a failure points at both uses.
    view = Utils.findRequiredView(source, R.id.wkt_user_avatar, "field 'mWktUserAvatar' and method 'onViewClicked'");
    target.mWktUserAvatar = Utils.castView(view, R.id.wkt_user_avatar, "field 'mWktUserAvatar'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's mWktUserAvatar has already been
    // nulled.
    wktUserAvatarView = view;
    // The debouncing listener guards against rapid repeat taps before calling doClick. It captures
    // the final target parameter, so the view keeps the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click source shares this one handler, which receives only the clicked view. The
        // activity can tell sources apart by v alone, for example a tap on wkt_like arrives with
        // the mWktLike TextView.
        target.onViewClicked(v);
      }
    });
    target.mWktUserName = Utils.findRequiredViewAsType(source, R.id.wkt_user_name, "field 'mWktUserName'", TextView.class);
    target.mWktLiveStatus = Utils.findRequiredViewAsType(source, R.id.wkt_live_status, "field 'mWktLiveStatus'", TextView.class);
    target.mWktCountdownLayout = Utils.findRequiredViewAsType(source, R.id.live_countdown_layout, "field 'mWktCountdownLayout'", LinearLayout.class);
    target.mWktStartTime = Utils.findRequiredViewAsType(source, R.id.wkt_start_time, "field 'mWktStartTime'", TextView.class);
    // Bound under the id down_time, not a name starting with wkt. Renaming the layout id without
    // updating this line would fail at construction.
    target.mWktDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mWktDownTime'", CountdownLayoutView.class);
    view = Utils.findRequiredView(source, R.id.wkt_like, "field 'mWktLike' and method 'onViewClicked'");
    target.mWktLike = Utils.castView(view, R.id.wkt_like, "field 'mWktLike'", TextView.class);
    wktLikeView = view;
    // The same forwarding pattern as the avatar. A tap on the like view reaches onViewClicked with
    // the mWktLike TextView as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_siwen, "field 'mWktSiwen' and method 'onViewClicked'");
    target.mWktSiwen = Utils.castView(view, R.id.wkt_siwen, "field 'mWktSiwen'", TextView.class);
    wktSiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no listener, so taps on this view never reach onViewClicked.
    target.mWktLikeNum = Utils.findRequiredViewAsType(source, R.id.wkt_like_num, "field 'mWktLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wkt_yuyin, "field 'mWktYuyin' and method 'onViewClicked'");
    target.mWktYuyin = Utils.castView(view, R.id.wkt_yuyin, "field 'mWktYuyin'", ImageView.class);
    wktYuyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_tiwen, "field 'mWktTiwen' and method 'onViewClicked'");
    target.mWktTiwen = Utils.castView(view, R.id.wkt_tiwen, "field 'mWktTiwen'", TextView.class);
    wktTiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text input gets no click listener here. Its focus and typing behaviour are left entirely
    // to the activity.
    target.mWktInput = Utils.findRequiredViewAsType(source, R.id.wkt_input, "field 'mWktInput'", EditText.class);
    // The layout id is wkt_live_barrage while the field is mWktBarrage. The description string
    // keeps the field name, so error messages name mWktBarrage.
    view = Utils.findRequiredView(source, R.id.wkt_live_barrage, "field 'mWktBarrage' and method 'onViewClicked'");
    target.mWktBarrage = Utils.castView(view, R.id.wkt_live_barrage, "field 'mWktBarrage'", ImageView.class);
    wktBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_more, "field 'mWktMore' and method 'onViewClicked'");
    target.mWktMore = Utils.castView(view, R.id.wkt_more, "field 'mWktMore'", ImageView.class);
    wktMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_live_msg, "field 'mWktLiveMsg' and method 'onViewClicked'");
    target.mWktLiveMsg = Utils.castView(view, R.id.wkt_live_msg, "field 'mWktLiveMsg'", ImageView.class);
    wktLiveMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWktEmotionImg = Utils.findRequiredViewAsType(source, R.id.wkt_emotion_img, "field 'mWktEmotionImg'", ImageView.class);
    target.mWktKeyBoardImg = Utils.findRequiredViewAsType(source, R.id.wkt_keyboard_img, "field 'mWktKeyBoardImg'", ImageView.class);
    // The player view is only assigned to a field. Its lifecycle and its own listeners are outside
    // this binding.
    target.mWktVideoPath = Utils.findRequiredViewAsType(source, R.id.wkt_video_path, "field 'mWktVideoPath'", AliyunVodPlayerView.class);
    // Looked up by wkt_xuanji_layout and stored as mWktChooseLayout. The id, not the field name,
    // decides which view is found.
    view = Utils.findRequiredView(source, R.id.wkt_xuanji_layout, "field 'mWktChooseLayout' and method 'onViewClicked'");
    target.mWktChooseLayout = Utils.castView(view, R.id.wkt_xuanji_layout, "field 'mWktChooseLayout'", LinearLayout.class);
    wktChooseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_show, "field 'mWktShow' and method 'onViewClicked'");
    target.mWktShow = Utils.castView(view, R.id.wkt_show, "field 'mWktShow'", TextView.class);
    wktShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_beisu, "field 'mWktBeisu' and method 'onViewClicked'");
    target.mWktBeisu = Utils.castView(view, R.id.wkt_beisu, "field 'mWktBeisu'", LinearLayout.class);
    wktBeisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWktBeisuImg = Utils.findRequiredViewAsType(source, R.id.wkt_beisu_img, "field 'mWktBeisuImg'", ImageView.class);
    target.mWktChangePpt = Utils.findRequiredViewAsType(source, R.id.wkt_change_ppt, "field 'mWktChangePpt'", TextView.class);
    target.mWktChangePptImg = Utils.findRequiredViewAsType(source, R.id.wkt_change_ppt_img, "field 'mWktChangePptImg'", ImageView.class);
    // Only the layout container is clickable. The text and image inside it are bound as plain
    // fields, so a tap on them reaches the container's listener only if they let it through.
    view = Utils.findRequiredView(source, R.id.wkt_change_ppt_layout, "field 'mWktChangePptLayout' and method 'onViewClicked'");
    target.mWktChangePptLayout = Utils.castView(view, R.id.wkt_change_ppt_layout, "field 'mWktChangePptLayout'", LinearLayout.class);
    wktChangePptLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWktUserInfo = Utils.findRequiredViewAsType(source, R.id.wkt_user_info, "field 'mWktUserInfo'", RelativeLayout.class);
    target.mWktPPtLayout = Utils.findRequiredViewAsType(source, R.id.ppt_layout, "field 'mWktPPtLayout'", RelativeLayout.class);
    // This list container gets a view-level click listener. The listener is attached to the
    // container itself, not to individual rows.
    view = Utils.findRequiredView(source, R.id.wkt_chat_info_rv, "field 'mWktChatInfoRv' and method 'onViewClicked'");
    target.mWktChatInfoRv = Utils.castView(view, R.id.wkt_chat_info_rv, "field 'mWktChatInfoRv'", PullLoadMoreRecyclerView.class);
    wktChatInfoRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWktBarrageRV = Utils.findRequiredViewAsType(source, R.id.wkt_barrage_rv, "field 'mWktBarrageRV'", RecyclerView.class);
    target.mWktBottomLayout = Utils.findRequiredViewAsType(source, R.id.wkt_bottom_layout, "field 'mWktBottomLayout'", RelativeLayout.class);
    target.mWktSendPicLayout = Utils.findRequiredViewAsType(source, R.id.wkt_send_pic_layout, "field 'mWktSendPicLayout'", RelativeLayout.class);
    target.mWktDiscussLayout = Utils.findRequiredViewAsType(source, R.id.wkt_discuss_layout, "field 'mWktDiscussLayout'", RelativeLayout.class);
    target.mWktDiscussTitle = Utils.findRequiredViewAsType(source, R.id.wkt_discuss_title, "field 'mWktDiscussTitle'", TextView.class);
    target.mWktQuestionTitle = Utils.findRequiredViewAsType(source, R.id.wkt_question_title, "field 'mWktQuestionTitle'", TextView.class);
    // The id here is vkt_question_layout, spelled with a v, and lookups match that spelling
    // exactly.
    target.mWktQuestionLayout = Utils.findRequiredViewAsType(source, R.id.vkt_question_layout, "field 'mWktQuestionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more_close_iv, "field 'mMoreCloseIv' and method 'onViewClicked'");
    target.mMoreCloseIv = Utils.castView(view, R.id.more_close_iv, "field 'mMoreCloseIv'", ImageView.class);
    moreCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWktJinyanLayout = Utils.findRequiredViewAsType(source, R.id.wkt_jinyan_layout, "field 'mWktJinyanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wkt_jinyan, "field 'mWktJinyan' and method 'onViewClicked'");
    // The switch is wired through setOnClickListener like the other views. onViewClicked is called
    // on tap, separately from any state-change callbacks the widget may offer.
    target.mWktJinyan = Utils.castView(view, R.id.wkt_jinyan, "field 'mWktJinyan'", SwitchButton.class);
    wktJinyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_pic, "field 'mWktPic' and method 'onViewClicked'");
    target.mWktPic = Utils.castView(view, R.id.wkt_pic, "field 'mWktPic'", ImageView.class);
    wktPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_video, "field 'mWktVideo' and method 'onViewClicked'");
    target.mWktVideo = Utils.castView(view, R.id.wkt_video, "field 'mWktVideo'", ImageView.class);
    wktVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_voice_layout, "field 'mWktVoiceLayout' and method 'onViewClicked'");
    target.mWktVoiceLayout = Utils.castView(view, R.id.wkt_voice_layout, "field 'mWktVoiceLayout'", RelativeLayout.class);
    wktVoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_voice_start, "field 'mWktVoiceStart' and method 'onViewClicked'");
    target.mWktVoiceStart = Utils.castView(view, R.id.wkt_voice_start, "field 'mWktVoiceStart'", TextView.class);
    wktVoiceStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The timer is bound as a field only. Starting and stopping it are left to the activity.
    target.mWktVoiceTimer = Utils.findRequiredViewAsType(source, R.id.wkt_voice_timer, "field 'mWktVoiceTimer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.wkt_voice_send, "field 'mWktVoiceSend' and method 'onViewClicked'");
    target.mWktVoiceSend = Utils.castView(view, R.id.wkt_voice_send, "field 'mWktVoiceSend'", TextView.class);
    wktVoiceSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_hide, "field 'mWktHide' and method 'onViewClicked'");
    target.mWktHide = Utils.castView(view, R.id.wkt_hide, "field 'mWktHide'", TextView.class);
    wktHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
    target.mWktVoiceHint = Utils.findRequiredViewAsType(source, R.id.wkt_voice_hint, "field 'mWktVoiceHint'", TextView.class);
    target.mDiscussChatInfoRv = Utils.findRequiredViewAsType(source, R.id.discuss_chat_info_rv, "field 'mDiscussChatInfoRv'", PullLoadMoreRecyclerView.class);
    target.mQuestionChatInfoRv = Utils.findRequiredViewAsType(source, R.id.question_chat_info_rv, "field 'mQuestionChatInfoRv'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wkt_question_show_layout, "field 'mWktQuestionShow' and method 'onViewClicked'");
    target.mWktQuestionShow = Utils.castView(view, R.id.wkt_question_show_layout, "field 'mWktQuestionShow'", LinearLayout.class);
    wktQuestionShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned without a cast, so the field holds a plain View. Any view type can carry the
    // wkt_background id without causing a cast failure.
    view = Utils.findRequiredView(source, R.id.wkt_background, "field 'mWktBackground' and method 'onViewClicked'");
    target.mWktBackground = view;
    wktBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWktEmotionLayout = Utils.findRequiredViewAsType(source, R.id.wkt_emotion_layout, "field 'mWktEmotionLayout'", RelativeLayout.class);
    target.mWktViewPage = Utils.findRequiredViewAsType(source, R.id.wkt_emotion_viewpager, "field 'mWktViewPage'", NoScrollViewPager.class);
    target.relaAds = Utils.findRequiredViewAsType(source, R.id.rela_ads, "field 'relaAds'", RelativeLayout.class);
    target.ivShanchu = Utils.findRequiredViewAsType(source, R.id.iv_shanchu, "field 'ivShanchu'", ImageView.class);
    target.ivAdsGif = Utils.findRequiredViewAsType(source, R.id.iv_ads_gif, "field 'ivAdsGif'", ImageView.class);
    // This is the last view that is both stored on the activity and clickable. From here on the
    // lookups only attach listeners.
    view = Utils.findRequiredView(source, R.id.school_layout, "field 'schoolLayout' and method 'onViewClicked'");
    target.schoolLayout = Utils.castView(view, R.id.school_layout, "field 'schoolLayout'", LinearLayout.class);
    schoolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the activity has no field for this view, so this private field is its
    // only stored reference, and onViewClicked must recognise it from v.
    view = Utils.findRequiredView(source, R.id.wkt_discuss_iv, "method 'onViewClicked'");
    wktDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same click-only pattern for wkt_question_iv. The activity sees this view only as the v
    // argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.wkt_question_iv, "method 'onViewClicked'");
    wktQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view found here has id more_top_layout and is kept in moreQuestionView. unbind depends
    // on this field to clear that view's listener.
    view = Utils.findRequiredView(source, R.id.more_top_layout, "method 'onViewClicked'");
    moreQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id more_bottom_layout is kept in moreDiscussView and cleared through that
    // field in unbind.
    view = Utils.findRequiredView(source, R.id.more_bottom_layout, "method 'onViewClicked'");
    moreDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id wkt_layout is kept in wktKeyboardView. A tap anywhere on it not consumed by
    // a child reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.wkt_layout, "method 'onViewClicked'");
    wktKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id wkt_voice_restart is kept in wktVoiceView.
    view = Utils.findRequiredView(source, R.id.wkt_voice_restart, "method 'onViewClicked'");
    wktVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id cancel is kept in btnSendView. The field name does not decide what is
    // looked up; the id does.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id wx_friend is kept in wktVoiceTextChangeView.
    view = Utils.findRequiredView(source, R.id.wx_friend, "method 'onViewClicked'");
    wktVoiceTextChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id wx_moments is kept in wktVoiceVoiceChangeView.
    view = Utils.findRequiredView(source, R.id.wx_moments, "method 'onViewClicked'");
    wktVoiceVoiceChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id find_share is kept in lvAdsView. It is the last listener attached, and it
    // is also cleared last in unbind.
    view = Utils.findRequiredView(source, R.id.find_share, "method 'onViewClicked'");
    lvAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears the binding down in three stages: mark it cleared, null the activity's view fields, then
   * detach each stored listener. Afterwards neither the activity nor this binding holds the bound
   * views through these fields.
   */
  @Override
  public void unbind() {
    // Reads the field into a local variable so the method can clear this.target immediately and
    // still reach the activity's fields.
    WktActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first means the binding counts as cleared even if a later step throws. A retry then
    // fails at the check above rather than running again.
    this.target = null;

    // After this point the activity's view fields are null. Activity code that runs after unbind
    // and reads them gets a NullPointerException, so it must not use them.
    target.mWktMyTitle = null;
    target.mWktPpt = null;
    target.mPptNumLayout = null;
    target.mWktUserAvatar = null;
    target.mWktUserName = null;
    target.mWktLiveStatus = null;
    target.mWktCountdownLayout = null;
    target.mWktStartTime = null;
    target.mWktDownTime = null;
    target.mWktLike = null;
    target.mWktSiwen = null;
    target.mWktLikeNum = null;
    target.mWktYuyin = null;
    target.mWktTiwen = null;
    target.mWktInput = null;
    target.mWktBarrage = null;
    target.mWktMore = null;
    target.mWktLiveMsg = null;
    target.mWktEmotionImg = null;
    target.mWktKeyBoardImg = null;
    target.mWktVideoPath = null;
    target.mWktChooseLayout = null;
    target.mWktShow = null;
    target.mWktBeisu = null;
    target.mWktBeisuImg = null;
    target.mWktChangePpt = null;
    target.mWktChangePptImg = null;
    target.mWktChangePptLayout = null;
    target.mWktUserInfo = null;
    target.mWktPPtLayout = null;
    target.mWktChatInfoRv = null;
    target.mWktBarrageRV = null;
    target.mWktBottomLayout = null;
    target.mWktSendPicLayout = null;
    target.mWktDiscussLayout = null;
    target.mWktDiscussTitle = null;
    target.mWktQuestionTitle = null;
    target.mWktQuestionLayout = null;
    target.mMoreCloseIv = null;
    target.mWktJinyanLayout = null;
    target.mWktJinyan = null;
    target.mWktPic = null;
    target.mWktVideo = null;
    target.mWktVoiceLayout = null;
    target.mWktVoiceStart = null;
    target.mWktVoiceTimer = null;
    target.mWktVoiceSend = null;
    target.mWktHide = null;
    target.mShareLayout = null;
    target.mWktVoiceHint = null;
    target.mDiscussChatInfoRv = null;
    target.mQuestionChatInfoRv = null;
    target.mWktQuestionShow = null;
    // mWktBackground is nulled like the cast fields, even though it was assigned as a plain View.
    target.mWktBackground = null;
    target.mWktEmotionLayout = null;
    target.mWktViewPage = null;
    target.relaAds = null;
    target.ivShanchu = null;
    target.ivAdsGif = null;
    // This is the last activity field to clear. Views bound only for clicks have no activity
    // field, so they appear only in the listener section below.
    target.schoolLayout = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity. Without
    // it, a view that outlived the activity would keep the activity reachable through the captured
    // target.
    wktUserAvatarView.setOnClickListener(null);
    // Nulling the private field after detaching drops this binding's own reference to the view as
    // well.
    wktUserAvatarView = null;
    wktLikeView.setOnClickListener(null);
    wktLikeView = null;
    wktSiwenView.setOnClickListener(null);
    wktSiwenView = null;
    wktYuyinView.setOnClickListener(null);
    wktYuyinView = null;
    wktTiwenView.setOnClickListener(null);
    wktTiwenView = null;
    wktBarrageView.setOnClickListener(null);
    wktBarrageView = null;
    wktMoreView.setOnClickListener(null);
    wktMoreView = null;
    wktLiveMsgView.setOnClickListener(null);
    wktLiveMsgView = null;
    wktChooseLayoutView.setOnClickListener(null);
    wktChooseLayoutView = null;
    wktShowView.setOnClickListener(null);
    wktShowView = null;
    wktBeisuView.setOnClickListener(null);
    wktBeisuView = null;
    wktChangePptLayoutView.setOnClickListener(null);
    wktChangePptLayoutView = null;
    wktChatInfoRvView.setOnClickListener(null);
    wktChatInfoRvView = null;
    // moreCloseIvView is handled the same way. Every field assigned in the constructor is cleared
    // here, so a missing pair would leave that view's listener attached.
    moreCloseIvView.setOnClickListener(null);
    moreCloseIvView = null;
    wktJinyanView.setOnClickListener(null);
    wktJinyanView = null;
    wktPicView.setOnClickListener(null);
    wktPicView = null;
    wktVideoView.setOnClickListener(null);
    wktVideoView = null;
    wktVoiceLayoutView.setOnClickListener(null);
    wktVoiceLayoutView = null;
    wktVoiceStartView.setOnClickListener(null);
    wktVoiceStartView = null;
    wktVoiceSendView.setOnClickListener(null);
    wktVoiceSendView = null;
    wktHideView.setOnClickListener(null);
    wktHideView = null;
    wktQuestionShowView.setOnClickListener(null);
    wktQuestionShowView = null;
    wktBackgroundView.setOnClickListener(null);
    wktBackgroundView = null;
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    // The click-only views start here. Their only references from this binding are these fields,
    // so this is the one place their listeners can be cleared.
    wktDiscussView.setOnClickListener(null);
    wktDiscussView = null;
    wktQuestionView.setOnClickListener(null);
    wktQuestionView = null;
    moreQuestionView.setOnClickListener(null);
    moreQuestionView = null;
    moreDiscussView.setOnClickListener(null);
    moreDiscussView = null;
    wktKeyboardView.setOnClickListener(null);
    wktKeyboardView = null;
    wktVoiceView.setOnClickListener(null);
    wktVoiceView = null;
    // btnSendView holds the cancel view from the constructor, so clearing it here detaches that
    // view's listener.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    wktVoiceTextChangeView.setOnClickListener(null);
    wktVoiceTextChangeView = null;
    wktVoiceVoiceChangeView.setOnClickListener(null);
    wktVoiceVoiceChangeView = null;
    // The final pair. The method ends with the binding's references to these views and the
    // activity's view fields all set to null.
    lvAdsView.setOnClickListener(null);
    lvAdsView = null;
  }
}

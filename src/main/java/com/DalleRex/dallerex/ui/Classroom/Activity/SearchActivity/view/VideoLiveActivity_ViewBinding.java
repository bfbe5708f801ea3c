/*
 * Fills VideoLiveActivity's twenty-four view fields from a root view and clears them again in
 * unbind. Every lookup is required and type-checked, so an absent id or a view of another class
 * stops binding with an IllegalStateException that names the field. No listeners are attached
 * here, so the activity has to set up any click handling itself, and unbind has only fields to
 * clear.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class VideoLiveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as a one-shot guard.
     */
    private VideoLiveActivity target;

    /**
     * Lookups run in the order written. If one fails, the fields assigned before it stay set, and
     * because the constructor throws, no binding object is returned that could unbind them.
     */
    public VideoLiveActivity_ViewBinding(VideoLiveActivity target, View source) {
        this.target = target;

        target.mVideoLiveTitle = Utils.findRequiredViewAsType(source, R.id.video_live_title, "field 'mVideoLiveTitle'", MyTitle.class);
        target.mVideoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'mVideoVp'", ViewPager.class);
        target.mVideoTabTitle = Utils.findRequiredViewAsType(source, R.id.video_tab_title, "field 'mVideoTabTitle'", TabLayout.class);
        target.mVideoUserInfo = Utils.findRequiredViewAsType(source, R.id.video_user_info, "field 'mVideoUserInfo'", RelativeLayout.class);
        target.mVideoUserAvatar = Utils.findRequiredViewAsType(source, R.id.video_user_avatar, "field 'mVideoUserAvatar'", ImageView.class);
        target.mVideoUserName = Utils.findRequiredViewAsType(source, R.id.video_user_name, "field 'mVideoUserName'", TextView.class);
        target.mVideoLikeNum = Utils.findRequiredViewAsType(source, R.id.video_like_num, "field 'mVideoLikeNum'", TextView.class);
        target.mVideoLiveStatus = Utils.findRequiredViewAsType(source, R.id.video_live_status, "field 'mVideoLiveStatus'", TextView.class);
        target.mVideoLike = Utils.findRequiredViewAsType(source, R.id.video_like, "field 'mVideoLike'", TextView.class);
        target.mVideoSiwen = Utils.findRequiredViewAsType(source, R.id.video_siwen, "field 'mVideoSiwen'", TextView.class);
        target.mVideoLiveTitle2 = Utils.findRequiredViewAsType(source, R.id.video_live_title2, "field 'mVideoLiveTitle2'", MyTitle.class);
        target.mVideoPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_player_cover, "field 'mVideoPlayerCover'", ImageView.class);
        // The id here is controll_player, spelled differently from control_player in the
        // full-screen binding; each lookup searches only this source view.
        target.mControllPlayer = Utils.findRequiredViewAsType(source, R.id.controll_player, "field 'mControllPlayer'", RelativeLayout.class);
        // video_full_screen is cast to ImageView here, while the full-screen binding casts an id
        // of the same name to TextView; each check applies only to the layout under its own source
        // view.
        target.mFullScree = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'mFullScree'", ImageView.class);
        // AliyunVodPlayerView is a project view; the cast passes only if the layout places that
        // class, or a subclass, under ali_video_player.
        target.mAliVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ali_video_player, "field 'mAliVideoPlayer'", AliyunVodPlayerView.class);
        target.mUnStartHintLayout = Utils.findRequiredViewAsType(source, R.id.un_start_hint_layout, "field 'mUnStartHintLayout'", RelativeLayout.class);
        target.mUnStartBack = Utils.findRequiredViewAsType(source, R.id.un_start_back, "field 'mUnStartBack'", ImageView.class);
        target.mUnStartTitle = Utils.findRequiredViewAsType(source, R.id.un_start_title, "field 'mUnStartTitle'", TextView.class);
        target.ivAdsGif = Utils.findRequiredViewAsType(source, R.id.iv_ads_gif, "field 'ivAdsGif'", ImageView.class);
        target.relaAda = Utils.findRequiredViewAsType(source, R.id.rela_ads, "field 'relaAda'", RelativeLayout.class);
        target.ivShanChu = Utils.findRequiredViewAsType(source, R.id.iv_shanchu, "field 'ivShanChu'", ImageView.class);
        target.ivOpinion = Utils.findRequiredViewAsType(source, R.id.iv_opinion, "field 'ivOpinion'", ImageView.class);
        target.opinionLayout = Utils.findRequiredViewAsType(source, R.id.opinion_layout, "field 'opinionLayout'", LinearLayout.class);
        target.videoPlayTip = Utils.findRequiredViewAsType(source, R.id.video_play_tip, "field 'videoPlayTip'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoLiveActivity target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to this layout's views; code in the
        // activity that runs after unbind will see null.
        target.mVideoLiveTitle = null;
        target.mVideoVp = null;
        target.mVideoTabTitle = null;
        target.mVideoUserInfo = null;
        target.mVideoUserAvatar = null;
        target.mVideoUserName = null;
        target.mVideoLikeNum = null;
        target.mVideoLiveStatus = null;
        target.mVideoLike = null;
        target.mVideoSiwen = null;
        target.mVideoLiveTitle2 = null;
        target.mVideoPlayerCover = null;
        target.mControllPlayer = null;
        target.mFullScree = null;
        target.mAliVideoPlayer = null;
        target.mUnStartHintLayout = null;
        target.mUnStartBack = null;
        target.mUnStartTitle = null;
        target.ivAdsGif = null;
        target.relaAda = null;
        target.ivShanChu = null;
        target.ivOpinion = null;
        target.opinionLayout = null;
        target.videoPlayTip = null;
    }
}

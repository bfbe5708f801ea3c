/*
 * Connects a FindVideoAdapter.FindVideoViewHolder to the views of one inflated video card. The
 * constructor looks up each required view by id in the source view and stores it on the holder,
 * cast to the field's type. unbind clears every one of those fields and drops the holder, and it
 * can succeed only once.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FindVideoAdapter$FindVideoViewHolder_ViewBinding implements Unbinder {
  private FindVideoAdapter.FindVideoViewHolder target;

  /**
   * Each required lookup throws when an id is absent or its view has another type, with the quoted
   * field description in the message. A layout change must therefore keep all nine ids and their
   * types.
   */
  public FindVideoAdapter$FindVideoViewHolder_ViewBinding(FindVideoAdapter.FindVideoViewHolder target,
      View source) {
    this.target = target;

    target.findCoverImg = Utils.findRequiredViewAsType(source, R.id.find_cover_img, "field 'findCoverImg'", ImageView.class);
    target.findVideoContent = Utils.findRequiredViewAsType(source, R.id.find_video_content, "field 'findVideoContent'", TextView.class);
    target.findVideoUserAvatar = Utils.findRequiredViewAsType(source, R.id.find_video_user_avatar, "field 'findVideoUserAvatar'", ImageView.class);
    target.tvPlayerNum = Utils.findRequiredViewAsType(source, R.id.tv_player_num, "field 'tvPlayerNum'", TextView.class);
    target.tvFindVideoUserName = Utils.findRequiredViewAsType(source, R.id.tv_find_video_user_name, "field 'tvFindVideoUserName'", TextView.class);
    target.findVideoLiksImg = Utils.findRequiredViewAsType(source, R.id.find_video_liks_img, "field 'findVideoLiksImg'", ImageView.class);
    target.relaCoverLayout = Utils.findRequiredViewAsType(source, R.id.rela_cover_layout, "field 'relaCoverLayout'", CardView.class);
    target.tvFindVideoLikes = Utils.findRequiredViewAsType(source, R.id.tv_find_video_likes, "field 'tvFindVideoLikes'", TextView.class);
    target.videoLikeLayout = Utils.findRequiredViewAsType(source, R.id.video_like_layout, "field 'videoLikeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindVideoAdapter.FindVideoViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call clears target
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findCoverImg = null;
    target.findVideoContent = null;
    target.findVideoUserAvatar = null;
    target.tvPlayerNum = null;
    target.tvFindVideoUserName = null;
    target.findVideoLiksImg = null;
    target.relaCoverLayout = null;
    target.tvFindVideoLikes = null;
    target.videoLikeLayout = null;
  }
}

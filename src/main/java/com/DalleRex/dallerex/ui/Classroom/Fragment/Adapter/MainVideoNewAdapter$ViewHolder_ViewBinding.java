/*
 * Connects a MainVideoNewAdapter.ViewHolder to its item layout by looking up each view by id and
 * storing it in the matching holder field, then releases those references on unbind. The
 * constructor must run against the inflated item view before the holder's bind touches any field.
 * unbind clears the target first, so a second call fails instead of silently repeating.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MainVideoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainVideoNewAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * has another type, so a layout missing any of these eleven ids cannot produce a half-filled
   * holder.
   */
  public MainVideoNewAdapter$ViewHolder_ViewBinding(MainVideoNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
    target.tvActivityMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_money, "field 'tvActivityMoney'", TextView.class);
    target.classVideoItemRl = Utils.findRequiredViewAsType(source, R.id.class_video_item_rl, "field 'classVideoItemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainVideoNewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and failing here makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvViews = null;
    target.tvPrice = null;
    target.tvVideoType = null;
    target.tvRecordTime = null;
    target.ivVideoType = null;
    target.tvActivityMoney = null;
    target.classVideoItemRl = null;
  }
}

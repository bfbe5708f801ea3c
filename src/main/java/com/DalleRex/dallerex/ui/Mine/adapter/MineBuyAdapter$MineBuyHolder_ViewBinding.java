/*
 * Connects the ten view fields of a MineBuyHolder to the children of one mine_buy_item row,
 * looking each up by id and casting it to the field's declared type. ButterKnife.bind in the
 * holder's constructor triggers this, so every field is set before that constructor reads
 * mBuyHeadPrice's colours. unbind gives the views back by nulling the same ten fields.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineBuyAdapter$MineBuyHolder_ViewBinding implements Unbinder {
  private MineBuyAdapter.MineBuyHolder target;

  public MineBuyAdapter$MineBuyHolder_ViewBinding(MineBuyAdapter.MineBuyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view found has another type, and
    // the quoted field name appears in the message.
    target.mBuyAvatar = Utils.findRequiredViewAsType(source, R.id.buy_avatar, "field 'mBuyAvatar'", ImageView.class);
    target.mBuyNick = Utils.findRequiredViewAsType(source, R.id.buy_nick, "field 'mBuyNick'", TextView.class);
    target.mBuyHeadPrice = Utils.findRequiredViewAsType(source, R.id.buy_head_price, "field 'mBuyHeadPrice'", TextView.class);
    target.mBuyHeadLayout = Utils.findRequiredViewAsType(source, R.id.buy_head_layout, "field 'mBuyHeadLayout'", LinearLayout.class);
    target.mBuyCover = Utils.findRequiredViewAsType(source, R.id.buy_cover, "field 'mBuyCover'", ImageView.class);
    target.mBuyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.buy_video_player, "field 'mBuyVideoPlayer'", ImageView.class);
    target.mBuyName = Utils.findRequiredViewAsType(source, R.id.buy_name, "field 'mBuyName'", TextView.class);
    target.mBuyTimeAndViews = Utils.findRequiredViewAsType(source, R.id.buy_time_and_views, "field 'mBuyTimeAndViews'", TextView.class);
    target.mBuyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'mBuyTime'", TextView.class);
    target.mBuyViewPrice = Utils.findRequiredViewAsType(source, R.id.buy_view_price, "field 'mBuyViewPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MineBuyAdapter.MineBuyHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyAvatar = null;
    target.mBuyNick = null;
    target.mBuyHeadPrice = null;
    target.mBuyHeadLayout = null;
    target.mBuyCover = null;
    target.mBuyVideoPlayer = null;
    target.mBuyName = null;
    target.mBuyTimeAndViews = null;
    target.mBuyTime = null;
    target.mBuyViewPrice = null;
  }
}

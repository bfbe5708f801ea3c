/*
 * Assigns the ten view fields of a MineOrderTrainingAdapter row holder from the inflated row and
 * nulls them on unbind. ButterKnife.bind, called from the holder constructor, locates this class
 * by appending "_ViewBinding" to the holder's binary name, Outer$Inner.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineOrderTrainingAdapter$MineBuyHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as released.
   */
  private MineOrderTrainingAdapter.MineBuyHolder target;

  public MineOrderTrainingAdapter$MineBuyHolder_ViewBinding(MineOrderTrainingAdapter.MineBuyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, and the quoted text names the field in that error.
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
    // A local copy lets the field be nulled first while the views are still cleared through it; a
    // second unbind then finds null and throws.
    MineOrderTrainingAdapter.MineBuyHolder target = this.target;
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

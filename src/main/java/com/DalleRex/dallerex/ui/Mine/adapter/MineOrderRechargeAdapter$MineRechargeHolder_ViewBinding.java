/*
 * Assigns the ten view fields of a recharge-order row holder from the inflated row and clears them
 * again in unbind. ButterKnife.bind, called in the holder's constructor, finds this class by
 * adding "_ViewBinding" to the holder's binary class name, which is why the name contains the $
 * separator. unbind releases the view references and may run only once for each instance.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineOrderRechargeAdapter$MineRechargeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this class fills; it becomes null once unbind has run, and that null is
   * how a repeated unbind is detected.
   */
  private MineOrderRechargeAdapter.MineRechargeHolder target;

  public MineOrderRechargeAdapter$MineRechargeHolder_ViewBinding(MineOrderRechargeAdapter.MineRechargeHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a wrong type throws, with the quoted field name in the message, so the row layout must
    // contain all ten ids.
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
    MineOrderRechargeAdapter.MineRechargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails the null check above.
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

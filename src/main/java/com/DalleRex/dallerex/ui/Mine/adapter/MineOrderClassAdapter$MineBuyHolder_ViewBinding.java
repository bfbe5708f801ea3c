/*
 * Looks up the ten views of one course-order row by id and stores them on a
 * MineOrderClassAdapter.MineBuyHolder, then clears them on unbind. Each lookup both finds and
 * casts its view. A missing id or a view of another type fails when the holder is built, with a
 * message naming the field.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineOrderClassAdapter$MineBuyHolder_ViewBinding implements Unbinder {
  private MineOrderClassAdapter.MineBuyHolder target;

  @UiThread
  public MineOrderClassAdapter$MineBuyHolder_ViewBinding(MineOrderClassAdapter.MineBuyHolder target,
      View source) {
    this.target = target;

    target.mBuyAvatar = Utils.findRequiredViewAsType(source, R.id.mine_buy_avatar, "field 'mBuyAvatar'", ImageView.class);
    target.mBuyNick = Utils.findRequiredViewAsType(source, R.id.mine_buy_nick, "field 'mBuyNick'", TextView.class);
    target.mBuyHeadPrice = Utils.findRequiredViewAsType(source, R.id.mine_buy_head_price, "field 'mBuyHeadPrice'", TextView.class);
    // The head layout is the only LinearLayout lookup; the layout must declare that id as a
    // LinearLayout or the cast fails.
    target.mBuyHeadLayout = Utils.findRequiredViewAsType(source, R.id.mine_buy_head_layout, "field 'mBuyHeadLayout'", LinearLayout.class);
    target.mBuyCover = Utils.findRequiredViewAsType(source, R.id.mine_buy_cover, "field 'mBuyCover'", ImageView.class);
    // The player icon is typed ImageView, and the holder toggles its visibility per order type.
    target.mBuyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mine_buy_video_player, "field 'mBuyVideoPlayer'", ImageView.class);
    target.mBuyName = Utils.findRequiredViewAsType(source, R.id.mine_buy_name, "field 'mBuyName'", TextView.class);
    target.mBuyTimeAndViews = Utils.findRequiredViewAsType(source, R.id.mine_buy_time_and_view, "field 'mBuyTimeAndViews'", TextView.class);
    target.mBuyTime = Utils.findRequiredViewAsType(source, R.id.mine_buy_time, "field 'mBuyTime'", TextView.class);
    target.mBuyViewPrice = Utils.findRequiredViewAsType(source, R.id.mine_buy_view_price, "field 'mBuyViewPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MineOrderClassAdapter.MineBuyHolder target = this.target;
    // Throwing on a null target makes a second unbind an error rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so even if clearing the fields were cut short, a further
    // unbind would still be refused.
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

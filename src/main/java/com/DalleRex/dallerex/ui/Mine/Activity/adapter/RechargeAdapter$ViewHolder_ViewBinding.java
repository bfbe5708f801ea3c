/*
 * Binds the four views of one recharge row into a RechargeAdapter.ViewHolder through ButterKnife,
 * and unbind() nulls them; a second unbind throws because target is cleared first.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.ViewHolder target;

  public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so a row layout lacking any of
    // these four views fails when the holder is created rather than in bindItem.
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvSongMoney = Utils.findRequiredViewAsType(source, R.id.tv_song_money, "field 'tvSongMoney'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RechargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOther = null;
    target.tvRechargeMoney = null;
    target.tvSongMoney = null;
    target.itemLayout = null;
  }
}

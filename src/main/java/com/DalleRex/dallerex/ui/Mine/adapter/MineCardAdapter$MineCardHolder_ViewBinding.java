/*
 * Assigns the five TextView fields of a MineCardHolder from one mine_show_card_item row, looking
 * each up by its mine_grade_card id. ButterKnife.bind in the holder's constructor creates this
 * binding, so all five fields are set before bindData runs. unbind nulls them again.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineCardAdapter$MineCardHolder_ViewBinding implements Unbinder {
  private MineCardAdapter.MineCardHolder target;

  public MineCardAdapter$MineCardHolder_ViewBinding(MineCardAdapter.MineCardHolder target,
      View source) {
    this.target = target;

    // The order of lookups has no effect; a missing id or a view that is not a TextView throws,
    // with the quoted field name in the message.
    target.mCardCode = Utils.findRequiredViewAsType(source, R.id.mine_grade_card_code, "field 'mCardCode'", TextView.class);
    target.mCardTime = Utils.findRequiredViewAsType(source, R.id.mine_grade_card_time, "field 'mCardTime'", TextView.class);
    target.mCardRange = Utils.findRequiredViewAsType(source, R.id.mine_grade_card_range, "field 'mCardRange'", TextView.class);
    target.mCardMoney = Utils.findRequiredViewAsType(source, R.id.mine_grade_card_money, "field 'mCardMoney'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.mine_grade_card_type, "field 'mCardType'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCardAdapter.MineCardHolder target = this.target;
    // Only one unbind is allowed per binding; target is nulled first so that a repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardCode = null;
    target.mCardTime = null;
    target.mCardRange = null;
    target.mCardMoney = null;
    target.mCardType = null;
  }
}

/*
 * Sets a MineCardTHolder's four TextViews from the matching mine_card ids in one
 * mine_show_card_t_item row, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor runs the lookups.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineCardTAdapter$MineCardTHolder_ViewBinding implements Unbinder {
  private MineCardTAdapter.MineCardTHolder target;

  public MineCardTAdapter$MineCardTHolder_ViewBinding(MineCardTAdapter.MineCardTHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is absent or its view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mine_card_title, "field 'mTitle'", TextView.class);
    target.mScope = Utils.findRequiredViewAsType(source, R.id.mine_card_scope, "field 'mScope'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mine_card_time, "field 'mTime'", TextView.class);
    target.mVipTime = Utils.findRequiredViewAsType(source, R.id.mine_card_vip_time, "field 'mVipTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCardTAdapter.MineCardTHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mTitle = null;
    target.mScope = null;
    target.mTime = null;
    target.mVipTime = null;
  }
}

/*
 * Connects MineCouponsActivity's three annotated view fields to views found by id under the given
 * root view, and clears them again on unbind. Each lookup throws if the id is missing or the view
 * has another type.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MineCouponsActivity_ViewBinding implements Unbinder {
  private MineCouponsActivity target;

  public MineCouponsActivity_ViewBinding(MineCouponsActivity target, View source) {
    this.target = target;

    target.mMineCardTab = Utils.findRequiredViewAsType(source, R.id.mine_card_tab, "field 'mMineCardTab'", TabLayout.class);
    target.mMineCardVp = Utils.findRequiredViewAsType(source, R.id.mine_card_vp, "field 'mMineCardVp'", ViewPager.class);
    target.mMineCardTitle = Utils.findRequiredViewAsType(source, R.id.mine_card_title, "field 'mMineCardTitle'", MyTitle.class);
  }

  @Override
  public void unbind() {
    MineCouponsActivity target = this.target;
    // unbind nulls target just below, so a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineCardTab = null;
    target.mMineCardVp = null;
    target.mMineCardTitle = null;
  }
}

/*
 * Fills the three view fields of MineCardActivity from a view tree and clears them again on
 * unbind. The constructor looks each view up by id and type, and a missing or wrong view stops
 * binding. unbind may be called only once.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MineCardActivity_ViewBinding implements Unbinder {
  private MineCardActivity target;

  public MineCardActivity_ViewBinding(MineCardActivity target, View source) {
    this.target = target;

    target.mMineCardTab = Utils.findRequiredViewAsType(source, R.id.mMineCardTab, "field 'mMineCardTab'", TabLayout.class);
    target.mMineCardVp = Utils.findRequiredViewAsType(source, R.id.mMineCardVp, "field 'mMineCardVp'", ViewPager.class);
    target.mMineCardTitle = Utils.findRequiredViewAsType(source, R.id.mMineCardTitle, "field 'mMineCardTitle'", MyTitle.class);
  }

  @Override
  public void unbind() {
    MineCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineCardTab = null;
    target.mMineCardVp = null;
    target.mMineCardTitle = null;
  }
}

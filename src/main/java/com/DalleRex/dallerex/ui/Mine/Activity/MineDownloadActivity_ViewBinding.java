/*
 * Binds MineDownloadActivity's tab layout, back image and view pager from the source view into the
 * activity's fields when constructed, and throws with the field name in the message if any id is
 * missing or holds a view of another type.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineDownloadActivity_ViewBinding implements Unbinder {
  private MineDownloadActivity target;

  @UiThread
  public MineDownloadActivity_ViewBinding(MineDownloadActivity target, View source) {
    this.target = target;

    target.mMineDownloadTl = Utils.findRequiredViewAsType(source, R.id.mine_download_tl, "field 'mMineDownloadTl'", TabLayout.class);
    target.mMineDownloadBack = Utils.findRequiredViewAsType(source, R.id.mine_download_back, "field 'mMineDownloadBack'", ImageView.class);
    target.mMineDownloadVp = Utils.findRequiredViewAsType(source, R.id.mine_download_vp, "field 'mMineDownloadVp'", ViewPager.class);
  }

  /**
   * Nulls the three view fields and the stored target; a second call finds the target already null
   * and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineDownloadTl = null;
    target.mMineDownloadBack = null;
    target.mMineDownloadVp = null;
  }
}

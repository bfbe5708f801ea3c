/*
 * Fills the four view fields of MineCardCouponsActivity, the title bar, both RecyclerViews and the
 * scroll view, from a view tree, and sets them back to null on unbind. The constructor looks each
 * view up by id and checks its type, so a layout missing any of them fails at bind time. unbind
 * clears its reference to the activity first, so it works only once.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;

public class MineCardCouponsActivity_ViewBinding implements Unbinder {
  private MineCardCouponsActivity target;

  /**
   * Must run before MineCardCouponsActivity.initView, which uses all four fields at once.
   */
  public MineCardCouponsActivity_ViewBinding(MineCardCouponsActivity target, View source) {
    this.target = target;

    target.mMineCardCouponsTitle = Utils.findRequiredViewAsType(source, R.id.mMineCardCouponsTitle, "field 'mMineCardCouponsTitle'", MyTitle.class);
    target.mMineCardRv = Utils.findRequiredViewAsType(source, R.id.mMineCardRv, "field 'mMineCardRv'", RecyclerView.class);
    target.mMineCouponsRv = Utils.findRequiredViewAsType(source, R.id.mMineCouponsRv, "field 'mMineCouponsRv'", RecyclerView.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.mObservableScrollView, "field 'mObservableScrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    MineCardCouponsActivity target = this.target;
    // A repeated unbind throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineCardCouponsTitle = null;
    target.mMineCardRv = null;
    target.mMineCouponsRv = null;
    target.mObservableScrollView = null;
  }
}

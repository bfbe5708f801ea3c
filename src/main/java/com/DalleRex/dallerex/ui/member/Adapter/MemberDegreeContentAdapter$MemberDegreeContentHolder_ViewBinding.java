/*
 * Looks up the degree content row holder's nested RecyclerView by id, and clears the reference on
 * unbind.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberDegreeContentAdapter$MemberDegreeContentHolder_ViewBinding implements Unbinder {
  private MemberDegreeContentAdapter.MemberDegreeContentHolder target;

  @UiThread
  public MemberDegreeContentAdapter$MemberDegreeContentHolder_ViewBinding(MemberDegreeContentAdapter.MemberDegreeContentHolder target,
      View source) {
    this.target = target;

    // Throws during construction if the row has no view with that id or the view is not a
    // RecyclerView.
    target.mItemDegreeRv = Utils.findRequiredViewAsType(source, R.id.item_degree_rv, "field 'mItemDegreeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberDegreeContentAdapter.MemberDegreeContentHolder target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemDegreeRv = null;
  }
}

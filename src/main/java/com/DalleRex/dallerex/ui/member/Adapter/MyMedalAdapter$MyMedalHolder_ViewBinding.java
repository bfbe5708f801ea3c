/*
 * Finds the nested RecyclerView of one medal group row by id and stores it on the holder, and
 * nulls that field on unbind; a second unbind throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MyMedalAdapter$MyMedalHolder_ViewBinding implements Unbinder {
  private MyMedalAdapter.MyMedalHolder target;

  public MyMedalAdapter$MyMedalHolder_ViewBinding(MyMedalAdapter.MyMedalHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a RecyclerView.
    target.mMyMedalRv = Utils.findRequiredViewAsType(source, R.id.mMyMedalRv, "field 'mMyMedalRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMedalAdapter.MyMedalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyMedalRv = null;
  }
}

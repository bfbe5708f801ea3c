/*
 * Binds the fragment's RecyclerView field to the view with id mine_card_user_rv inside the given
 * source view, failing if it is absent, and clears it again on unbind.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineCouponsUserFragment_ViewBinding implements Unbinder {
  private MineCouponsUserFragment target;

  public MineCouponsUserFragment_ViewBinding(MineCouponsUserFragment target, View source) {
    this.target = target;

    target.mMineCardUserRv = Utils.findRequiredViewAsType(source, R.id.mine_card_user_rv, "field 'mMineCardUserRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCouponsUserFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineCardUserRv = null;
  }
}

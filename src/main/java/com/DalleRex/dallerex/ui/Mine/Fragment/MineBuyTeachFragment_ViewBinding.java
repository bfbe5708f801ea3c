/*
 * Connects MineBuyTeachFragment's two view fields to views found by ID in a source view, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or has the
 * wrong type. A second unbind throws IllegalStateException, because the first one nulls the
 * target.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MineBuyTeachFragment_ViewBinding implements Unbinder {
  private MineBuyTeachFragment target;

  public MineBuyTeachFragment_ViewBinding(MineBuyTeachFragment target, View source) {
    this.target = target;

    target.mMineBuyNo = Utils.findRequiredViewAsType(source, R.id.mine_buy_no, "field 'mMineBuyNo'", TextView.class);
    target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_recyclerView, "field 'moreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBuyTeachFragment target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineBuyNo = null;
    target.moreRecyclerView = null;
  }
}

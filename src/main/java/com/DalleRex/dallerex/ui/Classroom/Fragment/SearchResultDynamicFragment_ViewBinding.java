/*
 * Looks up SearchResultDynamicFragment's refresh layout and list by id in the inflated view tree
 * and assigns them to its fields. unbind nulls both fields and throws if the bindings were already
 * cleared.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultDynamicFragment_ViewBinding implements Unbinder {
  private SearchResultDynamicFragment target;

  public SearchResultDynamicFragment_ViewBinding(SearchResultDynamicFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The id used here is R.id.RecyclerView, with a capital R, unlike the live fragment's
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultDynamicFragment target = this.target;
    // Clearing target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

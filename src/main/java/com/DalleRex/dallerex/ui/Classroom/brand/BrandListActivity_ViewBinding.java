/*
 * Binds BrandListActivity's title bar and pull-to-refresh list to their views by id, and clears
 * them on unbind. The field myTitle is looked up by the id brandTitle, and recyclerView by
 * brandRecyclerView. A second unbind throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Classroom.brand;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    // The field and id names differ here, so renaming either one means changing this lookup.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.brandTitle, "field 'myTitle'", MyTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brandRecyclerView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandListActivity target = this.target;
    // The first unbind sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.recyclerView = null;
  }
}

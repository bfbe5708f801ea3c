/*
 * Binds WktShareActivity's title bar and pull-to-load list from the source view, and clears both
 * fields on unbind. A second unbind throws IllegalStateException because target is nulled on the
 * first.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class WktShareActivity_ViewBinding implements Unbinder {
  private WktShareActivity target;

  public WktShareActivity_ViewBinding(WktShareActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or wrong view class throws IllegalStateException.
    target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'mShareTitle'", MyTitle.class);
    target.mShareRv = Utils.findRequiredViewAsType(source, R.id.share_rv, "field 'mShareRv'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    WktShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareTitle = null;
    target.mShareRv = null;
  }
}

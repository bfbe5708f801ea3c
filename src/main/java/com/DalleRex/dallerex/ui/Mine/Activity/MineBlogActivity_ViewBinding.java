/*
 * Binds MineBlogActivity's two ButterKnife views. The constructor looks up the title and the list
 * by id and assigns them to the activity's fields. unbind clears those fields, and it may run only
 * once.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MineBlogActivity_ViewBinding implements Unbinder {
  private MineBlogActivity target;

  public MineBlogActivity_ViewBinding(MineBlogActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.mMineBlogTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'mMineBlogTitle'", MyTitle.class);
    target.mMineBlogRv = Utils.findRequiredViewAsType(source, R.id.mine_blog_rv, "field 'mMineBlogRv'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBlogActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineBlogTitle = null;
    target.mMineBlogRv = null;
  }
}

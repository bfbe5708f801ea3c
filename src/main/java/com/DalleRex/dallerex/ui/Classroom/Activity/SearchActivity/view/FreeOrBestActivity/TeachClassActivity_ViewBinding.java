/*
 * Binds TeachClassActivity's title bar and pull-to-load list to its fields by id and clears them
 * again on unbind; neither view gets a click listener, so unbind only has to null the two fields.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TeachClassActivity_ViewBinding implements Unbinder {
  private TeachClassActivity target;

  public TeachClassActivity_ViewBinding(TeachClassActivity target, View source) {
    this.target = target;

    target.mTeacherTitle = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'mTeacherTitle'", MyTitle.class);
    target.mTeacherRv = Utils.findRequiredViewAsType(source, R.id.teacher_rv, "field 'mTeacherRv'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeachClassActivity target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherTitle = null;
    target.mTeacherRv = null;
  }
}

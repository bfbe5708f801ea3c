/*
 * Butterknife view binder for the feedback history screen. The constructor assigns the title and
 * the pull-to-refresh list from the source view, failing with the quoted field description if
 * either is missing or has the wrong type. unbind nulls both fields and forgets the activity, so a
 * second call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FeedBackLogActivity_ViewBinding implements Unbinder {
  private FeedBackLogActivity target;

  public FeedBackLogActivity_ViewBinding(FeedBackLogActivity target, View source) {
    this.target = target;

    target.mFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.mFeedback_title, "field 'mFeedbackTitle'", MyTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycler_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackLogActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackTitle = null;
    target.mRecyclerView = null;
  }
}

/*
 * Looks up the title bar, the pull-to-load list and the empty-state text by id and stores them in
 * three fields of the topic selection activity; unbind clears all three and then refuses any
 * further call.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TopicSelectActivity_ViewBinding implements Unbinder {
  private TopicSelectActivity target;

  public TopicSelectActivity_ViewBinding(TopicSelectActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    target.rvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'rvTopicList'", PullLoadMoreRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicSelectActivity target = this.target;
    // Clearing this.target before the fields means a repeated unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.rvTopicList = null;
    target.tvEmpty = null;
  }
}

/*
 * Connects a TopicStringAdapter.StringViewHolder to its topic-name and index views by id. unbind
 * clears both references and throws if it is called a second time.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class TopicStringAdapter$StringViewHolder_ViewBinding implements Unbinder {
  private TopicStringAdapter.StringViewHolder target;

  public TopicStringAdapter$StringViewHolder_ViewBinding(
      TopicStringAdapter.StringViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is absent or the
    // view is not a TextView.
    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.tvTopicIndex = Utils.findRequiredViewAsType(source, R.id.tv_topic_index, "field 'tvTopicIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicStringAdapter.StringViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvString = null;
    target.tvTopicIndex = null;
  }
}

/*
 * Fills a live row holder's six fields from the cover, name, job name, time, count and price views
 * of its layout, and clears them on unbind. The same ids are bound for video rows, because
 * onCreateViewHolder inflates one item layout for both kinds.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchMoreAdapter$LiveHolder_ViewBinding implements Unbinder {
  private SearchMoreAdapter.LiveHolder target;

  public SearchMoreAdapter$LiveHolder_ViewBinding(SearchMoreAdapter.LiveHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class under it, makes the lookup throw with the quoted
    // field name in the message.
    target.mSearchVideoCover = Utils.findRequiredViewAsType(source, R.id.search_video_cover, "field 'mSearchVideoCover'", ImageView.class);
    target.mSearchVideoName = Utils.findRequiredViewAsType(source, R.id.search_video_name, "field 'mSearchVideoName'", TextView.class);
    target.mSearchVideoJobName = Utils.findRequiredViewAsType(source, R.id.search_video_job_name, "field 'mSearchVideoJobName'", TextView.class);
    target.mSearchVideoTime = Utils.findRequiredViewAsType(source, R.id.search_video_time, "field 'mSearchVideoTime'", TextView.class);
    target.mSearchVideoNum = Utils.findRequiredViewAsType(source, R.id.search_video_num, "field 'mSearchVideoNum'", TextView.class);
    target.mSearchVideoPrice = Utils.findRequiredViewAsType(source, R.id.search_video_price, "field 'mSearchVideoPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMoreAdapter.LiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call hits the null check above and throws.
    this.target = null;

    target.mSearchVideoCover = null;
    target.mSearchVideoName = null;
    target.mSearchVideoJobName = null;
    target.mSearchVideoTime = null;
    target.mSearchVideoNum = null;
    target.mSearchVideoPrice = null;
  }
}

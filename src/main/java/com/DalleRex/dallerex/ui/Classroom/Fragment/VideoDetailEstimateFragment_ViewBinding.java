/*
 * Fills the four view fields of the comment list fragment from its root view. It needs the summary
 * text, the list, the empty image and the refresh layout. A missing id or wrong type fails here.
 * unbind nulls the same fields.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetailEstimateFragment_ViewBinding implements Unbinder {
  private VideoDetailEstimateFragment target;

  public VideoDetailEstimateFragment_ViewBinding(VideoDetailEstimateFragment target,
      View source) {
    this.target = target;

    target.videoDetailEstimateSum = Utils.findRequiredViewAsType(source, R.id.video_detail_estimate_sum, "field 'videoDetailEstimateSum'", TextView.class);
    target.videoDetailEstimateRv = Utils.findRequiredViewAsType(source, R.id.video_detail_estimate_rv, "field 'videoDetailEstimateRv'", RecyclerView.class);
    target.videoDetailNoEstimate = Utils.findRequiredViewAsType(source, R.id.video_detail_no_estimate, "field 'videoDetailNoEstimate'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailEstimateFragment target = this.target;
    // After the first unbind the target is null, so calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoDetailEstimateSum = null;
    target.videoDetailEstimateRv = null;
    target.videoDetailNoEstimate = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Binds three views of VideoChatFragment's layout to its fields and clears them again in unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.CountdownLayoutView;

public class VideoChatFragment_ViewBinding implements Unbinder {
  private VideoChatFragment target;

  public VideoChatFragment_ViewBinding(VideoChatFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the given type, so
    // construction fails at once rather than leaving a null field.
    target.mLiveCountdownLayout = Utils.findRequiredViewAsType(source, R.id.live_countdown_layout, "field 'mLiveCountdownLayout'", LinearLayout.class);
    target.mVideoStartTime = Utils.findRequiredViewAsType(source, R.id.video_start_time, "field 'mVideoStartTime'", TextView.class);
    target.mDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mDownTime'", CountdownLayoutView.class);
  }

  @Override
  public void unbind() {
    VideoChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners are set here, so unbind only has to null the three fields. A second call throws
    // because target is already null.
    this.target = null;

    target.mLiveCountdownLayout = null;
    target.mVideoStartTime = null;
    target.mDownTime = null;
  }
}

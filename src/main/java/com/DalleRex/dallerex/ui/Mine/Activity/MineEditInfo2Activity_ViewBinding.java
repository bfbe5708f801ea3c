/*
 * Assigns MineEditInfo2Activity's share panel, its two share buttons and the cancel text from the
 * source view. It throws with the field name in the message if any id is missing or has the wrong
 * type, and the activity's click wiring relies on these fields.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineEditInfo2Activity_ViewBinding implements Unbinder {
  private MineEditInfo2Activity target;

  @UiThread
  public MineEditInfo2Activity_ViewBinding(MineEditInfo2Activity target, View source) {
    this.target = target;

    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.wxFriend = Utils.findRequiredViewAsType(source, R.id.wx_friend, "field 'wxFriend'", LinearLayout.class);
    target.wxMoments = Utils.findRequiredViewAsType(source, R.id.wx_moments, "field 'wxMoments'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_id, "field 'tvCancel'", TextView.class);
  }

  /**
   * Drops the activity's references to the four views and the stored target; calling it twice
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineEditInfo2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLayout = null;
    target.wxFriend = null;
    target.wxMoments = null;
    target.tvCancel = null;
  }
}

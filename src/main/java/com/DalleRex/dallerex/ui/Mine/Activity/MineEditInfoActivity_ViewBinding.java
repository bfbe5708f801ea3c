/*
 * Copies four views of a share panel from a root view into fields of MineEditInfoActivity, failing
 * fast if any is missing or of the wrong type, and clears those fields again when unbound.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MineEditInfoActivity target;

  public MineEditInfoActivity_ViewBinding(MineEditInfoActivity target, View source) {
    this.target = target;

    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.wxFriends = Utils.findRequiredViewAsType(source, R.id.wx_friends, "field 'wxFriends'", LinearLayout.class);
    target.wxMoments = Utils.findRequiredViewAsType(source, R.id.wx_moments, "field 'wxMoments'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MineEditInfoActivity target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLayout = null;
    target.wxFriends = null;
    target.wxMoments = null;
    target.tvCancel = null;
  }
}

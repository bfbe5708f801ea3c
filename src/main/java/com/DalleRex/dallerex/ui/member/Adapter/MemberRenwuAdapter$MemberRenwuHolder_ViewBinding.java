/*
 * Binds and later releases the three text views of a member task row holder for the view-binding
 * library. The constructor looks up each view by id in the row view and stores it on the holder.
 * unbind clears those fields again and may run only once per binding.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberRenwuAdapter$MemberRenwuHolder_ViewBinding implements Unbinder {
  private MemberRenwuAdapter.MemberRenwuHolder target;

  @UiThread
  public MemberRenwuAdapter$MemberRenwuHolder_ViewBinding(MemberRenwuAdapter.MemberRenwuHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView, so a layout change shows up at bind time rather than later.
    target.mVipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'mVipType'", TextView.class);
    target.mVipAd = Utils.findRequiredViewAsType(source, R.id.vip_ad, "field 'mVipAd'", TextView.class);
    target.mVipOperation = Utils.findRequiredViewAsType(source, R.id.vip_operation, "field 'mVipOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRenwuAdapter.MemberRenwuHolder target = this.target;
    // A second unbind throws instead of silently nulling a holder that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipType = null;
    target.mVipAd = null;
    target.mVipOperation = null;
  }
}

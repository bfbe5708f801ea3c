/*
 * Looks up the VIP row holder's four text fields by id in one pass, and clears them on unbind.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberVipAdapter$MemberVipHolder_ViewBinding implements Unbinder {
  private MemberVipAdapter.MemberVipHolder target;

  @UiThread
  public MemberVipAdapter$MemberVipHolder_ViewBinding(MemberVipAdapter.MemberVipHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view is not a TextView, so
    // a layout without any one of them makes holder creation fail.
    target.mVipType = Utils.findRequiredViewAsType(source, R.id.member_vip_type, "field 'mVipType'", TextView.class);
    target.mVipContent = Utils.findRequiredViewAsType(source, R.id.member_vip_content, "field 'mVipContent'", TextView.class);
    target.mVipAd = Utils.findRequiredViewAsType(source, R.id.member_vip_ad, "field 'mVipAd'", TextView.class);
    target.mVipOperation = Utils.findRequiredViewAsType(source, R.id.member_vip_operation, "field 'mVipOperation'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberVipAdapter.MemberVipHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipType = null;
    target.mVipContent = null;
    target.mVipAd = null;
    target.mVipOperation = null;
  }
}

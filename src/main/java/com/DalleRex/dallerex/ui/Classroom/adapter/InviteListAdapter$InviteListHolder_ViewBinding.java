/*
 * Binds an invite row holder's avatar, name and time fields to views found by id in the row, and
 * unbind sets them back to null. ButterKnife.bind finds this class from the holder's binary name
 * plus "_ViewBinding" and calls its two-argument constructor.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class InviteListAdapter$InviteListHolder_ViewBinding implements Unbinder {
  private InviteListAdapter.InviteListHolder target;

  public InviteListAdapter$InviteListHolder_ViewBinding(InviteListAdapter.InviteListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another type throws, and the quoted
    // string names the field in that message.
    target.mInviteAvatar = Utils.findRequiredViewAsType(source, R.id.mInviteAvatar, "field 'mInviteAvatar'", ImageView.class);
    target.mInviteName = Utils.findRequiredViewAsType(source, R.id.mInviteName, "field 'mInviteName'", TextView.class);
    target.mInviteTime = Utils.findRequiredViewAsType(source, R.id.mInviteTime, "field 'mInviteTime'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteListAdapter.InviteListHolder target = this.target;
    // Unbinding works once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteAvatar = null;
    target.mInviteName = null;
    target.mInviteTime = null;
  }
}

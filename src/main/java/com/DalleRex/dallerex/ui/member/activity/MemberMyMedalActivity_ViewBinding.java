/*
 * Binds the three views of MemberMyMedalActivity by resource id to its fields and clears them in
 * unbind, which throws if called after the bindings are gone.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberMyMedalActivity_ViewBinding implements Unbinder {
  private MemberMyMedalActivity target;

  public MemberMyMedalActivity_ViewBinding(MemberMyMedalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that failure's message.
    target.mMedalIv = Utils.findRequiredViewAsType(source, R.id.medal_iv, "field 'mMedalIv'", ImageView.class);
    target.mMedalNumber = Utils.findRequiredViewAsType(source, R.id.medal_number, "field 'mMedalNumber'", TextView.class);
    target.mMedalRv = Utils.findRequiredViewAsType(source, R.id.medal_rv, "field 'mMedalRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberMyMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalIv = null;
    target.mMedalNumber = null;
    target.mMedalRv = null;
  }
}

/*
 * Binds the certificate screen's back image, count text and list to the activity's fields by view
 * id, and throws if any view is missing or has another type. unbind nulls the three fields again
 * and refuses a second call.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberMyCredentialActivity_ViewBinding implements Unbinder {
  private MemberMyCredentialActivity target;

  public MemberMyCredentialActivity_ViewBinding(MemberMyCredentialActivity target, View source) {
    this.target = target;

    target.mCredentialBackIv = Utils.findRequiredViewAsType(source, R.id.credential_back_iv, "field 'mCredentialBackIv'", ImageView.class);
    target.mCredentialNumber = Utils.findRequiredViewAsType(source, R.id.credential_number, "field 'mCredentialNumber'", TextView.class);
    target.mCredentialRv = Utils.findRequiredViewAsType(source, R.id.credential_rv, "field 'mCredentialRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberMyCredentialActivity target = this.target;
    // The target field doubles as the bound flag: once it is null, later calls fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCredentialBackIv = null;
    target.mCredentialNumber = null;
    target.mCredentialRv = null;
  }
}

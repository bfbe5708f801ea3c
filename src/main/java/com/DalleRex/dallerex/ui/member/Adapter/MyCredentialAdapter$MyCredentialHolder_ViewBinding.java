/*
 * Looks up the five views of one credential row by id inside the given row view and stores them on
 * the holder's fields, then nulls those fields again on unbind so the holder no longer references
 * the row's views.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MyCredentialAdapter$MyCredentialHolder_ViewBinding implements Unbinder {
  private MyCredentialAdapter.MyCredentialHolder target;

  public MyCredentialAdapter$MyCredentialHolder_ViewBinding(
      MyCredentialAdapter.MyCredentialHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field, so a row layout lacking any of these ids fails here at bind time.
    target.mCredentialDate = Utils.findRequiredViewAsType(source, R.id.mCredentialDate, "field 'mCredentialDate'", TextView.class);
    target.mCredentialImg = Utils.findRequiredViewAsType(source, R.id.mCredentialImg, "field 'mCredentialImg'", ImageView.class);
    target.mCredentialTitle = Utils.findRequiredViewAsType(source, R.id.mCredentialTitle, "field 'mCredentialTitle'", TextView.class);
    target.mCredentialContent = Utils.findRequiredViewAsType(source, R.id.mCredentialContent, "field 'mCredentialContent'", TextView.class);
    target.mCredentialInfo = Utils.findRequiredViewAsType(source, R.id.mCredentialInfo, "field 'mCredentialInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCredentialAdapter.MyCredentialHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCredentialDate = null;
    target.mCredentialImg = null;
    target.mCredentialTitle = null;
    target.mCredentialContent = null;
    target.mCredentialInfo = null;
  }
}

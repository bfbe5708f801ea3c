/*
 * Binds the holder's mChooseNum field to the choose_num TextView found in the item view, and fails
 * at once if that view is absent; unbind clears the field again.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ChooseVideoAdapter$ChooseVideoHolder_ViewBinding implements Unbinder {
  private ChooseVideoAdapter.ChooseVideoHolder target;

  @UiThread
  public ChooseVideoAdapter$ChooseVideoHolder_ViewBinding(ChooseVideoAdapter.ChooseVideoHolder target,
      View source) {
    this.target = target;

    target.mChooseNum = Utils.findRequiredViewAsType(source, R.id.choose_num, "field 'mChooseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVideoAdapter.ChooseVideoHolder target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseNum = null;
  }
}

/*
 * Looks up the single GifTextView of a barrage row into ChooseVideoHolder.mItemBarrageTV. On
 * unbind() it clears that field and the target, and it throws if unbind() is called a second time.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;

public class WktBarrageAdapter$ChooseVideoHolder_ViewBinding implements Unbinder {
  private WktBarrageAdapter.ChooseVideoHolder target;

  public WktBarrageAdapter$ChooseVideoHolder_ViewBinding(
      WktBarrageAdapter.ChooseVideoHolder target, View source) {
    this.target = target;

    // The view found under this id must be a GifTextView or a subclass of it, or the lookup fails
    // and names the field.
    target.mItemBarrageTV = Utils.findRequiredViewAsType(source, R.id.mItemBarrageTV, "field 'mItemBarrageTV'", GifTextView.class);
  }

  @Override
  public void unbind() {
    WktBarrageAdapter.ChooseVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemBarrageTV = null;
  }
}

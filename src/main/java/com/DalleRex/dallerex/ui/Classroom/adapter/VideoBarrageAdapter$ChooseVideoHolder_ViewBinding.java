/*
 * Binds the holder's mItemBarrageTV field to the item_barrage_tv TextView in the row view, and
 * fails at once if that view is missing; unbind sets the field back to null.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class VideoBarrageAdapter$ChooseVideoHolder_ViewBinding implements Unbinder {
  private VideoBarrageAdapter.ChooseVideoHolder target;

  @UiThread
  public VideoBarrageAdapter$ChooseVideoHolder_ViewBinding(VideoBarrageAdapter.ChooseVideoHolder target,
      View source) {
    this.target = target;

    target.mItemBarrageTV = Utils.findRequiredViewAsType(source, R.id.item_barrage_tv, "field 'mItemBarrageTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBarrageAdapter.ChooseVideoHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemBarrageTV = null;
  }
}

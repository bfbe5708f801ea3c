/*
 * Binds the cover image and title fields of a watch-history row holder to views looked up by id in
 * the row's view, and sets both fields back to null on unbind.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class WatchHistoryAdapter$NewClassLivingHolder_ViewBinding implements Unbinder {
  private WatchHistoryAdapter.NewClassLivingHolder target;

  public WatchHistoryAdapter$NewClassLivingHolder_ViewBinding(WatchHistoryAdapter.NewClassLivingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has a different type. The
    // quoted text names the field in that error.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.new_class_cover, "field 'mCover'", ImageView.class);
    target.mNewClassTitle = Utils.findRequiredViewAsType(source, R.id.new_class_title, "field 'mNewClassTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchHistoryAdapter.NewClassLivingHolder target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mNewClassTitle = null;
  }
}

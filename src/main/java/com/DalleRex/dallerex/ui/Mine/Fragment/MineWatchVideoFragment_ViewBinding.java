/*
 * Binds appBarLayout from the fragment's root view and nulls it in unbind, dropping the fragment's
 * reference to the view.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Binds MineWatchVideoFragment's view field and clears it again on unbind.
 */
public class MineWatchVideoFragment_ViewBinding implements Unbinder {
  private MineWatchVideoFragment target;

  public MineWatchVideoFragment_ViewBinding(MineWatchVideoFragment target, View source) {
    this.target = target;

    // Looked up by the appBarLayout id; if the view is absent or of the wrong type, this throws.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MineWatchVideoFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
  }
}

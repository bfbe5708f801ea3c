/*
 * Binds appBarLayout from the fragment's root view, using the my_collection_appbar id, and clears
 * it in unbind, which may be called only once.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Binds MineCollectionVideoFragment's view field and clears it again on unbind.
 */
public class MineCollectionVideoFragment_ViewBinding implements Unbinder {
  private MineCollectionVideoFragment target;

  public MineCollectionVideoFragment_ViewBinding(MineCollectionVideoFragment target, View source) {
    this.target = target;

    // A missing view, or one that is not an AppBarLayout, throws here.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.my_collection_appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MineCollectionVideoFragment target = this.target;
    // target is nulled first, so a repeated unbind finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
  }
}

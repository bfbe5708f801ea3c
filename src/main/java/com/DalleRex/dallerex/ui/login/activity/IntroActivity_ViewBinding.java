/*
 * Looks up the intro_ly BGABanner in a given view, assigns it to IntroActivity's field, and clears
 * that field on unbind.
 */
package com.DalleRex.dallerex.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.DalleRex.dallerex.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.mIntroLy = Utils.findRequiredViewAsType(source, R.id.intro_ly, "field 'mIntroLy'", BGABanner.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // The target is nulled on the first call, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroLy = null;
  }
}

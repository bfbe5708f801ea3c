/*
 * Binds radioGroup from the fragment's root view in the constructor and nulls it in unbind. unbind
 * may run only once; a second call throws.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.widget.RadioGroup;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Binds MineBuyVideoFragment's view field and clears it again on unbind.
 */
public class MineBuyVideoFragment_ViewBinding implements Unbinder {
  private MineBuyVideoFragment target;

  public MineBuyVideoFragment_ViewBinding(MineBuyVideoFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RadioGroup, so the field is never left null after
    // binding.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MineBuyVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}

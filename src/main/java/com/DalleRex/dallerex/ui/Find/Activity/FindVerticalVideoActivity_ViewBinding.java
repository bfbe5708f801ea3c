/*
 * Looks up the activity's pager and back button in the given root view and assigns them to its
 * fields, then clears them on unbind. unbind works once only; a second call throws
 * IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.VerticalViewPager2;

public class FindVerticalVideoActivity_ViewBinding implements Unbinder {
  private FindVerticalVideoActivity target;

  public FindVerticalVideoActivity_ViewBinding(FindVerticalVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.verticalVP = Utils.findRequiredViewAsType(source, R.id.verticalVP, "field 'verticalVP'", VerticalViewPager2.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindVerticalVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalVP = null;
    target.ivTopBack = null;
  }
}

/*
 * Binds the indicator view holder's TextView. The constructor looks up iv_indicator in the item
 * view and assigns it to ivIndicator; the lookup fails if the view is missing or of another type.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewPageIndicatorAdapter$IndicatorViewHolder_ViewBinding implements Unbinder {
  private ViewPageIndicatorAdapter.IndicatorViewHolder target;

  public ViewPageIndicatorAdapter$IndicatorViewHolder_ViewBinding(ViewPageIndicatorAdapter.IndicatorViewHolder target,
      View source) {
    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPageIndicatorAdapter.IndicatorViewHolder target = this.target;
    // Bindings are cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
  }
}

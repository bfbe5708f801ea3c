/*
 * Binds the four colour image views of FontsColorSelectView by id and type, and attaches no click
 * listeners, so it keeps no extra view references. unbind nulls the four fields and throws
 * IllegalStateException on a second call.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FontsColorSelectView_ViewBinding implements Unbinder {
  private FontsColorSelectView target;

  public FontsColorSelectView_ViewBinding(FontsColorSelectView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, so binding stops at
    // the first missing colour.
    target.ivw_black = Utils.findRequiredViewAsType(source, R.id.ivw_black, "field 'ivw_black'", ImageView.class);
    target.ivw_grey = Utils.findRequiredViewAsType(source, R.id.ivw_grey, "field 'ivw_grey'", ImageView.class);
    target.ivw_red = Utils.findRequiredViewAsType(source, R.id.ivw_red, "field 'ivw_red'", ImageView.class);
    target.ivw_blue = Utils.findRequiredViewAsType(source, R.id.ivw_blue, "field 'ivw_blue'", ImageView.class);
  }

  @Override
  public void unbind() {
    FontsColorSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivw_black = null;
    target.ivw_grey = null;
    target.ivw_red = null;
    target.ivw_blue = null;
  }
}

/*
 * Links the cover and name views of a BrandClassAdapter.ViewHolder to its row, and unbind nulls
 * them once, throwing on a repeated call.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class BrandClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandClassAdapter.ViewHolder holder;

  public BrandClassAdapter$ViewHolder_ViewBinding(BrandClassAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view is not the expected type.
    holder.itemCover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'itemCover'", ImageView.class);
    holder.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandClassAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.itemCover = null;
    holder.itemName = null;
  }
}

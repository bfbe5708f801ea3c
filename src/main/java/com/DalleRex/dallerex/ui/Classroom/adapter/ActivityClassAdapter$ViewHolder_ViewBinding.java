/*
 * Links the four view fields of an ActivityClassAdapter.ViewHolder to the views in a row. The
 * constructor looks up each id and casts it to the field's type, and unbind clears them once.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ActivityClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityClassAdapter.ViewHolder holder;

  public ActivityClassAdapter$ViewHolder_ViewBinding(ActivityClassAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // and names the quoted field in the message.
    holder.mUClassCover = Utils.findRequiredViewAsType(source, R.id.u_class_cover, "field 'mUClassCover'", ImageView.class);
    holder.mUClassTitle = Utils.findRequiredViewAsType(source, R.id.u_class_title, "field 'mUClassTitle'", TextView.class);
    holder.mUClassNameViewsClasssnum = Utils.findRequiredViewAsType(source, R.id.u_class_Name_views_classsnum, "field 'mUClassNameViewsClasssnum'", TextView.class);
    holder.mUClassTime = Utils.findRequiredViewAsType(source, R.id.u_class_time, "field 'mUClassTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityClassAdapter.ViewHolder holder = this.holder;
    // The stored holder reference is cleared before the fields are, so a second unbind hits this
    // check and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mUClassCover = null;
    holder.mUClassTitle = null;
    holder.mUClassNameViewsClasssnum = null;
    holder.mUClassTime = null;
  }
}

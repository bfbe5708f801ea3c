/*
 * Looks up the cover, title, time and address views of a school row into
 * ZhiHuiSchoolAdapter.ZhiHuiSchoolHolder. unbind() nulls the target first and then each field, so
 * a repeated call throws IllegalStateException rather than clearing twice.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ZhiHuiSchoolAdapter$ZhiHuiSchoolHolder_ViewBinding implements Unbinder {
  private ZhiHuiSchoolAdapter.ZhiHuiSchoolHolder target;

  public ZhiHuiSchoolAdapter$ZhiHuiSchoolHolder_ViewBinding(
      ZhiHuiSchoolAdapter.ZhiHuiSchoolHolder target, View source) {
    this.target = target;

    // The cover must be an ImageView and the other three must be TextViews. A missing id or
    // another type makes the lookup fail and name the field.
    target.mSchoolCover = Utils.findRequiredViewAsType(source, R.id.mSchoolCover, "field 'mSchoolCover'", ImageView.class);
    target.mSchoolTitle = Utils.findRequiredViewAsType(source, R.id.mSchoolTitle, "field 'mSchoolTitle'", TextView.class);
    target.mSchoolTime = Utils.findRequiredViewAsType(source, R.id.mSchoolTime, "field 'mSchoolTime'", TextView.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.mSchoolAddress, "field 'mSchoolAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiHuiSchoolAdapter.ZhiHuiSchoolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolCover = null;
    target.mSchoolTitle = null;
    target.mSchoolTime = null;
    target.mSchoolAddress = null;
  }
}

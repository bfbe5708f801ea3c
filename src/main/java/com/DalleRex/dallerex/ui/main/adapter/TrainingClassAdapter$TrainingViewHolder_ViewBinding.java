/*
 * Holds the eight view lookups for an item_find_school row (cover image, status, title,
 * description, teacher, money, address and issue text) and writes them into a TrainingViewHolder's
 * fields when constructed. unbind clears its own target first and then nulls every one of these
 * fields. A second unbind therefore sees null and throws IllegalStateException instead of touching
 * the holder again.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class TrainingClassAdapter$TrainingViewHolder_ViewBinding implements Unbinder {
  private TrainingClassAdapter.TrainingViewHolder target;

  public TrainingClassAdapter$TrainingViewHolder_ViewBinding(
      TrainingClassAdapter.TrainingViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws right away when the layout lacks the id or holds a different
    // view type there. A layout change that drops or retypes one of these views therefore fails at
    // row creation rather than at first use.
    target.ivSchoolCover = Utils.findRequiredViewAsType(source, R.id.iv_school_cover, "field 'ivSchoolCover'", ImageView.class);
    target.mSchoolStatus = Utils.findRequiredViewAsType(source, R.id.mSchoolStatus, "field 'mSchoolStatus'", TextView.class);
    target.mSchoolTitle = Utils.findRequiredViewAsType(source, R.id.mSchoolTitle, "field 'mSchoolTitle'", TextView.class);
    target.mSchoolContext = Utils.findRequiredViewAsType(source, R.id.mSchoolContext, "field 'mSchoolContext'", TextView.class);
    target.mSchoolTeacher = Utils.findRequiredViewAsType(source, R.id.mSchoolTeacher, "field 'mSchoolTeacher'", TextView.class);
    target.mSchoolMoney = Utils.findRequiredViewAsType(source, R.id.mSchoolMoney, "field 'mSchoolMoney'", TextView.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.mSchoolAddress, "field 'mSchoolAddress'", TextView.class);
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingClassAdapter.TrainingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolCover = null;
    target.mSchoolStatus = null;
    target.mSchoolTitle = null;
    target.mSchoolContext = null;
    target.mSchoolTeacher = null;
    target.mSchoolMoney = null;
    target.mSchoolAddress = null;
    target.tvQi = null;
  }
}

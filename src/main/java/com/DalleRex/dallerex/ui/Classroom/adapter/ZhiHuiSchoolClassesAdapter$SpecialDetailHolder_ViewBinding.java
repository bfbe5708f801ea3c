/*
 * Fills the four view fields of a ZhiHuiSchoolClassesAdapter.SpecialDetailHolder from a row view,
 * looking each one up by id and type, and clears them again on unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ZhiHuiSchoolClassesAdapter$SpecialDetailHolder_ViewBinding implements Unbinder {
  private ZhiHuiSchoolClassesAdapter.SpecialDetailHolder target;

  public ZhiHuiSchoolClassesAdapter$SpecialDetailHolder_ViewBinding(
      ZhiHuiSchoolClassesAdapter.SpecialDetailHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_school_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_school_context, "field 'mContent'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_school_money, "field 'mMoney'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_school_cover, "field 'mCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZhiHuiSchoolClassesAdapter.SpecialDetailHolder target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mMoney = null;
    target.mCover = null;
  }
}

/*
 * Looks up the degree row holder's image, number text, line view and grade text by id, and clears
 * all four on unbind.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberDegreeAdapter$MemberDegreeHolder_ViewBinding implements Unbinder {
  private MemberDegreeAdapter.MemberDegreeHolder target;

  @UiThread
  public MemberDegreeAdapter$MemberDegreeHolder_ViewBinding(MemberDegreeAdapter.MemberDegreeHolder target,
      View source) {
    this.target = target;

    target.mDegreeItemImg = Utils.findRequiredViewAsType(source, R.id.degree_item_img, "field 'mDegreeItemImg'", ImageView.class);
    target.mDegreeItemNumber = Utils.findRequiredViewAsType(source, R.id.degree_item_number, "field 'mDegreeItemNumber'", TextView.class);
    // The line is fetched as a plain View with no type check, matching the holder's View field;
    // the other three are checked against ImageView or TextView.
    target.mDegreeItemLine = Utils.findRequiredView(source, R.id.degree_item_line, "field 'mDegreeItemLine'");
    target.mDegreeItemGrade = Utils.findRequiredViewAsType(source, R.id.degree_item_grade, "field 'mDegreeItemGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberDegreeAdapter.MemberDegreeHolder target = this.target;
    // Unbind can run only once; after target is nulled, a repeated call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDegreeItemImg = null;
    target.mDegreeItemNumber = null;
    target.mDegreeItemLine = null;
    target.mDegreeItemGrade = null;
  }
}

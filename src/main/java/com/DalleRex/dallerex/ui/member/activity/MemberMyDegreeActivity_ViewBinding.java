/*
 * Binds the five views of MemberMyDegreeActivity by resource id to its fields, failing through
 * findRequiredViewAsType when a view is missing or of the wrong type. unbind nulls those fields
 * and drops the target, and it may run only once per binding.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberMyDegreeActivity_ViewBinding implements Unbinder {
  private MemberMyDegreeActivity target;

  public MemberMyDegreeActivity_ViewBinding(MemberMyDegreeActivity target, View source) {
    this.target = target;

    // Each lookup searches source, the inflated root passed to the constructor.
    target.mDegreeBackIv = Utils.findRequiredViewAsType(source, R.id.degree_back_iv, "field 'mDegreeBackIv'", ImageView.class);
    target.mDegreeTitleRv = Utils.findRequiredViewAsType(source, R.id.degree_title_rv, "field 'mDegreeTitleRv'", RecyclerView.class);
    target.mDegreeClassTv = Utils.findRequiredViewAsType(source, R.id.degree_class_tv, "field 'mDegreeClassTv'", TextView.class);
    target.mDegreeGradeTv = Utils.findRequiredViewAsType(source, R.id.degree_grade_tv, "field 'mDegreeGradeTv'", TextView.class);
    target.mDegreeContentRv = Utils.findRequiredViewAsType(source, R.id.degree_content_rv, "field 'mDegreeContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberMyDegreeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDegreeBackIv = null;
    target.mDegreeTitleRv = null;
    target.mDegreeClassTv = null;
    target.mDegreeGradeTv = null;
    target.mDegreeContentRv = null;
  }
}

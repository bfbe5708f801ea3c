/*
 * Binds the eight views of MemberStudyDataActivity by resource id to its fields; the chart is not
 * among them and is looked up by the activity itself. unbind nulls the eight fields and the
 * target, and throws if called again.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberStudyDataActivity_ViewBinding implements Unbinder {
  private MemberStudyDataActivity target;

  /**
   * source is the inflated root searched for each id. A missing id or a wrong view type makes
   * findRequiredViewAsType fail, with the quoted field name in its message.
   */
  public MemberStudyDataActivity_ViewBinding(MemberStudyDataActivity target, View source) {
    this.target = target;

    target.mStudyDataBack = Utils.findRequiredViewAsType(source, R.id.study_data_back, "field 'mStudyDataBack'", ImageView.class);
    target.mStudyDate = Utils.findRequiredViewAsType(source, R.id.study_date, "field 'mStudyDate'", TextView.class);
    target.mStudyInfo = Utils.findRequiredViewAsType(source, R.id.study_info, "field 'mStudyInfo'", TextView.class);
    target.mStudyOpsTv = Utils.findRequiredViewAsType(source, R.id.study_ops_tv, "field 'mStudyOpsTv'", TextView.class);
    target.mStudyTv = Utils.findRequiredViewAsType(source, R.id.study_tv, "field 'mStudyTv'", TextView.class);
    target.mStudyBlog = Utils.findRequiredViewAsType(source, R.id.study_blog, "field 'mStudyBlog'", TextView.class);
    target.mStudyContinuousTime = Utils.findRequiredViewAsType(source, R.id.study_continuous_time, "field 'mStudyContinuousTime'", TextView.class);
    target.mStudyDataTime = Utils.findRequiredViewAsType(source, R.id.study_data_time, "field 'mStudyDataTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberStudyDataActivity target = this.target;
    // target becomes null on the first unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudyDataBack = null;
    target.mStudyDate = null;
    target.mStudyInfo = null;
    target.mStudyOpsTv = null;
    target.mStudyTv = null;
    target.mStudyBlog = null;
    target.mStudyContinuousTime = null;
    target.mStudyDataTime = null;
  }
}

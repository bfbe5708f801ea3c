/*
 * Ties a training-course row's cover image and seven text views to ZhihuiHolder's fields, and
 * releases them on unbind. The binder keeps only the holder reference, so unbind can run once and
 * rejects any later call.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchMoreAdapter$ZhihuiHolder_ViewBinding implements Unbinder {
  private SearchMoreAdapter.ZhihuiHolder target;

  public SearchMoreAdapter$ZhihuiHolder_ViewBinding(SearchMoreAdapter.ZhihuiHolder target, View source) {
    this.target = target;

    // Each call is independent of the others and throws on a missing id or a view of another type,
    // naming the quoted field.
    target.ivSchoolCover = Utils.findRequiredViewAsType(source, R.id.iv_school_cover, "field 'ivSchoolCover'", ImageView.class);
    target.mSchoolStatus = Utils.findRequiredViewAsType(source, R.id.m_school_status, "field 'mSchoolStatus'", TextView.class);
    target.mSchoolTitle = Utils.findRequiredViewAsType(source, R.id.m_school_title, "field 'mSchoolTitle'", TextView.class);
    target.mSchoolContext = Utils.findRequiredViewAsType(source, R.id.m_school_context, "field 'mSchoolContext'", TextView.class);
    target.mSchoolTeacher = Utils.findRequiredViewAsType(source, R.id.m_school_teacher, "field 'mSchoolTeacher'", TextView.class);
    target.mSchoolMoney = Utils.findRequiredViewAsType(source, R.id.m_school_money, "field 'mSchoolMoney'", TextView.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.m_school_address, "field 'mSchoolAddress'", TextView.class);
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMoreAdapter.ZhihuiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the holder's fields are nulled one by one, and any later use of them in bind
    // would throw NullPointerException.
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

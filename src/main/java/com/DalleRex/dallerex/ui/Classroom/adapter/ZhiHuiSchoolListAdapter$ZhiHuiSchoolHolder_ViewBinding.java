/*
 * Connects the nine @BindView fields of a ZhiHuiSchoolListAdapter.ZhiHuiSchoolHolder to the views
 * with matching ids in a row, checking each view's type. unbind nulls the fields again, so the
 * holder no longer keeps references to those views. The holder constructor runs this through
 * ButterKnife.bind, so each field is set before bind is called.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ZhiHuiSchoolListAdapter$ZhiHuiSchoolHolder_ViewBinding implements Unbinder {
  private ZhiHuiSchoolListAdapter.ZhiHuiSchoolHolder target;

  public ZhiHuiSchoolListAdapter$ZhiHuiSchoolHolder_ViewBinding(
      ZhiHuiSchoolListAdapter.ZhiHuiSchoolHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the item_zhihui_school layout or the
    // view has a different class, so the field declarations and the layout must stay in step.
    target.mSchoolCover = Utils.findRequiredViewAsType(source, R.id.iv_school_cover, "field 'mSchoolCover'", ImageView.class);
    target.mSchoolStatus = Utils.findRequiredViewAsType(source, R.id.tv_school_status, "field 'mSchoolStatus'", TextView.class);
    target.mSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_school_title, "field 'mSchoolTitle'", TextView.class);
    target.mSchoolContext = Utils.findRequiredViewAsType(source, R.id.tv_school_context, "field 'mSchoolContext'", TextView.class);
    target.mSchoolTeacher = Utils.findRequiredViewAsType(source, R.id.tv_school_teacher, "field 'mSchoolTeacher'", TextView.class);
    target.mSchoolMoney = Utils.findRequiredViewAsType(source, R.id.tv_school_money, "field 'mSchoolMoney'", TextView.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'mSchoolAddress'", TextView.class);
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
    target.mRelaAvatar = Utils.findRequiredViewAsType(source, R.id.rela_avatar, "field 'mRelaAvatar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZhiHuiSchoolListAdapter.ZhiHuiSchoolHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.mSchoolCover = null;
    target.mSchoolStatus = null;
    target.mSchoolTitle = null;
    target.mSchoolContext = null;
    target.mSchoolTeacher = null;
    target.mSchoolMoney = null;
    target.mSchoolAddress = null;
    target.tvQi = null;
    target.mRelaAvatar = null;
  }
}

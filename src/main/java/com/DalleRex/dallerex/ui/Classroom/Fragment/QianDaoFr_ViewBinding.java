/*
 * Binds the nine views of QianDaoFr's layout into its fields and clears them again. The
 * constructor looks up each id under source and casts it to the field's type, naming the field in
 * the failure if a view is missing or of the wrong type. unbind clears target before nulling the
 * fields, so a second call throws IllegalStateException. After unbind, QianDaoFr.handleMessage
 * finds mCheckinRefreshLayout null and ignores late responses.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QianDaoFr_ViewBinding implements Unbinder {
  private QianDaoFr target;

  public QianDaoFr_ViewBinding(QianDaoFr target, View source) {
    this.target = target;

    target.mCheckinAvatar = Utils.findRequiredViewAsType(source, R.id.checkin_avatar, "field 'mCheckinAvatar'", ImageView.class);
    target.mCheckinNick = Utils.findRequiredViewAsType(source, R.id.checkin_nick, "field 'mCheckinNick'", TextView.class);
    target.mCheckinPointCount = Utils.findRequiredViewAsType(source, R.id.checkin_point_count, "field 'mCheckinPointCount'", TextView.class);
    target.mCheckinDays = Utils.findRequiredViewAsType(source, R.id.checkin_days, "field 'mCheckinDays'", TextView.class);
    target.mCheckinDateShow = Utils.findRequiredViewAsType(source, R.id.checkin_date_show, "field 'mCheckinDateShow'", RecyclerView.class);
    target.mCheckinBtn = Utils.findRequiredViewAsType(source, R.id.checkin_btn, "field 'mCheckinBtn'", TextView.class);
    target.mCheckinTaskRv = Utils.findRequiredViewAsType(source, R.id.checkin_task_rv, "field 'mCheckinTaskRv'", RecyclerView.class);
    target.mCheckinListRv = Utils.findRequiredViewAsType(source, R.id.checkin_list_rv, "field 'mCheckinListRv'", RecyclerView.class);
    target.mCheckinRefreshLayout = Utils.findRequiredViewAsType(source, R.id.checkin_refresh_layout, "field 'mCheckinRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QianDaoFr target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckinAvatar = null;
    target.mCheckinNick = null;
    target.mCheckinPointCount = null;
    target.mCheckinDays = null;
    target.mCheckinDateShow = null;
    target.mCheckinBtn = null;
    target.mCheckinTaskRv = null;
    target.mCheckinListRv = null;
    target.mCheckinRefreshLayout = null;
  }
}

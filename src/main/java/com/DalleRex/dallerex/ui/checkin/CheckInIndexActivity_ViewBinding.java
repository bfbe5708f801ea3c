/*
 * Links CheckInIndexActivity's view fields to the inflated layout and later releases them. The
 * constructor keeps the target and looks up each of the ten views by id in the source view,
 * requiring it to exist and casting it to the field's type. unbind may run only once: it clears
 * the stored target and sets every field to null, and a second call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.checkin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckInIndexActivity_ViewBinding implements Unbinder {
  private CheckInIndexActivity target;

  public CheckInIndexActivity_ViewBinding(CheckInIndexActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has
    // another type.
    target.mCheckinTitle = Utils.findRequiredViewAsType(source, R.id.checkin_title, "field 'mCheckinTitle'", MyTitle.class);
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
    CheckInIndexActivity target = this.target;
    // A null target means unbind has already run, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's handleMessage returns early at its refresh layout
    // check.
    target.mCheckinTitle = null;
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

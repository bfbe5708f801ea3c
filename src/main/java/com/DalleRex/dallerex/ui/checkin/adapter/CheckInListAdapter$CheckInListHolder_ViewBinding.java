/*
 * Binds the five view fields of a check-in ranking row holder (avatar, name, streak, rank icon,
 * total) to views looked up by id in the row layout. The constructor resolves every id at once and
 * fails, naming the field, if one is missing or has the wrong widget type. unbind nulls those
 * fields and throws if called a second time.
 */
package com.DalleRex.dallerex.ui.checkin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class CheckInListAdapter$CheckInListHolder_ViewBinding implements Unbinder {
  private CheckInListAdapter.CheckInListHolder target;

  public CheckInListAdapter$CheckInListHolder_ViewBinding(CheckInListAdapter.CheckInListHolder target,
      View source) {
    this.target = target;

    target.mListAvatar = Utils.findRequiredViewAsType(source, R.id.list_avatar, "field 'mListAvatar'", ImageView.class);
    target.mListName = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'mListName'", TextView.class);
    target.mListDay = Utils.findRequiredViewAsType(source, R.id.list_day, "field 'mListDay'", TextView.class);
    target.mListIcon = Utils.findRequiredViewAsType(source, R.id.list_icon, "field 'mListIcon'", ImageView.class);
    target.mListCount = Utils.findRequiredViewAsType(source, R.id.list_count, "field 'mListCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckInListAdapter.CheckInListHolder target = this.target;
    // The null target marks an earlier unbind, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind on this binding throws.
    this.target = null;

    target.mListAvatar = null;
    target.mListName = null;
    target.mListDay = null;
    target.mListIcon = null;
    target.mListCount = null;
  }
}

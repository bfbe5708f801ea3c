/*
 * Fills the four view fields of a UserWktAdapter row holder by looking each id up in the row's
 * view and casting it to the field's type, and clears them again on unbind. The constructor must
 * run before the holder's fields are read, and unbind may run only once.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Kept until unbind so that unbind knows which holder to clear; null afterwards marks the bindings
 * as cleared.
 */
public class UserWktAdapter$UserWktHolder_ViewBinding implements Unbinder {
  private UserWktAdapter.UserWktHolder target;

  public UserWktAdapter$UserWktHolder_ViewBinding(UserWktAdapter.UserWktHolder target, View source) {
    this.target = target;

    // The string names the field in the exception ButterKnife raises when the id is missing from
    // the row layout or the view there is of a different type.
    target.mUserWktImg = Utils.findRequiredViewAsType(source, R.id.user_wkt_img, "field 'mUserWktImg'", ImageView.class);
    target.mUserWktTitle = Utils.findRequiredViewAsType(source, R.id.user_wkt_title, "field 'mUserWktTitle'", TextView.class);
    target.mUserWktTime = Utils.findRequiredViewAsType(source, R.id.user_wkt_time, "field 'mUserWktTime'", TextView.class);
    target.mUserWktNums = Utils.findRequiredViewAsType(source, R.id.user_wkt_nums, "field 'mUserWktNums'", TextView.class);
  }

  @Override
  public void unbind() {
    UserWktAdapter.UserWktHolder target = this.target;
    // A second unbind fails here instead of silently clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserWktImg = null;
    target.mUserWktTitle = null;
    target.mUserWktTime = null;
    target.mUserWktNums = null;
  }
}

/*
 * Looks up the cover image, title, time and money views of an item_meeting row and stores them in
 * a MeetingHolder's fields when constructed. unbind nulls all four fields and the stored target,
 * so a second call finds null and throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class IndexMeetingAdapter$MeetingHolder_ViewBinding implements Unbinder {
  private IndexMeetingAdapter.MeetingHolder target;

  public IndexMeetingAdapter$MeetingHolder_ViewBinding(IndexMeetingAdapter.MeetingHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails as soon as an id is missing from the layout or has a different
    // view type, rather than leaving a null field.
    target.ivSchoolCover = Utils.findRequiredViewAsType(source, R.id.iv_school_cover, "field 'ivSchoolCover'", ImageView.class);
    target.mSchoolTitle = Utils.findRequiredViewAsType(source, R.id.mSchoolTitle, "field 'mSchoolTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexMeetingAdapter.MeetingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolCover = null;
    target.mSchoolTitle = null;
    target.mTime = null;
    target.mMoney = null;
  }
}

/*
 * Binds the five views of one quest row into a QuestHolder's fields, and later clears them. The
 * constructor looks up each view by id under the given source view and stores it in the holder.
 * unbind nulls the same fields. It can run only once, because it drops its own reference to the
 * holder and throws on a second call.
 */
package com.DalleRex.dallerex.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class LiveQuestDialog$QuestAdapter$QuestHolder_ViewBinding implements Unbinder {
  private LiveQuestDialog.QuestAdapter.QuestHolder target;

  public LiveQuestDialog$QuestAdapter$QuestHolder_ViewBinding(LiveQuestDialog.QuestAdapter.QuestHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing under source or the
    // view has another type.
    target.mPhoneAvatar = Utils.findRequiredViewAsType(source, R.id.phone_avatar, "field 'mPhoneAvatar'", ImageView.class);
    target.mPhoneName = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhoneName'", TextView.class);
    target.mPhoneJob = Utils.findRequiredViewAsType(source, R.id.phone_job, "field 'mPhoneJob'", TextView.class);
    target.mPhoneCall = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'mPhoneCall'", LinearLayout.class);
    target.mConversionCall = Utils.findRequiredViewAsType(source, R.id.conversion_call, "field 'mConversionCall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveQuestDialog.QuestAdapter.QuestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled is what makes a repeated unbind hit the
    // check above.
    this.target = null;

    target.mPhoneAvatar = null;
    target.mPhoneName = null;
    target.mPhoneJob = null;
    target.mPhoneCall = null;
    target.mConversionCall = null;
  }
}

/*
 * Butterknife view binder for the feedback screen. The constructor finds each required view by id
 * in the source view and assigns it to the activity's field, failing with the quoted field
 * description if a view is missing or has the wrong type. unbind nulls those fields and forgets
 * the activity, so a second unbind throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mPublishTitle = Utils.findRequiredViewAsType(source, R.id.mPublish_title, "field 'mPublishTitle'", MyTitle.class);
    target.mPublishContentEt = Utils.findRequiredViewAsType(source, R.id.mPublish_content_et, "field 'mPublishContentEt'", EditText.class);
    target.mPublishAddPic = Utils.findRequiredViewAsType(source, R.id.mPublish_add_pic, "field 'mPublishAddPic'", LinearLayout.class);
    target.mPublishPicGv = Utils.findRequiredViewAsType(source, R.id.mPublish_pic_gv, "field 'mPublishPicGv'", RecyclerView.class);
    target.mPublishBtn = Utils.findRequiredViewAsType(source, R.id.mPublish_btn, "field 'mPublishBtn'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishTitle = null;
    target.mPublishContentEt = null;
    target.mPublishAddPic = null;
    target.mPublishPicGv = null;
    target.mPublishBtn = null;
  }
}

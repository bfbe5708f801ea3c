/*
 * Binds the publish screen's fields to its layout views in the constructor and clears them in
 * unbind, following the same required-view pattern: a missing or mistyped id throws during
 * binding, and unbinding twice throws.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout;

public class FindPublish2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FindPublish2Activity target;

  public FindPublish2Activity_ViewBinding(FindPublish2Activity target, View source) {
    this.target = target;

    target.mPublishTitle = Utils.findRequiredViewAsType(source, R.id.publish_title, "field 'mPublishTitle'", MyTitle.class);
    target.mPublishContentEt = Utils.findRequiredViewAsType(source, R.id.publish_content_et, "field 'mPublishContentEt'", EditText.class);
    target.mPublishAddPic = Utils.findRequiredViewAsType(source, R.id.publish_add_pic, "field 'mPublishAddPic'", LinearLayout.class);
    // The picture grid is the sortable nine-photo layout from the achenglibrary photo picker, so
    // the view with id publish_pic_rv must be that class despite its rv suffix.
    target.mPublishPicRv = Utils.findRequiredViewAsType(source, R.id.publish_pic_rv, "field 'mPublishPicRv'", CCRSortableNinePhotoLayout.class);
    target.rlExpressionControl = Utils.findRequiredViewAsType(source, R.id.rl_expression_control, "field 'rlExpressionControl'", RelativeLayout.class);
    target.ivExpression = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'ivExpression'", ImageView.class);
    target.ivHide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    target.rlEmotionLayout = Utils.findRequiredViewAsType(source, R.id.rl_emotion_layout, "field 'rlEmotionLayout'", RelativeLayout.class);
    // Typed as the app's NoScrollViewPager, so the view with id viewpager must be of that type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.mStartEditVideo = Utils.findRequiredViewAsType(source, R.id.start_edit_video, "field 'mStartEditVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPublish2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above stops a second call.
    this.target = null;

    // Nulls the same ten fields the constructor assigned, so add or remove bindings in both places
    // together.
    target.mPublishTitle = null;
    target.mPublishContentEt = null;
    target.mPublishAddPic = null;
    target.mPublishPicRv = null;
    target.rlExpressionControl = null;
    target.ivExpression = null;
    target.ivHide = null;
    target.rlEmotionLayout = null;
    target.viewpager = null;
    target.mStartEditVideo = null;
  }
}

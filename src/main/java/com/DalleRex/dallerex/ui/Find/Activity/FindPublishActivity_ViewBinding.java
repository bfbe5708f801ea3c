/*
 * Attaches the publish screen's views to the fields of a FindPublishActivity and later detaches
 * them. The constructor looks up twenty views by resource id in the given root and stores each,
 * cast to its expected type, into the matching activity field. unbind then clears those same
 * fields and drops its own reference to the activity. The two calls must come in that order and
 * unbind only once, since a second call throws.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.widget.BlogEditText;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all twenty view references through a
 * single unbind call.
 */
public class FindPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and null afterwards
   * marks the binding as already released.
   */
  private FindPublishActivity target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails at once if the id is
   * missing from source or the view has another type, and names the field in the message. So the
   * layout must contain all twenty ids for the binding to succeed.
   */
  public FindPublishActivity_ViewBinding(FindPublishActivity target, View source) {
    this.target = target;

    target.mPublishTitle = Utils.findRequiredViewAsType(source, R.id.mPublishTitle, "field 'mPublishTitle'", MyTitle1.class);
    target.mPublishContentEt = Utils.findRequiredViewAsType(source, R.id.find_publish_content_et, "field 'mPublishContentEt'", BlogEditText.class);
    target.mPublishAddPic = Utils.findRequiredViewAsType(source, R.id.find_publish_addpic, "field 'mPublishAddPic'", LinearLayout.class);
    target.mPublishPicRv = Utils.findRequiredViewAsType(source, R.id.find_publish_pic_rv, "field 'mPublishPicRv'", CCRSortableNinePhotoLayout.class);
    target.rlExpressionControl = Utils.findRequiredViewAsType(source, R.id.rl_expression_control, "field 'rlExpressionControl'", RelativeLayout.class);
    target.ivExpression = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'ivExpression'", ImageView.class);
    target.ivHide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    target.rlEmotionLayout = Utils.findRequiredViewAsType(source, R.id.rl_emotion_layout, "field 'rlEmotionLayout'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.mStartEditVideo = Utils.findRequiredViewAsType(source, R.id.find_publish_start_edit_video, "field 'mStartEditVideo'", TextView.class);
    target.ivArtivle = Utils.findRequiredViewAsType(source, R.id.iv_artivle, "field 'ivArtivle'", ImageView.class);
    target.tvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tvPublishNum'", TextView.class);
    target.findShareLayout = Utils.findRequiredViewAsType(source, R.id.find_share_layout, "field 'findShareLayout'", RelativeLayout.class);
    target.relaAddUrl = Utils.findRequiredViewAsType(source, R.id.rela_add_url, "field 'relaAddUrl'", RelativeLayout.class);
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivPublishTopic = Utils.findRequiredViewAsType(source, R.id.iv_publish_topic, "field 'ivPublishTopic'", ImageView.class);
    target.videoHint = Utils.findRequiredViewAsType(source, R.id.video_hint, "field 'videoHint'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPublishActivity target = this.target;
    // A null target means unbind already ran; throwing here makes a double release visible instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what the null check above relies on for any later call.
    this.target = null;

    // Nulls the same twenty fields the constructor set, in the same order, so the activity keeps
    // no references to these views.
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
    target.ivArtivle = null;
    target.tvPublishNum = null;
    target.findShareLayout = null;
    target.relaAddUrl = null;
    target.ivShareImg = null;
    target.tvShareTitle = null;
    target.tvShareContent = null;
    target.ivClose = null;
    target.ivPublishTopic = null;
    target.videoHint = null;
  }
}

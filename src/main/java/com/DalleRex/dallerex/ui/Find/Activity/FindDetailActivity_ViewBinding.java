/*
 * Connects the detail screen's fields to views in its layout. The constructor looks up each id in
 * the source view, checks its type and assigns it to a field on the FindDetailActivity, and unbind
 * later clears those fields. The two must run in order, once each: construction fills the fields,
 * and a second unbind throws because the stored target is gone. Butter Knife's Utils lookup throws
 * IllegalStateException, with the given field description, when a required view is absent or of
 * the wrong type, so a layout change that drops or retypes any of these ids fails at binding time.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class FindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private FindDetailActivity target;

  public FindDetailActivity_ViewBinding(FindDetailActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error message if this id is missing from the layout
    // or has another type.
    target.mFindTitle = Utils.findRequiredViewAsType(source, R.id.find_title, "field 'mFindTitle'", MyTitle.class);
    target.mFindCommentEt = Utils.findRequiredViewAsType(source, R.id.find_input_et, "field 'mFindCommentEt'", EditText.class);
    target.mFindAvatar = Utils.findRequiredViewAsType(source, R.id.find_avatar, "field 'mFindAvatar'", ImageView.class);
    target.mFindNick = Utils.findRequiredViewAsType(source, R.id.find_nick, "field 'mFindNick'", TextView.class);
    target.mFindTime = Utils.findRequiredViewAsType(source, R.id.find_time, "field 'mFindTime'", TextView.class);
    target.mFindLike = Utils.findRequiredViewAsType(source, R.id.find_like, "field 'mFindLike'", TextView.class);
    target.mFindDel = Utils.findRequiredViewAsType(source, R.id.find_del, "field 'mFindDel'", ImageView.class);
    // Looked up as the app's GifTextView, so the layout must declare that custom view for this id.
    target.mFindContent = Utils.findRequiredViewAsType(source, R.id.find_content, "field 'mFindContent'", GifTextView.class);
    // find_img and find_one_img are separate views: a RecyclerView here and a single ImageView
    // below.
    target.mFindImg = Utils.findRequiredViewAsType(source, R.id.find_img, "field 'mFindImg'", RecyclerView.class);
    target.mFindNoComment = Utils.findRequiredViewAsType(source, R.id.find_no_comment, "field 'mFindNoComment'", TextView.class);
    target.mFindCommentRv = Utils.findRequiredViewAsType(source, R.id.find_comment_rv, "field 'mFindCommentRv'", RecyclerView.class);
    target.mFindOneImg = Utils.findRequiredViewAsType(source, R.id.find_one_img, "field 'mFindOneImg'", ImageView.class);
    target.mFindBottom = Utils.findRequiredViewAsType(source, R.id.find_bottom, "field 'mFindBottom'", LinearLayout.class);
    target.mFindSend = Utils.findRequiredViewAsType(source, R.id.find_send, "field 'mFindSend'", TextView.class);
    target.mFindLikeTv = Utils.findRequiredViewAsType(source, R.id.find_like_tv, "field 'mFindLikeTv'", TextView.class);
    target.mFindCommentTv = Utils.findRequiredViewAsType(source, R.id.find_comment_tv, "field 'mFindCommentTv'", TextView.class);
    target.mFindLikeRv = Utils.findRequiredViewAsType(source, R.id.find_like_rv, "field 'mFindLikeRv'", RecyclerView.class);
    target.mFindBgJiao = Utils.findRequiredViewAsType(source, R.id.find_bg_jiao, "field 'mFindBgJiao'", ImageView.class);
    target.mFindCommentLayout = Utils.findRequiredViewAsType(source, R.id.find_comment_layout, "field 'mFindCommentLayout'", RelativeLayout.class);
    target.mIconLike = Utils.findRequiredViewAsType(source, R.id.icon_like, "field 'mIconLike'", ImageView.class);
    target.mIconComment = Utils.findRequiredViewAsType(source, R.id.icon_comment, "field 'mIconComment'", ImageView.class);
    // Uses the untyped lookup, so any kind of view under find_line satisfies it.
    target.mFindLine = Utils.findRequiredView(source, R.id.find_line, "field 'mFindLine'");
    target.mFindShareIv = Utils.findRequiredViewAsType(source, R.id.find_share_iv, "field 'mFindShareIv'", ImageView.class);
    target.linearShareFind = Utils.findRequiredViewAsType(source, R.id.linear_share_find, "field 'linearShareFind'", LinearLayout.class);
    target.ivLikeImg = Utils.findRequiredViewAsType(source, R.id.iv_like_img, "field 'ivLikeImg'", ImageView.class);
    target.linearLike = Utils.findRequiredViewAsType(source, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    target.findShareLayout = Utils.findRequiredViewAsType(source, R.id.find_share_layout, "field 'findShareLayout'", RelativeLayout.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.shareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", TextView.class);
    target.rvQuest = Utils.findRequiredViewAsType(source, R.id.rv_quest, "field 'rvQuest'", RecyclerView.class);
    target.linearNews = Utils.findRequiredViewAsType(source, R.id.linear_news, "field 'linearNews'", LinearLayout.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    // Field and id names differ here: tvFindJigou binds find_jigou, so renaming one side does not
    // rename the other.
    target.tvFindJigou = Utils.findRequiredViewAsType(source, R.id.find_jigou, "field 'tvFindJigou'", TextView.class);
    target.ivGenre = Utils.findRequiredViewAsType(source, R.id.iv_genre, "field 'ivGenre'", ImageView.class);
    // linearReport is bound to linear_report_find, another place where the field name does not
    // follow the id.
    target.linearReport = Utils.findRequiredViewAsType(source, R.id.linear_report_find, "field 'linearReport'", LinearLayout.class);
  }

  /**
   * Releases the view references so the activity stops holding its views.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the views are released.
    FindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call hit the exception above.
    this.target = null;

    // Each of the 36 fields set in the constructor is set back to null here, in the same order, so
    // a field added to one list needs a matching line in the other.
    target.mFindTitle = null;
    target.mFindCommentEt = null;
    target.mFindAvatar = null;
    target.mFindNick = null;
    target.mFindTime = null;
    target.mFindLike = null;
    target.mFindDel = null;
    target.mFindContent = null;
    target.mFindImg = null;
    target.mFindNoComment = null;
    target.mFindCommentRv = null;
    target.mFindOneImg = null;
    target.mFindBottom = null;
    target.mFindSend = null;
    target.mFindLikeTv = null;
    target.mFindCommentTv = null;
    target.mFindLikeRv = null;
    target.mFindBgJiao = null;
    target.mFindCommentLayout = null;
    target.mIconLike = null;
    target.mIconComment = null;
    target.mFindLine = null;
    target.mFindShareIv = null;
    target.linearShareFind = null;
    target.ivLikeImg = null;
    target.linearLike = null;
    target.findShareLayout = null;
    target.shareImg = null;
    target.shareTitle = null;
    target.shareContent = null;
    target.rvQuest = null;
    target.linearNews = null;
    target.linearComment = null;
    target.tvFindJigou = null;
    target.ivGenre = null;
    target.linearReport = null;
  }
}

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

import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.MyTitle;

/**
 * Fills the view fields of FindDetailActivity from a view tree and clears them again in unbind. A
 * new field needs both a lookup here and a null assignment in unbind.
 */
public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  /**
   * source must already hold every listed id, so binding comes after the layout is in place. One
   * missing view or wrong type stops the whole constructor with an exception.
   */
  public FindDetailActivity_ViewBinding(FindDetailActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the exception message, so it should match the field
    // it names.
    target.mFindTitle = Utils.findRequiredViewAsType(source, 2131231352, "field 'mFindTitle'", MyTitle.class);
    target.mFindCommentEt = Utils.findRequiredViewAsType(source, 2131231325, "field 'mFindCommentEt'", EditText.class);
    target.mFindAvatar = Utils.findRequiredViewAsType(source, 2131231309, "field 'mFindAvatar'", ImageView.class);
    target.mFindNick = Utils.findRequiredViewAsType(source, 2131231335, "field 'mFindNick'", TextView.class);
    target.mFindTime = Utils.findRequiredViewAsType(source, 2131231350, "field 'mFindTime'", TextView.class);
    target.mFindLike = Utils.findRequiredViewAsType(source, 2131231327, "field 'mFindLike'", TextView.class);
    target.mFindDel = Utils.findRequiredViewAsType(source, 2131231320, "field 'mFindDel'", ImageView.class);
    target.mFindContent = Utils.findRequiredViewAsType(source, 2131231317, "field 'mFindContent'", GifTextView.class);
    target.mFindImg = Utils.findRequiredViewAsType(source, 2131231324, "field 'mFindImg'", RecyclerView.class);
    target.mFindNoComment = Utils.findRequiredViewAsType(source, 2131231336, "field 'mFindNoComment'", TextView.class);
    target.mFindCommentRv = Utils.findRequiredViewAsType(source, 2131231315, "field 'mFindCommentRv'", RecyclerView.class);
    target.mFindOneImg = Utils.findRequiredViewAsType(source, 2131231337, "field 'mFindOneImg'", ImageView.class);
    target.mFindBottom = Utils.findRequiredViewAsType(source, 2131231311, "field 'mFindBottom'", LinearLayout.class);
    target.mFindSend = Utils.findRequiredViewAsType(source, 2131231341, "field 'mFindSend'", TextView.class);
    target.mFindLikeTv = Utils.findRequiredViewAsType(source, 2131231331, "field 'mFindLikeTv'", TextView.class);
    target.mFindCommentTv = Utils.findRequiredViewAsType(source, 2131231316, "field 'mFindCommentTv'", TextView.class);
    target.mFindLikeRv = Utils.findRequiredViewAsType(source, 2131231330, "field 'mFindLikeRv'", RecyclerView.class);
    target.mFindBgJiao = Utils.findRequiredViewAsType(source, 2131231310, "field 'mFindBgJiao'", ImageView.class);
    target.mFindCommentLayout = Utils.findRequiredViewAsType(source, 2131231314, "field 'mFindCommentLayout'", RelativeLayout.class);
    target.mIconLike = Utils.findRequiredViewAsType(source, 2131231438, "field 'mIconLike'", ImageView.class);
    target.mIconComment = Utils.findRequiredViewAsType(source, 2131231436, "field 'mIconComment'", ImageView.class);
    // This view is looked up without a type. The field is a plain View, and any view class in the
    // layout satisfies it.
    target.mFindLine = Utils.findRequiredView(source, 2131231332, "field 'mFindLine'");
    target.mFindShareIv = Utils.findRequiredViewAsType(source, 2131231344, "field 'mFindShareIv'", ImageView.class);
    target.linearShareFind = Utils.findRequiredViewAsType(source, 2131231680, "field 'linearShareFind'", LinearLayout.class);
    target.ivLikeImg = Utils.findRequiredViewAsType(source, 2131231581, "field 'ivLikeImg'", ImageView.class);
    target.linearLike = Utils.findRequiredViewAsType(source, 2131231675, "field 'linearLike'", LinearLayout.class);
    target.findShareLayout = Utils.findRequiredViewAsType(source, 2131231345, "field 'findShareLayout'", RelativeLayout.class);
    target.shareImg = Utils.findRequiredViewAsType(source, 2131232388, "field 'shareImg'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, 2131232393, "field 'shareTitle'", TextView.class);
    target.shareContent = Utils.findRequiredViewAsType(source, 2131232387, "field 'shareContent'", TextView.class);
    target.rvQuest = Utils.findRequiredViewAsType(source, 2131232259, "field 'rvQuest'", RecyclerView.class);
    target.linearNews = Utils.findRequiredViewAsType(source, 2131231677, "field 'linearNews'", LinearLayout.class);
    target.linearComment = Utils.findRequiredViewAsType(source, 2131231670, "field 'linearComment'", LinearLayout.class);
    target.tvFindJigou = Utils.findRequiredViewAsType(source, 2131231326, "field 'tvFindJigou'", TextView.class);
    target.ivGenre = Utils.findRequiredViewAsType(source, 2131231564, "field 'ivGenre'", ImageView.class);
    target.linearReport = Utils.findRequiredViewAsType(source, 2131231679, "field 'linearReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding cannot be used again after unbind.
    this.target = null;

    // The activity stops holding its views. Any use of these fields after unbind sees null.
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

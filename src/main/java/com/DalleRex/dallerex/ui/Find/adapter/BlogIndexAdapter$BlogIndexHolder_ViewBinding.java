/*
 * Connects a BlogIndexHolder to the views of one inflated feed row and later releases them. The
 * constructor finds thirty views by resource id under the source view, checks each against the
 * field's declared class, and stores them directly into the holder's package-visible fields.
 * ButterKnife's Utils throws if an id is absent or a view has another class, so the layout and
 * these ids must stay in step. unbind clears the same thirty fields and the stored target, and a
 * second call on the same binding throws.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.LikesView;
import com.DalleRex.dallerex.ui.widget.NiceVideoPlayer;

public class BlogIndexAdapter$BlogIndexHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is non-null from construction until unbind, and unbind uses
   * its null state to reject a repeated call.
   */
  private BlogIndexAdapter.BlogIndexHolder target;

  /**
   * source is the row root given to ButterKnife.bind, and each lookup searches its subtree. The
   * quoted field names only label the exception raised when a view is missing or has the wrong
   * type.
   */
  public BlogIndexAdapter$BlogIndexHolder_ViewBinding(BlogIndexAdapter.BlogIndexHolder target,
      View source) {
    this.target = target;

    target.mFindAvatar = Utils.findRequiredViewAsType(source, R.id.m_find_avatar, "field 'mFindAvatar'", ImageView.class);
    target.mFindNick = Utils.findRequiredViewAsType(source, R.id.m_find_nick, "field 'mFindNick'", TextView.class);
    target.mFindTime = Utils.findRequiredViewAsType(source, R.id.m_find_time, "field 'mFindTime'", TextView.class);
    target.mFindContent = Utils.findRequiredViewAsType(source, R.id.m_find_content, "field 'mFindContent'", GifTextView.class);
    target.mFindLookAll = Utils.findRequiredViewAsType(source, R.id.m_find_look_all, "field 'mFindLookAll'", TextView.class);
    target.mFindImg = Utils.findRequiredViewAsType(source, R.id.m_find_img, "field 'mFindImg'", RecyclerView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.m_comment_num, "field 'mCommentNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.m_like_num, "field 'mLikeNum'", TextView.class);
    target.mFindLikeIv = Utils.findRequiredViewAsType(source, R.id.m_find_like_iv, "field 'mFindLikeIv'", ImageView.class);
    target.mFindLike = Utils.findRequiredViewAsType(source, R.id.m_find_like, "field 'mFindLike'", TextView.class);
    target.mFindDel = Utils.findRequiredViewAsType(source, R.id.m_find_del, "field 'mFindDel'", ImageView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.m_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.m_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.m_share_layout, "field 'mShareLayout'", LinearLayout.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.m_comment_rv, "field 'mCommentRv'", RecyclerView.class);
    target.mLikesView = Utils.findRequiredViewAsType(source, R.id.m_likes_view, "field 'mLikesView'", LikesView.class);
    // Ids do not always mirror field names: find_bg_jiao and find_signature lack the m_ prefix,
    // and mArticleitle reads m_article_title. Renaming a field or an id therefore means editing
    // the matching line here.
    target.mFindBgJiao = Utils.findRequiredViewAsType(source, R.id.find_bg_jiao, "field 'mFindBgJiao'", ImageView.class);
    target.mFindCommentLayout = Utils.findRequiredViewAsType(source, R.id.m_find_commentLayout, "field 'mFindCommentLayout'", LinearLayout.class);
    target.mFindOneImg = Utils.findRequiredViewAsType(source, R.id.m_find_one_img, "field 'mFindOneImg'", ImageView.class);
    target.mFindSignature = Utils.findRequiredViewAsType(source, R.id.find_signature, "field 'mFindSignature'", TextView.class);
    target.mShareClassesLayout = Utils.findRequiredViewAsType(source, R.id.m_share_classes_layout, "field 'mShareClassesLayout'", RelativeLayout.class);
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.m_share_img, "field 'mShareImg'", ImageView.class);
    target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.m_share_title, "field 'mShareTitle'", TextView.class);
    target.mShare_content = Utils.findRequiredViewAsType(source, R.id.m_share_content, "field 'mShare_content'", TextView.class);
    target.mArticleLayout = Utils.findRequiredViewAsType(source, R.id.m_article_layout, "field 'mArticleLayout'", RelativeLayout.class);
    target.mArticleImg = Utils.findRequiredViewAsType(source, R.id.m_article_img, "field 'mArticleImg'", ImageView.class);
    target.mArticleitle = Utils.findRequiredViewAsType(source, R.id.m_article_title, "field 'mArticleitle'", TextView.class);
    // The player is looked up by its own widget class, so the view with this id in the layout must
    // be a NiceVideoPlayer or a subclass of it.
    target.mFindVideoPlayer = Utils.findRequiredViewAsType(source, R.id.m_find_video_player, "field 'mFindVideoPlayer'", NiceVideoPlayer.class);
    target.ivGenre = Utils.findRequiredViewAsType(source, R.id.iv_genre, "field 'ivGenre'", ImageView.class);
    target.linearReport = Utils.findRequiredViewAsType(source, R.id.linear_report, "field 'linearReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Because the field is nulled before any view is cleared, a second call finds null and throws
    // IllegalStateException instead of clearing the holder again.
    BlogIndexAdapter.BlogIndexHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the holder stops keeping the row's
    // views reachable. Code that reads these fields after unbind sees null.
    target.mFindAvatar = null;
    target.mFindNick = null;
    target.mFindTime = null;
    target.mFindContent = null;
    target.mFindLookAll = null;
    target.mFindImg = null;
    target.mCommentNum = null;
    target.mLikeNum = null;
    target.mFindLikeIv = null;
    target.mFindLike = null;
    target.mFindDel = null;
    target.mCommentLayout = null;
    target.mLikeLayout = null;
    target.mShareLayout = null;
    target.mCommentRv = null;
    target.mLikesView = null;
    target.mFindBgJiao = null;
    target.mFindCommentLayout = null;
    target.mFindOneImg = null;
    target.mFindSignature = null;
    target.mShareClassesLayout = null;
    target.mShareImg = null;
    target.mShareTitle = null;
    target.mShare_content = null;
    target.mArticleLayout = null;
    target.mArticleImg = null;
    target.mArticleitle = null;
    target.mFindVideoPlayer = null;
    target.ivGenre = null;
    target.linearReport = null;
  }
}

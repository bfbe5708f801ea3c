/*
 * Connects each widget field of a post-row holder to its view inside the row's inflated layout,
 * and later clears those fields again. The constructor looks up every field by resource id under
 * the given root view through Utils.findRequiredViewAsType, which fails at bind time if an id is
 * absent or holds a view of the wrong class. A layout change must therefore keep every id listed
 * here with a compatible view type. unbind nulls the same fields and drops the holder reference,
 * so it can run once per binding; a second call throws IllegalStateException.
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

/**
 * Implements ButterKnife's Unbinder so the holder's bindings can be released; every field assigned
 * in the constructor has a matching null assignment in unbind, and the two lists must be kept in
 * step when a field is added to or removed from the holder.
 */
public class BlogIndexTopicAdapter$BlogIndexHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this object filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private BlogIndexTopicAdapter.BlogIndexHolder target;

    /**
     * Assigns the fields in the holder's declaration order; the quoted description string is only
     * used to name the field in the error raised when a view cannot be found or cast, so it should
     * match the field name it describes.
     */
    public BlogIndexTopicAdapter$BlogIndexHolder_ViewBinding(BlogIndexTopicAdapter.BlogIndexHolder target, View source) {
        this.target = target;

        target.mFindAvatar = Utils.findRequiredViewAsType(source, R.id.mFind_avatar, "field 'mFindAvatar'", ImageView.class);
        target.mFindNick = Utils.findRequiredViewAsType(source, R.id.mFind_nick, "field 'mFindNick'", TextView.class);
        target.mFindTime = Utils.findRequiredViewAsType(source, R.id.mFind_time, "field 'mFindTime'", TextView.class);
        // The content id is fetched as the custom GifTextView and the video id below as
        // NiceVideoPlayer, so the layout must declare those classes for these ids, not plain
        // framework views.
        target.mFindContent = Utils.findRequiredViewAsType(source, R.id.mFind_content, "field 'mFindContent'", GifTextView.class);
        target.mFindLookAll = Utils.findRequiredViewAsType(source, R.id.mFind_look_all, "field 'mFindLookAll'", TextView.class);
        target.mFindImg = Utils.findRequiredViewAsType(source, R.id.mFind_img, "field 'mFindImg'", RecyclerView.class);
        target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.mComment_num, "field 'mCommentNum'", TextView.class);
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.mLike_num, "field 'mLikeNum'", TextView.class);
        target.mFindLikeIv = Utils.findRequiredViewAsType(source, R.id.mFind_like_iv, "field 'mFindLikeIv'", ImageView.class);
        target.mFindLike = Utils.findRequiredViewAsType(source, R.id.mFind_like, "field 'mFindLike'", TextView.class);
        target.mFindDel = Utils.findRequiredViewAsType(source, R.id.mFind_del, "field 'mFindDel'", ImageView.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.mComment_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.mLike_layout, "field 'mLikeLayout'", LinearLayout.class);
        target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.mShare_layout, "field 'mShareLayout'", LinearLayout.class);
        target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.mComment_rv, "field 'mCommentRv'", RecyclerView.class);
        target.mLikesView = Utils.findRequiredViewAsType(source, R.id.mLikes_View, "field 'mLikesView'", LikesView.class);
        target.mFindBgJiao = Utils.findRequiredViewAsType(source, R.id.mFind_bg_jiao, "field 'mFindBgJiao'", ImageView.class);
        target.mFindCommentLayout = Utils.findRequiredViewAsType(source, R.id.mFind_Comment_layout, "field 'mFindCommentLayout'", LinearLayout.class);
        target.mFindOneImg = Utils.findRequiredViewAsType(source, R.id.mFind_one_img, "field 'mFindOneImg'", ImageView.class);
        target.mFindSignature = Utils.findRequiredViewAsType(source, R.id.mFind_Signature, "field 'mFindSignature'", TextView.class);
        target.mShareClassesLayout = Utils.findRequiredViewAsType(source, R.id.mShare_classes_layout, "field 'mShareClassesLayout'", RelativeLayout.class);
        target.mShareImg = Utils.findRequiredViewAsType(source, R.id.mShare_img, "field 'mShareImg'", ImageView.class);
        target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.mShare_title, "field 'mShareTitle'", TextView.class);
        // This field keeps the underscore spelling mShare_content, unlike the camel-case fields
        // around it, and its description string repeats that spelling exactly.
        target.mShare_content = Utils.findRequiredViewAsType(source, R.id.mShare_content, "field 'mShare_content'", TextView.class);
        target.mArticleLayout = Utils.findRequiredViewAsType(source, R.id.mArticle_layout, "field 'mArticleLayout'", RelativeLayout.class);
        target.mArticleImg = Utils.findRequiredViewAsType(source, R.id.mArticle_img, "field 'mArticleImg'", ImageView.class);
        target.mArticleitle = Utils.findRequiredViewAsType(source, R.id.mArticle_itle, "field 'mArticleitle'", TextView.class);
        target.mFindVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mFind_VideoPlayer, "field 'mFindVideoPlayer'", NiceVideoPlayer.class);
        target.ivGenre = Utils.findRequiredViewAsType(source, R.id.iv_genre, "field 'ivGenre'", ImageView.class);
        target.linearReport = Utils.findRequiredViewAsType(source, R.id.linear_report, "field 'linearReport'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the reference into a local first so the null check and every null assignment
        // below work on the same holder after the field itself is cleared.
        BlogIndexTopicAdapter.BlogIndexHolder target = this.target;
        // Reached on a second unbind, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field lets the holder stop referencing the inflated views once it is
        // unbound.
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

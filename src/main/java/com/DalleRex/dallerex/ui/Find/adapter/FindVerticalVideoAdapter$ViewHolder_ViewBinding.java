/*
 * Connects each view field of the pager's ViewHolder to the view with the matching id in an
 * inflated page, and clears those fields again on unbind. ButterKnife.bind, called in the
 * ViewHolder constructor, finds this class by the holder's binary name plus "_ViewBinding", so the
 * class name has to stay in step with the holder's. The constructor must finish before the holder
 * reads customVideoView, and unbind can run only once.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import com.DalleRex.dallerex.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.ui.widget.CustomVideoView;

public class FindVerticalVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private FindVerticalVideoAdapter.ViewHolder holder;

    /**
     * Each lookup searches the source hierarchy for the id and casts the result. If an id is
     * missing or the view has the wrong type, the call throws with the quoted field text, so the
     * layout must contain all sixteen ids with these types.
     */
    public FindVerticalVideoAdapter$ViewHolder_ViewBinding(FindVerticalVideoAdapter.ViewHolder target, View source) {
        this.holder = target;

        target.ivVideoAvatar = Utils.findRequiredViewAsType(source,
                R.id.iv_video_avatar, "field 'ivVideoAvatar'", ImageView.class);
        target.tvLikes = Utils.findRequiredViewAsType(source,
                R.id.tv_likes, "field 'tvLikes'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source,
                R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source,
                R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source,
                R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
        target.tvVideoDate = Utils.findRequiredViewAsType(source,
                R.id.tv_video_date, "field 'tvVideoDate'", TextView.class);
        // This must succeed before the ViewHolder constructor searches inside customVideoView for
        // the thumbnail.
        target.customVideoView  = Utils.findRequiredViewAsType(source,
                R.id.video_view, "field 'customVideoView'", CustomVideoView.class);
        target.tvShare = Utils.findRequiredViewAsType(source,
                R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvExtendController = Utils.findRequiredViewAsType(source,
                R.id.tv_extendController, "field 'tvExtendController'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source,
                R.id.container, "field 'container'", FrameLayout.class);
        target.videoCommentLayout = Utils.findRequiredViewAsType(source,
                R.id.video_comment_layout, "field 'videoCommentLayout'", LinearLayout.class);
        target.blogShareLayout = Utils.findRequiredViewAsType(source,
                R.id.blog_share_layout, "field 'blogShareLayout'", LinearLayout.class);
        target.ivLikesImg = Utils.findRequiredViewAsType(source,
                R.id.like_img, "field 'ivLikesImg'", ImageView.class);
        target.blogDetailLikeLayout = Utils.findRequiredViewAsType(source,
                R.id.detail_like_layout, "field 'blogDetailLikeLayout'", LinearLayout.class);
        target.ivVideoFollow = Utils.findRequiredViewAsType(source,
                R.id.iv_video_follow, "field 'ivVideoFollow'", ImageView.class);

        // The expand/collapse label uses the same required lookup as the other fields, so it
        // cannot be left out of the layout either.
        target.mTvLookAll =Utils.findRequiredViewAsType(source,
                R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    }

    @Override
    public void unbind() {
        FindVerticalVideoAdapter.ViewHolder target = this.holder;
        // The holder is read and cleared first, so a repeated unbind fails here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Every bound field is nulled. ivVideoThumb is not among them: it is final and set by the
        // holder itself.
        target.ivVideoAvatar = null;
        target.tvLikes = null;
        target.tvComment = null;
        target.tvVideoName = null;
        target.tvUserContent = null;
        target.tvVideoDate = null;
        target.customVideoView = null;
        target.tvShare = null;
        target.tvExtendController = null;
        target.container = null;
        target.videoCommentLayout = null;
        target.blogShareLayout = null;
        target.ivLikesImg = null;
        target.blogDetailLikeLayout = null;
        target.ivVideoFollow = null;
        target.mTvLookAll = null;
    }
}

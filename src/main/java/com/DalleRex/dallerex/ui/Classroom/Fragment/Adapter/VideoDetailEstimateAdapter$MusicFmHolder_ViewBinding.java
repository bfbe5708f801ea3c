/*
 * Looks up the five views of a comment row by id and stores them in the holder's fields: avatar
 * image, name, rating bar, content and time. unbind sets them back to null. Each lookup fails with
 * an exception naming the field when the view is missing or has another type, so the row layout
 * must contain all five ids.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class VideoDetailEstimateAdapter$MusicFmHolder_ViewBinding implements Unbinder {
  private VideoDetailEstimateAdapter.MusicFmHolder target;

  public VideoDetailEstimateAdapter$MusicFmHolder_ViewBinding(VideoDetailEstimateAdapter.MusicFmHolder target,
      View source) {
    this.target = target;

    target.mVideoCommentImg = Utils.findRequiredViewAsType(source, R.id.m_video_comment_img, "field 'mVideoCommentImg'", ImageView.class);
    target.mVideoCommentName = Utils.findRequiredViewAsType(source, R.id.m_video_comment_name, "field 'mVideoCommentName'", TextView.class);
    target.mVideoCommentMark = Utils.findRequiredViewAsType(source, R.id.m_video_comment_mark, "field 'mVideoCommentMark'", RatingBar.class);
    target.mVideoCommentContent = Utils.findRequiredViewAsType(source, R.id.m_video_comment_content, "field 'mVideoCommentContent'", TextView.class);
    target.mVideoCommentTime = Utils.findRequiredViewAsType(source, R.id.m_video_comment_time, "field 'mVideoCommentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailEstimateAdapter.MusicFmHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCommentImg = null;
    target.mVideoCommentName = null;
    target.mVideoCommentMark = null;
    target.mVideoCommentContent = null;
    target.mVideoCommentTime = null;
  }
}

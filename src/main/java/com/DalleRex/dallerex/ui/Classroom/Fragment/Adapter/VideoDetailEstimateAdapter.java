/*
 * Shows a list of video comments, each with a round avatar, name, star rating, text and time. The
 * rows read from a list held by reference. setComments replaces that list, addComments extends it,
 * and each change redraws every row.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailCommentBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.math.BigDecimal;
import java.util.List;

public class VideoDetailEstimateAdapter extends RecyclerView.Adapter<VideoDetailEstimateAdapter.MusicFmHolder> {

    Context context;
    /**
     * The caller's list, not a copy; both setComments and addComments change this same list.
     */
    List<VideoDetailCommentBean.DataBean.ListBean> commentList;

    public VideoDetailEstimateAdapter(Context context, List<VideoDetailCommentBean.DataBean.ListBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public VideoDetailEstimateAdapter.MusicFmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_video_estimate, parent, false);
        return new MusicFmHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VideoDetailEstimateAdapter.MusicFmHolder holder, int position) {
        holder.bind(commentList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Holds one comment row; the class name matches the music adapter's holder, but the views here
     * are comment views.
     */
    public class MusicFmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_video_comment_img)
        ImageView mVideoCommentImg;
        @BindView(R.id.m_video_comment_name)
        TextView mVideoCommentName;
        @BindView(R.id.m_video_comment_mark)
        RatingBar mVideoCommentMark;
        @BindView(R.id.m_video_comment_content)
        TextView mVideoCommentContent;
        @BindView(R.id.m_video_comment_time)
        TextView mVideoCommentTime;

        MusicFmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(VideoDetailCommentBean.DataBean.ListBean bean, final int position) {
            BitmapUtils.INSTANCE.showCirImage(mVideoCommentImg, bean.getHead_img_url());
            mVideoCommentName.setText(bean.getName());
            // Rounds the level to one decimal place, with ties going down, before it becomes the
            // star rating. For example, 4.25 gives 4.2 and 4.26 gives 4.3.
            BigDecimal bigDecimal = new BigDecimal(bean.getLevel());
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN);
            float level = bigDecimal.floatValue();
            mVideoCommentMark.setRating(level);
            mVideoCommentContent.setText(bean.getContent());
            mVideoCommentTime.setText(bean.getAdd_time());
        }
    }


    /**
     * Empties the list first and then calls addComments, so afterwards the list holds only the new
     * comments.
     */
    public void setComments(List<VideoDetailCommentBean.DataBean.ListBean> comments) {
        commentList.clear();
        addComments(comments);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing comments, which suits loading further pages.
     */
    public void addComments(List<VideoDetailCommentBean.DataBean.ListBean> comments) {
        commentList.addAll(comments);
        notifyDataSetChanged();
    }
}

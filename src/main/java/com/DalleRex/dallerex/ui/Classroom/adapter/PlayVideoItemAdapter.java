/*
 * Lists a video's parts as numbered text rows, colors the selected row green and the rest grey,
 * and passes row taps to one listener supplied from outside. Each holder reads the adapter's
 * selection, context and listener while binding. A listener set after rows are bound therefore
 * reaches those rows only when they are bound again.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoItemAdapter extends RecyclerView.Adapter<PlayVideoItemAdapter.PlayVideoItemHolder>{

    /**
     * Defaults to 0, so the first row is highlighted until another position is set.
     */
    int selectedPosition;
    /**
     * The constructor replaces this empty list with the caller's list and keeps it by reference.
     */
    List<VideoBean.VideoList> videos = new ArrayList<>();
    Context context;

    public PlayVideoItemAdapter(Context context, List<VideoBean.VideoList> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(PlayVideoItemHolder holder, int position) {
        holder.bindData(position,videos.get(position));
    }

    @Override
    public PlayVideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_video_item, parent, false);
        return new PlayVideoItemHolder(view);
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so both the old and the new selection change color.
        notifyDataSetChanged();
    }

    View.OnClickListener onItemClickListener;
    public void setOnItemClickListener(View.OnClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class PlayVideoItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.invite_name)
        TextView mInviteName;
        PlayVideoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position, VideoBean.VideoList video){
            LogUtils.e(GsonUtils.toJson(video));
            if (selectedPosition == position){
                mInviteName.setTextColor(context.getResources().getColor(R.color.color_green));
            }else {
                mInviteName.setTextColor(context.getResources().getColor(R.color.color_888888));
            }
            // Numbering counts from 1: position 0 with title "Intro" reads 第1集 - Intro.
            mInviteName.setText("第"+(position+1)+"集"+" - "
                    + video.getVideo_title());

            // The tag carries the row index, so the shared listener can tell which row was tapped
            // by reading getTag.
            itemView.setTag(position);
            itemView.setOnClickListener(onItemClickListener);
        }
    }

}

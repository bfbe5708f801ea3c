/*
 * Shows a numbered list of topic names and reports row taps, by position, to one optional
 * listener. The holder fills in the index and name for each topic. It also sets a click handler
 * that looks up the listener only at tap time.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.bean.TopicInfoBean;

import java.util.List;

public class TopicStringAdapter extends RecyclerView.Adapter<TopicStringAdapter.StringViewHolder> {

    private Context context;
    private List<TopicInfoBean> topics;

    public TopicStringAdapter(Context context, List<TopicInfoBean> list) {
        this.context = context;
        this.topics = list;
    }

    /**
     * Replaces the list reference rather than its contents and redraws every row; a null list
     * yields an empty view.
     */
    public void setTopics(List<TopicInfoBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        holder.bindItem(topics.get(position), position);
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_string, parent, false));
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }


    public class StringViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_index)
        TextView tvTopicIndex;
        @BindView(R.id.tv_string)
        TextView tvString;

        public StringViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(TopicInfoBean bean, int position) {
            tvString.setText(bean.getName());
            // The shown index is one-based: position 0 reads "1 , ".
            tvTopicIndex.setText((position + 1) + " , ");

            itemView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after binding still receives
                // taps; when none is set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }


    /**
     * A single listener slot; a later setOnItemClickListener call replaces the earlier listener.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener( OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

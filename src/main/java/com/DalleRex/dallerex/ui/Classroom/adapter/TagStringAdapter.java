/*
 * Shows each string of the held list as the text of one item_tag_string row.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import java.util.List;

/**
 * 擅长: one text tag per string.
 */
public class TagStringAdapter extends RecyclerView.Adapter<TagStringAdapter.TagHolder> {
    Context context;
    List<String> tags;

    public TagStringAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    /**
     * Refills the list passed to the constructor, so the caller's list changes too. That list must
     * be mutable. Passing that same list here empties it, because clear runs before addAll.
     */
    public void setData(List<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        // Redraws every row, since the whole content may have changed.
        notifyDataSetChanged();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_string, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.mTag.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagHolder extends RecyclerView.ViewHolder {
        TextView mTag;

        TagHolder(View itemView) {
            super(itemView);
            mTag = itemView.findViewById(R.id.tag_name);
        }
    }
}

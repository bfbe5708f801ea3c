// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): the row holder.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows one item in this row. */
    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The item's position in the adapter's data. */
    public int getDataPosition() {
        return getAdapterPosition();
    }
}

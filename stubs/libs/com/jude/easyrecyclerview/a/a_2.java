// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): the row holder under its obfuscated name
// (e = setData). BaseViewHolder, the real name, extends it.
package com.jude.easyrecyclerview.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class a_2<M> extends RecyclerView.ViewHolder {
    public a_2(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows one item in this row. */
    public void e(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The item's position in the adapter's data. */
    public int getDataPosition() {
        return getAdapterPosition();
    }
}

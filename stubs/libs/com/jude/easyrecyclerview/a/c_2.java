// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): the list adapter under its obfuscated name
// (d = OnCreateViewHolder, l = getViewType, h = getAllData). It keeps the items and binds each row's holder.
package com.jude.easyrecyclerview.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class c_2<T> extends RecyclerView.Adapter<a_2> {
    private final List<T> items = new ArrayList<>();

    public c_2(Context context) {
    }

    public abstract a_2 d(ViewGroup parent, int viewType);

    public int l(int position) {
        return 0;
    }

    public List<T> h() {
        return items;
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void insert(Collection<? extends T> more, int index) {
        items.addAll(index, more);
        notifyItemRangeInserted(index, more.size());
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return l(position);
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return d(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(a_2 holder, int position) {
        holder.e(items.get(position));
    }
}

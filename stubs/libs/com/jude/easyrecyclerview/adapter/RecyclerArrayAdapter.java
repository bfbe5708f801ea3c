// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): the list adapter (real name) over the obfuscated one.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.c_2;

import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends c_2<T> {
    public RecyclerArrayAdapter(Context context) {
        super(context);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public a_2 d(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int l(int position) {
        return getViewType(position);
    }

    public List<T> getAllData() {
        return h();
    }
}

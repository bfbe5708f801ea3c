// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): the row holder (real name); setData is what the
// obfuscated e calls.
package com.jude.easyrecyclerview.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a_2;

public class BaseViewHolder<M> extends a_2<M> {
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public void setData(M data) {
    }

    @Override
    public void e(M data) {
        setData(data);
    }
}

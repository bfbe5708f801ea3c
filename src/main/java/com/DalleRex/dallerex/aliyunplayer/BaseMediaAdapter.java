package com.DalleRex.dallerex.aliyunplayer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalleRex.dallerex.R;

/**
 * A list of media rows (layout alivc_download_item) under a header. The header is not a row: createHeader inflates
 * it from the layout the DialogFactory names and binds it, for the list's host to put above the rows.
 */
public abstract class BaseMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DialogFactory header;

    public BaseMediaAdapter(DialogFactory header) {
        this.header = header;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(View rootView);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public abstract void bindHeader(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(View rootView);

    public View createHeader(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(header.getLayoutId(), parent, false);
        bindHeader(createHeaderViewHolder(view));
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alivc_download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }
}

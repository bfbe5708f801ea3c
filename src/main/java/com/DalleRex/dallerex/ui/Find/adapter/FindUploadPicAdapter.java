/*
 * Backs a grid of up to nine chosen picture paths plus a trailing add tile. getItemCount,
 * getItemViewType and onBindViewHolder each compare the position with picPaths.size() to tell the
 * add tile from a picture, and both kinds inflate the same layout. Add and delete taps go to
 * listeners set by the caller.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

/**
 * 上传图片的Adapter
 */

public class FindUploadPicAdapter extends RecyclerView.Adapter {

    List<String> picPaths;
    Context context;
    View.OnClickListener addClickListener;
    View.OnClickListener deleteClickListener;

    public FindUploadPicAdapter(List<String> picPaths, Context context) {
        this.picPaths = picPaths;
        this.context = context;
    }

    public void setAddClickListener(View.OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts: 0 paths give 1 (just the add tile), 3 give 4, 8 give 9, and 9 give 9 with no add
        // tile, since position 9 never exists.
        if (picPaths.size() == 0) return 1;
        return picPaths.size() < 9 ? picPaths.size() + 1 : 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile at index picPaths.size(); every other position is a picture (type
        // 2).
        if (position == picPaths.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses >= where getItemViewType uses ==, but with the count capped the only such position
        // is picPaths.size().
        if (position >= picPaths.size()) {
            ((FindAddPicHolder) holder).bindAddButton();
        } else {
            ((FindUploadPicHolder) holder).bindPic(picPaths.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_pic, parent, false);
        if (viewType == 2) {
            return new FindUploadPicHolder(view);
        } else {
            return new FindAddPicHolder(view);
        }
    }

    class FindUploadPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upload_iv)
        ImageView mUploadIv;
        @BindView(R.id.upload_del)
        ImageView mUploadDel;

        FindUploadPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindPic(String picPath) {
            BitmapUtils.INSTANCE.ShowBitmap(mUploadIv, picPath);
            // The path is stored on the delete icon's tag so one shared delete listener can tell
            // which picture was tapped.
            mUploadDel.setTag(picPath);
            mUploadDel.setOnClickListener(deleteClickListener);
        }
    }

    class FindAddPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upload_iv)
        ImageView mUploadIv;
        @BindView(R.id.upload_del)
        ImageView mUploadDel;

        public FindAddPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindAddButton() {
            // Hides the delete icon because the add tile reuses the picture layout; the listener
            // is read at bind time, so setAddClickListener must be called before binding to take
            // effect.
            mUploadDel.setVisibility(View.GONE);
            mUploadIv.setImageResource(R.mipmap.find_add_pic);
            itemView.setOnClickListener(addClickListener);
        }
    }

}

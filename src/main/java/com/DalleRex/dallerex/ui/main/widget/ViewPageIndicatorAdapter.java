/*
 * A RecyclerView adapter that draws a fixed number of dots and highlights the one at
 * selectedPosition. The count is set once in the constructor. setSelectedPosition stores the new
 * index and rebinds every item, and each holder picks the selected or unselected background by
 * comparing its own position with it.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * viewpager 指示器
 */


public class ViewPageIndicatorAdapter extends RecyclerView.Adapter<ViewPageIndicatorAdapter.IndicatorViewHolder> {
    private int itemCount = 0;
    /**
     * Starts at 0, so the first dot is highlighted before any page change.
     */
    private int selectedPosition;
    private Context context;

    public ViewPageIndicatorAdapter(int itemCount, Context context) {
        this.itemCount = itemCount;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final IndicatorViewHolder holder, int position) {
        holder.updateIndicator(position);

    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_indicator, parent, false);
        IndicatorViewHolder holder = new IndicatorViewHolder(view);
        return holder;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every dot, because both the old and the new selection must change background.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    class IndicatorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_indicator)
        TextView ivIndicator;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            // Fills ivIndicator through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void updateIndicator(int position) {
            if (position == selectedPosition) {
                ivIndicator.setBackgroundResource(R.mipmap.selected);

            } else {
                ivIndicator.setBackgroundResource(R.mipmap.unselected);
            }
        }

    }
}

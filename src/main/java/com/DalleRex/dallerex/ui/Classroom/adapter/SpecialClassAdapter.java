/*
 * Binds course rows to a RecyclerView, with an optional header view at position 0. Whether the
 * header is set changes all the index math together: getItemCount adds one, getItemViewType
 * reports type 0 at position 0, onCreateViewHolder wraps the header view for that type, and
 * onBindViewHolder skips it and maps the rest through getDataPosition. appendSpecials and
 * replaceSpecials change the list passed to the constructor in place and then redraw everything.
 * Every row shares one click listener, and each row view carries its bean as its tag so the
 * listener can tell which item was clicked.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialClassBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class SpecialClassAdapter extends RecyclerView.Adapter<SpecialClassAdapter.SpecialViewHolder> {
    Context context;
    List<SpecialClassBean.SpecialBean> specials;
    /**
     * A null value means there is no header row, and layout positions equal data indexes.
     */
    private View headerView;
    View.OnClickListener onItemClickListener;

    public SpecialClassAdapter(Context context, List<SpecialClassBean.SpecialBean> specials) {
        this.context = context;
        this.specials = specials;
    }

    /**
     * Adds to the same list object held since construction, so the caller's list grows too. The
     * whole list is then redrawn.
     */
    public void appendSpecials(List<SpecialClassBean.SpecialBean> specials) {
        this.specials.addAll(specials);
        notifyDataSetChanged();
    }

    // Data index for the holder, skipping the header row when present
    public int getDataPosition(SpecialViewHolder holder) {
        // With a header, layout position 1 maps to data index 0; without one, the two are equal.
        int position = holder.getLayoutPosition();
        int dataPosition;
        if (headerView != null) {
            dataPosition  = position - 1;
        } else {
            dataPosition = position;
        }
        return dataPosition;
    }

    @Override public void onBindViewHolder(SpecialViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Type 0 only occurs for position 0 when a header is set. That row has no bean, so binding
        // stops here.
        if (itemViewType == 0) {
            return;
        }
        SpecialClassBean.SpecialBean special = specials.get(getDataPosition(holder));
        holder.bind(special);
    }

    @Override public SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When headerView is null, getItemViewType never returns 0, so every holder gets a freshly
        // inflated course row.
        if (headerView != null && viewType == 0) {
            return new SpecialViewHolder(headerView);
        }
        return new SpecialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_special, parent, false));
    }

    @Override public int getItemCount() {
        return headerView == null ? specials.size() : specials.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        if (headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void replaceSpecials(List<SpecialClassBean.SpecialBean> specials) {
        this.specials.clear();
        appendSpecials(specials);
    }

    /**
     * Passing null removes the header. The full refresh is needed because every position shifts by
     * one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Rows pick up the listener in bind, so rows already on screen keep the old one until they are
     * rebound.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView content;
        TextView studentCount;
        TextView lessonCount;
        TextView price;
        ImageView applyIcon;
        TextView originalPrice;

        SpecialViewHolder(View itemView) {
            super(itemView);
             // For the header holder these lookups may find nothing. That causes no failure
             // because bind is never called on the header.
             this.cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.title =  (TextView) itemView.findViewById(R.id.tv_title);
             this.content =  (TextView) itemView.findViewById(R.id.tv_content);
             this.studentCount =  (TextView) itemView.findViewById(R.id.tv_student_num);
             this.lessonCount =  (TextView) itemView.findViewById(R.id.tv_lesson_num);
             this.price =  (TextView) itemView.findViewById(R.id.tv_price);
             this.applyIcon =  (ImageView) itemView.findViewById(R.id.iv_apply);
             this.originalPrice =  (TextView) itemView.findViewById(R.id.tv_original_price);
        }

        public void bind(SpecialClassBean.SpecialBean special) {

            BitmapUtils.INSTANCE.ShowBitmap(cover, special.getImg_path());
            title.setText(special.getSpecial_name());
            content.setText(special.getNote());
            // The discount amount is compared as text: only exactly "0" takes the regular-price
            // branch, so a value like "0.00" shows as a discount.
            if (special.getActivity_money().equals("0")) {
                String priceStr = special.getPrice();

                // Throws NumberFormatException if the price is not numeric. A value of zero or
                // below shows the free label in gray instead of an amount.
                double priceNum = Double.parseDouble(priceStr);
                studentCount.setText(special.getBuycounts() + "人已学");
                if (priceNum > 0) {
                    price.setText("￥" + priceStr);
                    price.setTextColor(context.getResources().getColor(R.color.red_new));
                } else {
                    price.setText("免费");
                    price.setTextColor(context.getResources().getColor(R.color.gray));
                }
                // The struck-through original price is hidden explicitly because recycled holders
                // may still show it from a discounted item.
                originalPrice.setVisibility(View.GONE);

            } else {
                studentCount.setText(special.getBuycounts() + "人已学");
                // Adds the strike-through flag to the paint's existing flags without clearing
                // them. The flag stays set on the paint, but the view is hidden whenever a
                // non-discounted item is bound.
                originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("￥" + special.getPrice());
                price.setText("￥" + special.getActivity_money());
                price.setTextColor(context.getResources().getColor(R.color.red_new));
            }

            lessonCount.setText("共" + special.getNums() + "节课");

            // Only exactly "0" hides the apply icon; any other value shows it, and a null value
            // throws.
            if (special.getApply().equals("0")) {
                applyIcon.setVisibility(View.GONE);
            } else {
                applyIcon.setVisibility(View.VISIBLE);
            }

            // The tag lets the shared click listener read which course was clicked.
            itemView.setTag(special);
            itemView.setOnClickListener(onItemClickListener);
        }
    }
}

/*
 * Feeds a RecyclerView with rows built from a list of BrandList items, with an optional header
 * view at adapter position 0. When a header is set, getItemCount adds one, getItemViewType reports
 * TYPE_HEADER for position 0, and getDataPosition subtracts one so that rows map back to list
 * indexes. Each normal row shows only the item's image and title. The holder hides its other
 * views, tags the row with the item and attaches the shared click listener. The list passed to the
 * constructor is kept and changed in place by replaceBrands and addBrands.
 */
package com.DalleRex.dallerex.ui.Classroom.brand.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.brand.bean.BrandList;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    public BrandAdapter(Context context,List<BrandList> list){
        // Stores the caller's list reference, so replaceBrands and addBrands change that same
        // list.
        this.context=context;
        this.brands=list;
    }

    Context context;
    List<BrandList> brands;

    /**
     * Null means there is no header, and every position calculation branches on this.
     */
    private View headerView;

    /**
     * Read in bind, so rows bound before setItemClickListener keep the older listener until they
     * are bound again.
     */
    View.OnClickListener itemClickListener;
    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Uses the holder's layout position minus the header rather than the position argument, so
        // with a header, position 3 reads brands.get(2).
        final BrandList course = brands.get(getDataPosition(holder));
        holder.bind(course);


    }

    // Adapter position minus the header row, if one is set
    public int getDataPosition(BrandViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same header view instance is wrapped each time a header holder is created.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new BrandViewHolder(headerView);
        }
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false));
    }


    @Override
    public int getItemCount() {
        // For example, 5 brands with a header gives 6 rows.
        return headerView == null ? brands.size() : brands.size() + 1;
    }




    @Override
    public int getItemViewType(int position) {
        if (headerView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView image;
        TextView subtitleView;

        TextView countView;

        TextView noteView;
        ImageView badgeImage;
        TextView timeView;
        TextView priceView;

        private final RelativeLayout footerLayout;


        BrandViewHolder(View itemView) {
            super(itemView);
              image = (ImageView) itemView.findViewById(R.id.special_img);
               titleView = (TextView) itemView.findViewById(R.id.special_name);
               subtitleView = (TextView) itemView.findViewById(R.id.special_note);

               priceView = (TextView) itemView.findViewById(R.id.special_buy_nums);
               countView = (TextView) itemView.findViewById(R.id.special_class_nums);
               timeView = (TextView) itemView.findViewById(R.id.special_class_price);
               badgeImage = (ImageView) itemView.findViewById(R.id.special_hot_join);
               footerLayout = (RelativeLayout) itemView.findViewById(R.id.rela_body);

            noteView=(TextView) itemView.findViewById(R.id.special_class_activity_price);

        }


        public void bind(BrandList course) {
            BitmapUtils.INSTANCE.ShowBitmap(image,course.getImg());
            titleView.setText(course.getTitle());

                subtitleView.setVisibility(View.GONE);

            priceView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);

            timeView.setVisibility(View.GONE);



           badgeImage.setVisibility(View.GONE);
            noteView.setVisibility(View.GONE);


          footerLayout.setVisibility(View.GONE);
            // The click listener can get the row's BrandList back from the view's tag.
            itemView.setTag(course);
            itemView.setOnClickListener(itemClickListener);
        }


    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Adding or removing the header shifts every row by one, so the whole data set is
        // refreshed.
        notifyDataSetChanged();
    }


    public void replaceBrands(List<BrandList> articles) {
        brands.clear();
        addBrands(articles);
    }


    public void addBrands(List<BrandList> articles) {
        brands.addAll(articles);
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

/*
 * Shows a list of music categories, and each row has a name, a divider and a selection mark. A row
 * is highlighted when its category type string equals the one selected type, which starts as "0"
 * and changes through setSelectedType. Every change to the categories or to the selection rebinds
 * all rows. All rows share one click listener, and each row stores its position as its view tag so
 * the listener can tell which row was clicked.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;

import java.util.List;

public class MusicCategoryAdapter extends RecyclerView.Adapter<MusicCategoryAdapter.MusicCategoryHolder> {

    private Context context;
    /**
     * This keeps the caller's list reference. updateCategories clears and refills this same list
     * object.
     */
    private List<MusicHisBean.CurrCategory> categories;
    private String selectedType = "0";
    /**
     * The listener is set on a row each time it is bound. A row bound before
     * setOnItemClickListener keeps the earlier value, which may be null, until that row is bound
     * again.
     */
    View.OnClickListener itemClickListener;

    public MusicCategoryAdapter(Context context, List<MusicHisBean.CurrCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(MusicCategoryHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * 数据总个数
     */
    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * 创建视图
     */
    @Override
    public MusicCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_category_item, parent,false);
        return new MusicCategoryHolder(view);
    }

    class MusicCategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.music_category_line)
        View mMusicCategoryLine;
        @BindView(R.id.music_category_select)
        ImageView mMusicCategorySelect;
        @BindView(R.id.music_category_name)
        TextView mMusicCategoryName;

        MusicCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            MusicHisBean.CurrCategory category = categories.get(position);

            mMusicCategoryName.setText(category.getName());

            // Only the last row hides its divider. For example, with 4 categories, position 3 has
            // no line. Both branches set visibility because a recycled row keeps its previous
            // state.
            if(position == categories.size() - 1) {
                mMusicCategoryLine.setVisibility(View.GONE);
            } else {
                mMusicCategoryLine.setVisibility(View.VISIBLE);
            }

            // getType() must not be null, since equals is called on it. The selected row gets the
            // mark and the blue text colour, and every other row has both reset.
            if(category.getType().equals(selectedType)) {
                mMusicCategorySelect.setVisibility(View.VISIBLE);
                mMusicCategoryName.setTextColor(context.getResources().getColor(R.color.refresh_blue));
            } else {
                mMusicCategorySelect.setVisibility(View.GONE);
                mMusicCategoryName.setTextColor(context.getResources().getColor(R.color.message_text_normal));
            }

            // Stores the position as an Integer tag so the shared listener can read it back.
            itemView.setTag(position);
            itemView.setOnClickListener(itemClickListener);
        }

    }

    public void updateCategories(List<MusicHisBean.CurrCategory> list) {
        // Clearing before adding replaces the whole content. The full rebind that follows is
        // needed because the last-row divider depends on the new size.
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedType(String type) {
        // Rebinds every row, because both the previously selected row and the newly selected row
        // must be redrawn.
        selectedType = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }
}

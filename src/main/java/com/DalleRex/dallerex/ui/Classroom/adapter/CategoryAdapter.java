/*
 * Binds each category in the held list to an inflated item_category row that shows its cat_name.
 * On a tap it puts that category into a Bundle under "category" and passes the Bundle, with
 * CategoryItemActivity, to ActivityUtils.launchActivity. The list is held by reference, so a
 * caller that changes it must notify the adapter itself.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryItemActivity;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.List;

/**
 * 分类: one cell per category; a tap opens the category's course lists.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    Context context;
    List<LiveIndexExtraBean.DataBean.Category> categories;

    public CategoryAdapter(Context context, List<LiveIndexExtraBean.DataBean.Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // Final so the click listener can capture it; each listener refers to the category bound
        // at that time, and a rebind installs a new listener.
        final LiveIndexExtraBean.DataBean.Category category = categories.get(position);
        holder.mName.setText(category.getCat_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable accepts it because Category is Serializable; the receiving
                // screen must read it back with the same "category" key.
                bundle.putSerializable("category", category);
                ActivityUtils.launchActivity(context, CategoryItemActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the held list; a null list given to the constructor makes this
        // throw.
        return categories.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        TextView mName;

        CategoryHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.category_name);
        }
    }
}

/*
 * Shows JiNengBean.CateList entries as mine_jine_item rows, each with one name TextView. The
 * adapter reads the list handed to its constructor, and setData refills that same list in place
 * before redrawing. Each holder colours its name mine_tab_color at adapter position 0 and
 * common_word_color elsewhere. It also tags its row with that position, so the one shared click
 * listener can tell rows apart.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.JiNengBean;

import java.util.List;

public class JiNengAdapter extends RecyclerView.Adapter<JiNengAdapter.JinnegHolder> {
    private Context context;
    private List<JiNengBean.CateList> data;
    /**
     * Shared by every row and attached at bind time, so rows bound before setOnItemClickListener
     * keep the previous listener until they are rebound.
     */
    View.OnClickListener onItemClickListener;

    public JiNengAdapter(Context context, List<JiNengBean.CateList> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(JinnegHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public JinnegHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_jine_item, parent, false);
        return new JinnegHolder(view);
    }

    /**
     * Mutates the adapter's own list, which is also the caller's list, instead of replacing it;
     * passing that same list object leaves it empty, because clear runs before addAll.
     */
    public void setData(List<JiNengBean.CateList> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class JinnegHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mine_jineng_name)
        TextView mJineng;

        JinnegHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(JiNengBean.CateList cateList) {
            // The colour is chosen on every bind, so a recycled holder that moves away from
            // position 0 gets the ordinary colour back.
            if (getAdapterPosition() == 0) {
                setNameColor(context.getResources().getColor(R.color.mine_tab_color));
            } else {
                setNameColor(context.getResources().getColor(R.color.common_word_color));
            }
            mJineng.setText(cateList.getCat_name());
            // Boxed Integer position that a click listener can read back to learn which row was
            // tapped; it is the position at this bind.
            itemView.setTag(getAdapterPosition());
            itemView.setOnClickListener(onItemClickListener);
        }

        public void setNameColor(int color) {
            mJineng.setTextColor(color);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

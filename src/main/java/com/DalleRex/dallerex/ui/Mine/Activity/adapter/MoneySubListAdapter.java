/*
 * Lists sub items, each showing an amount, a submit time, an optional end time and a status label
 * with its color. The status comes from the stats string "0", "1" or "2", and that string also
 * decides whether the end time line appears. The caller's list is held directly and changed by
 * append and replace, both redrawing every row.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.SubListBean;

import java.util.ArrayList;

public class MoneySubListAdapter extends RecyclerView.Adapter<MoneySubListAdapter.MoneySubListHolder>{
    Context context;
    /**
     * The caller's list itself, not a copy, so append and replace change it in place.
     */
    ArrayList<SubListBean.SubBean> subItems;

    public MoneySubListAdapter(Context context, ArrayList<SubListBean.SubBean> subItems){
        this.context = context;
        this.subItems = subItems;
    }
    @Override
    public MoneySubListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneySubListHolder(View.inflate(context, R.layout.item_moneysublist_layout, null));
    }

    @Override
    public void onBindViewHolder(MoneySubListHolder holder, int position) {
        holder.bindData(subItems.get(position));
    }

    @Override
    public int getItemCount() {
        return subItems.size();
    }

    public void appendSubItems(ArrayList<SubListBean.SubBean> subItems) {
        this.subItems.addAll(subItems);
        notifyDataSetChanged();
    }

    public void replaceSubItems(ArrayList<SubListBean.SubBean> subItems) {
        this.subItems.clear();
        appendSubItems(subItems);
    }

    class MoneySubListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.money_sub_list_type)
        TextView mMoneySubListType;
        @BindView(R.id.money_sub_start_time)
        TextView mMoneySubStartTime;
        @BindView(R.id.money_sub_end_time)
        TextView mMoneySubEndTime;
        @BindView(R.id.money_sub_type_tv)
        TextView mMoneySubTypeTv;
        MoneySubListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(SubListBean.SubBean subBean) {
            // For example, money "100" shows as "￥100".
            mMoneySubListType.setText("￥"+subBean.getMoney());
            mMoneySubStartTime.setText("提交时间："+subBean.getAdd_time());
            // The end time line is hidden only for "0". Any other value, including an unknown one,
            // shows it. A null stats throws NullPointerException here.
            mMoneySubEndTime.setVisibility(subBean.getStats().equals("0") ? View.GONE : View.VISIBLE);
            // A value matching no case, such as "3", leaves the status text, its color and the end
            // time text as a reused holder last set them.
            switch (subBean.getStats()){
                case "0":
                    mMoneySubTypeTv.setTextColor(context.getResources().getColor(R.color.color_FFCC42));
                    mMoneySubTypeTv.setText("待审核");
                    break;
                // Both "1" and "2" write pay_time into the end time line, each with its own
                // prefix.
                case "1":
                    mMoneySubTypeTv.setTextColor(context.getResources().getColor(R.color.color_333));
                    mMoneySubTypeTv.setText("提现成功");
                    mMoneySubEndTime.setText("成功时间："+subBean.getPay_time());
                    break;
                // "2" shares the FFCC42 color with "0", while "1" uses color_333.
                case "2":
                    mMoneySubTypeTv.setTextColor(context.getResources().getColor(R.color.color_FFCC42));
                    mMoneySubTypeTv.setText("审核未通过");
                    mMoneySubEndTime.setText("审核时间："+subBean.getPay_time());
                    break;
            }
        }
    }
}

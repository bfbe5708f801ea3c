/*
 * Lists account records, each with its description, time and amount, and colors the amount by its
 * sign. The caller's list is held directly and changed in place. append adds to the end, replace
 * clears and then appends, and both redraw every row. Row holders get their views through
 * ButterKnife.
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
import com.DalleRex.dallerex.ui.Mine.bean.MoneyListBean;

import java.util.ArrayList;

public class MoneyListAdapter extends RecyclerView.Adapter<MoneyListAdapter.MoneyListHolder>{
    Context context;
    ArrayList<MoneyListBean.AccountList> accounts;

    public MoneyListAdapter(Context context, ArrayList<MoneyListBean.AccountList> accountList){
        this.context = context;
        this.accounts = accountList;
    }
    @Override
    public MoneyListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent means the row root's layout_width and layout_height are
        // not applied from a parent. The feedback and job adapters inflate against the parent
        // instead.
        return new MoneyListHolder(View.inflate(context, R.layout.item_moneylist_layout, null));
    }

    @Override
    public void onBindViewHolder(MoneyListHolder holder, int position) {
        holder.bindData(accounts.get(position));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void appendAccounts(ArrayList<MoneyListBean.AccountList> accountList) {
        accounts.addAll(accountList);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then reusing append means one redraw covers the replacement.
     */
    public void replaceAccounts(ArrayList<MoneyListBean.AccountList> accountList) {
        accounts.clear();
        appendAccounts(accountList);
    }

    class MoneyListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money_list_type)
        TextView mMoneyListType;
        @BindView(R.id.money_list_time)
        TextView mMoneyListTime;
        @BindView(R.id.money_list_add_tv)
        TextView mMoneyListAddTv;
        MoneyListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MoneyListBean.AccountList accountList) {
            mMoneyListType.setText(accountList.getInfo());
            mMoneyListTime.setText(accountList.getAdd_time());
            String money = accountList.getMoney();
            mMoneyListAddTv.setText(money);
            // The amount string is parsed only to pick the color, and the original string is what
            // gets shown. "-5.00" is below zero and gets color_c6c6c6, while "0" or "12.5" gets
            // color_333. Non-numeric text throws NumberFormatException here, and null throws
            // NullPointerException.
            if (Double.parseDouble(money) < 0) {
                mMoneyListAddTv.setTextColor(context.getResources().getColor(R.color.color_c6c6c6));
            }else {
                mMoneyListAddTv.setTextColor(context.getResources().getColor(R.color.color_333));
            }
        }
    }
}

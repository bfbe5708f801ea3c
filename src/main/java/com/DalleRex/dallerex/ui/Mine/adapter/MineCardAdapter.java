/*
 * Lists CardBean.CardList entries as mine_show_card_item rows. The adapter works on the list it
 * was constructed with, and updateCards refills that list in place. The int type fixed at
 * construction picks one colour scheme for the code and money lines of every row. Each holder
 * fetches its entry by position from the shared list and copies five of its text fields into its
 * five TextViews.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.CardBean;

import java.util.List;

public class MineCardAdapter extends RecyclerView.Adapter<MineCardAdapter.MineCardHolder> {
    Context context;
    List<CardBean.CardList> cards;
    /**
     * 1 selects c_4da4ff for the code and money text; every other value, including 0, selects
     * f_m_bg2.
     */
    int type;

    public MineCardAdapter(Context context, List<CardBean.CardList> cards, int type) {
        this.context = context;
        this.cards = cards;
        this.type = type;
    }

    /**
     * Clears and refills the list passed to the constructor; passing that same list object leaves
     * it empty, because clear runs before addAll.
     */
    public void updateCards(List<CardBean.CardList> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MineCardHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineCardHolder(LayoutInflater.from(context).inflate(R.layout.mine_show_card_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class MineCardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mine_grade_card_code)
        TextView mCardCode;
        @BindView(R.id.mine_grade_card_money)
        TextView mCardMoney;
        @BindView(R.id.mine_grade_card_range)
        TextView mCardRange;
        @BindView(R.id.mine_grade_card_time)
        TextView mCardTime;
        @BindView(R.id.mine_grade_card_type)
        TextView mCardType;

        MineCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            CardBean.CardList cardList = cards.get(position);
            if (type == 1) {
                mCardCode.setTextColor(context.getResources().getColor(R.color.c_4da4ff));
                mCardMoney.setTextColor(context.getResources().getColor(R.color.c_4da4ff));
            } else {
                mCardCode.setTextColor(context.getResources().getColor(R.color.f_m_bg2));
                mCardMoney.setTextColor(context.getResources().getColor(R.color.f_m_bg2));
            }
            // The getters do not match the views by name: fanwei goes to range, name to code,
            // yh_name to time, longness_name to money and longness_name_b to type.
            mCardRange.setText(cardList.getFanwei());
            mCardCode.setText(cardList.getName());
            mCardTime.setText(cardList.getYh_name());
            mCardMoney.setText(cardList.getLongness_name());
            mCardType.setText(cardList.getLongness_name_b());
            // Money is hidden when longness_name is null or empty and shown otherwise, so a
            // recycled row never keeps the previous entry's visibility.
            if (TextUtils.isEmpty(cardList.getLongness_name())) {
                mCardMoney.setVisibility(View.GONE);
            } else {
                mCardMoney.setVisibility(View.VISIBLE);
            }
        }
    }
}

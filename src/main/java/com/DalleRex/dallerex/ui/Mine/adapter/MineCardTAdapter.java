/*
 * Lists CardBean.CardList entries as mine_show_card_t_item rows showing name, fanwei and yh_name,
 * plus a viptime line only when the entry has one. Unlike MineCardAdapter, it has no type and no
 * colour choice. The adapter reads the list given to its constructor, and updateCards refills that
 * list in place before redrawing.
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

public class MineCardTAdapter extends RecyclerView.Adapter<MineCardTAdapter.MineCardTHolder> {
    Context context;
    List<CardBean.CardList> cards;

    public MineCardTAdapter(Context context, List<CardBean.CardList> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Refills in place; passing the adapter's own list object leaves it empty, because clear runs
     * before addAll.
     */
    public void updateCards(List<CardBean.CardList> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MineCardTHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineCardTHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineCardTHolder(LayoutInflater.from(context).inflate(R.layout.mine_show_card_t_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class MineCardTHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mine_card_title)
        TextView mTitle;
        @BindView(R.id.mine_card_scope)
        TextView mScope;
        @BindView(R.id.mine_card_time)
        TextView mTime;
        @BindView(R.id.mine_card_vip_time)
        TextView mVipTime;

        MineCardTHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            CardBean.CardList cardList = cards.get(position);
            mTitle.setText(cardList.getName());
            mScope.setText(cardList.getFanwei());
            mTime.setText(cardList.getYh_name());
            // The viptime line is shown with its text when viptime is non-empty and hidden when it
            // is null or empty, so a recycled row is reset either way.
            if (!TextUtils.isEmpty(cardList.getViptime())) {
                mVipTime.setVisibility(View.VISIBLE);
                mVipTime.setText(cardList.getViptime());
            } else {
                mVipTime.setVisibility(View.GONE);
            }
        }
    }
}

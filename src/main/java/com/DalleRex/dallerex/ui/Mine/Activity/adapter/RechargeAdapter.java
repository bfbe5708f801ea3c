/*
 * Shows recharge amounts in a RecyclerView, one row per RechargeBean, and reports row taps to an
 * optional listener. onCreateViewHolder inflates a row whose ViewHolder binds its views with
 * ButterKnife; onBindViewHolder passes the position to bindItem, which reads the adapter's current
 * list and listener because ViewHolder is an inner class. setRechargeBeans swaps the list and
 * redraws every row; the listener is read at click time, so it may be set before or after binding.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private Context context;
    private List<RechargeBean> rechargeList;
    private OnItemClickListener listener;

    public RechargeAdapter(Context context, List<RechargeBean> list) {
        this.context = context;
        this.rechargeList = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bindItem(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mine_score_recharge, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return rechargeList == null ?0 :rechargeList.size();
    }

    public void setRechargeBeans(List<RechargeBean> rechargeBeans) {
        this.rechargeList = rechargeBeans;
        // Replaces the list reference, not its contents, then redraws all rows.
        notifyDataSetChanged();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_other)
        TextView tvOther;
        @BindView(R.id.tv_recharge_money)
        TextView tvRechargeMoney;
        @BindView(R.id.tv_song_money)
        TextView tvSongMoney;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        public ViewHolder(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }
        public void bindItem(int position) {
            RechargeBean rechargeBean = rechargeList.get(position);
           tvRechargeMoney.setText( rechargeList.get(position).getRecharge_money()+"元");
            // background shows whether this amount is selected
            if (rechargeBean.getSelect() == 0) {
                itemLayout.setBackgroundResource(R.drawable.mine_recharge_item_bg);
            }else {
                itemLayout.setBackgroundResource(R.drawable.mine_recharge_item_selected_bg);
            }
            // Text is set only for a nonzero bonus; for "0" the view keeps any earlier text, but
            // the branch below hides it, so a recycled row shows no stale bonus.
            if (!rechargeBean.getSong_money().equals("0")) {
                tvSongMoney.setVisibility(View.VISIBLE);

                tvSongMoney.setText("送"+ rechargeBean.getSong_money()+"元");
            }


            // A recharge money of "0" marks the custom-amount row, where only tvOther with
            // recharge_other shows; otherwise, for example, "50" with bonus "10" shows "50元" and
            // "送10元" and hides tvOther.
            if ("0".equals(rechargeBean.getRecharge_money())) {
                tvOther.setText(rechargeBean.getRecharge_other());
                tvOther.setVisibility(View.VISIBLE);
                tvSongMoney.setVisibility(View.GONE);
                tvRechargeMoney.setVisibility(View.GONE);
            }else {
                tvOther.setVisibility(View.GONE);
                if("0".equals(rechargeBean.getSong_money())){
                    tvSongMoney.setVisibility(View.GONE);
                }else {
                    tvSongMoney.setVisibility(View.VISIBLE);
                }
                tvRechargeMoney.setVisibility(View.VISIBLE);
            }

           // The handler uses the position given to this bind and re-reads the list at click time;
           // with no listener set, a tap does nothing.
           itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (listener != null) {
                       listener.onItemClick(rechargeList.get(position),position);
                   }
               }
           });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RechargeBean rechargeBean,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists credit entries as one text row each. The adapter works on the list it was given.
 * replaceItems and appendItems change that same list in place and then ask for a full redraw, so
 * the caller's list changes too.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.member.bean.MyCreditBean;

import java.util.List;

public class MemberCreditAdapter extends RecyclerView.Adapter<MemberCreditAdapter.MemberCreditHolder>{
    Context context;
    List<MyCreditBean.DataBean.LimitBean> limitList;
    public MemberCreditAdapter(Context context,List<MyCreditBean.DataBean.LimitBean> limitList){
        this.context = context;
        this.limitList = limitList;
    }
    @Override
    public void onBindViewHolder(MemberCreditHolder viewHolder, int i) {
        viewHolder.bindData(limitList.get(i),i);
    }

    @Override
    public MemberCreditHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_credit,viewGroup,false);
        return new MemberCreditHolder(view);
    }

    @Override
    public int getItemCount() {
        return limitList.size();
    }



    /**
     * Clears and refills in place, so the constructor's list must be modifiable; passing the
     * adapter's own list here clears it first and leaves it empty.
     */
    public void replaceItems(List<MyCreditBean.DataBean.LimitBean> limitBeans) {
        this.limitList.clear();
        this.limitList.addAll(limitBeans);
        notifyDataSetChanged();

    }

    /**
     * notifyDataSetChanged redraws every row, not only the appended ones.
     */
    public void appendItems(List<MyCreditBean.DataBean.LimitBean> limitBeans) {

        this.limitList.addAll(limitBeans);
        notifyDataSetChanged();
    }

    public class MemberCreditHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.member_credit_type)
        TextView mVipType;

        public MemberCreditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(MyCreditBean.DataBean.LimitBean data,int position){
            // The row text is a dot, the explain text, a plus sign and the score; for example,
            // explain "Sign in" with score 5 gives "· Sign in +5".
            mVipType.setText("· "+data.getExplain()+" +"+data.getScore());
        }
    }
}

/*
 * Shows a list of member task entries in a RecyclerView, one row per entry in the supplied list.
 * Each row is inflated from a shared item layout and wrapped in a holder whose text views are
 * injected by the binding library. The holder's bind method then fills the row with the entry's
 * name, its xuefen value and a status label.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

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
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;

import java.util.List;

public class MemberRenwuAdapter extends RecyclerView.Adapter<MemberRenwuAdapter.MemberRenwuHolder> {
    Context mContext;
    /**
     * Held by reference, not copied; the item count and binding read it directly, so changes to it
     * need a notify call on this adapter before they show up.
     */
    List<MemberIndexBean.DataBean.RenwuBean.RenwuContentBean> mList;

    public MemberRenwuAdapter(Context mContext, List<MemberIndexBean.DataBean.RenwuBean.RenwuContentBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MemberRenwuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_vip_class, parent, false);
        MemberRenwuHolder holder = new MemberRenwuHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberRenwuHolder holder, final int position) {
        holder.bind(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter instance.
     */
    public class MemberRenwuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vip_type)
        TextView mVipType;
        @BindView(R.id.vip_ad)
        TextView mVipAd;
        @BindView(R.id.vip_operation)
        TextView mVipOperation;

        public MemberRenwuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        ///   0 未完成   1 已完成
        public void bind(MemberIndexBean.DataBean.RenwuBean.RenwuContentBean bean, int position) {
            mVipType.setText(bean.getName());
            mVipAd.setText(bean.getXuefen());
            // A null or empty status counts the same as "0" and shows 去完成; any other value, such
            // as "1" or "2", shows 已完成.
            if (TextUtils.isEmpty(bean.getStatus())
                    || bean.getStatus().equals("0")
            ) {
                mVipOperation.setText("去完成");
            } else {
                mVipOperation.setText("已完成");
            }
            if (position == 3 && (TextUtils.isEmpty(bean.getStatus())
                    || bean.getStatus().equals("0"))
                    ) {
            } else if (position == 3 && !TextUtils.isEmpty(bean.getStatus()) && bean.getStatus().equals("1")) {
            }
            // The operation label is set visible on every bind, so a recycled row does not keep an
            // earlier visibility.
            mVipOperation.setVisibility(View.VISIBLE);
        }
    }
}

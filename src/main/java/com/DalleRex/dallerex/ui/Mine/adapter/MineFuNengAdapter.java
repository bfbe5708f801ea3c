/*
 * Lists MyInfoBean.FuNeng entries as rows from item_mine_funeng, each showing an icon, a name and
 * a description. Data lives in the list passed to the constructor: appendItems adds to its end and
 * replaceItems clears it first, and both redraw all rows. On bind the holder receives the item
 * itself and installs a click handler. That handler reports the item's type and link to mListener,
 * and only does so when a listener was supplied.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.MyInfoBean;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;

import java.util.List;

public class MineFuNengAdapter extends RecyclerView.Adapter<MineFuNengAdapter.FunnegHolder>{

    private Context mContext;
    /**
     * Caller's list, kept by reference and changed in place by appendItems and replaceItems, so it
     * must be mutable.
     */
    private List<MyInfoBean.FuNeng> mData;
    /**
     * May be null; taps are then ignored.
     */
    private OnFuNengClickListener mListener;


    public MineFuNengAdapter(Context context, List<MyInfoBean.FuNeng> dataList,OnFuNengClickListener listener){
        mContext = context;
        mData = dataList;
        mListener = listener;
    }

    /**
     * Adds the items after the existing ones, then redraws every row rather than notifying only
     * the inserted range.
     */
    public void appendItems(List<MyInfoBean.FuNeng> items){
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FunnegHolder holder, int position) {
        // Passes the item itself, so the holder needs no access to mData.
        holder.bindData(mData.get(position));
    }

    @Override
    public FunnegHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_funeng,parent,false);
        return new FunnegHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears first, so appendItems leaves only the new items. The single notify comes from
     * appendItems.
     */
    public void replaceItems(List<MyInfoBean.FuNeng> items) {
        mData.clear();
        appendItems(items);
    }

    public interface OnFuNengClickListener {
        /**
         * Receives the tapped item's type and href.
         */
        void onFuNengClick(String type,String link);
    }

    public class FunnegHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mine_funeng_item)
        MineListItemLinearLayout mMineFuNengItem;
        public FunnegHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bindData(final MyInfoBean.FuNeng item){
            mMineFuNengItem.setLeftImg(item.getIcon());
            mMineFuNengItem.setLeftText(item.getName());
            mMineFuNengItem.setRightText(item.getDescription());
            // Sets a fresh listener on each bind, capturing this item, so a recycled row reports
            // the item it now shows.
            mMineFuNengItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so a null listener just makes the row do nothing.
                    if (mListener != null)
                        mListener.onFuNengClick(item.getType(),item.getHref());
                }
            });
        }
    }
}

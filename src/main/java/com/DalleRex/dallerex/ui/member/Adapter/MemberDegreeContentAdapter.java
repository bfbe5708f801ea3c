/*
 * Shows rows of string lists, where each row holds its own horizontal RecyclerView of text cells,
 * so the outer list forms a grid. Each inner string is either "header,content", shown as two
 * texts, or plain content. bindData builds a new layout manager and inner adapter on every bind,
 * so a recycled row always shows the entry it is bound to. replaceData swaps the outer list
 * reference and redraws all rows.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.List;

public class MemberDegreeContentAdapter extends RecyclerView.Adapter<MemberDegreeContentAdapter.MemberDegreeContentHolder>{
    Context context;
    List<List<String>> degreeList;
    public MemberDegreeContentAdapter(Context context, List<List<String>> degreeList){
        this.context = context;
        this.degreeList = degreeList;
    }
    @Override
    public void onBindViewHolder(MemberDegreeContentHolder viewHolder, int i) {
        viewHolder.bindData(degreeList.get(i),i);
    }

    @Override
    public MemberDegreeContentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_degree_content,viewGroup,false);
        return new MemberDegreeContentHolder(view);
    }

    public void replaceData(List<List<String>> degreeList){
        this.degreeList = degreeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return degreeList.size();
    }

    public class MemberDegreeContentHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.item_degree_rv)
        RecyclerView mItemDegreeRv;

        /**
         * Holds the latest inner adapter; only bindData sets it, once per bind.
         */
        private RecyclerView.Adapter innerAdapter;
        public MemberDegreeContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The inner adapter reads data for its count and for each cell, so that list must stay
         * non-null while the row is shown.
         */
        public void bindData(List<String> data,int position ){
            // A fresh horizontal layout manager is set on each bind, since the nested RecyclerView
            // needs one before it can lay out its cells.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mItemDegreeRv.setLayoutManager(layoutManager);
             innerAdapter = new RecyclerView.Adapter(){

                 // A bare holder; each cell looks up its two text views by id on every bind.
                 class ItemHolder extends RecyclerView.ViewHolder {
                     public ItemHolder(View itemView) {
                         super(itemView);
                     }
                 }
                @Override
                public int getItemCount() {
                    return data.size();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    TextView item_header = holder.itemView.findViewById(R.id.degree_header);
                    TextView item_content = holder.itemView.findViewById(R.id.degree_content);
                    // "header,content" entries show both parts, others only the content
                    if (data.get(position).contains(",")){
                        LogUtils.e(data.get(position));
                        item_header.setVisibility(View.VISIBLE);
                        item_header.setText(data.get(position).split(",", -1)[0]);
                        item_content.setText(data.get(position).split(",", -1)[1]);
                    }else {
                        item_header.setVisibility(View.GONE);
                        // An empty entry shows "--" instead of blank text.
                        if (TextUtils.isEmpty(data.get(position))){
                            item_content.setText("--");
                        }
                        else
                            item_content.setText(data.get(position));
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                    // Each cell inflates its own layout, which must contain both the header and
                    // content ids.
                    View viewItem = LayoutInflater.from(context).inflate(R.layout.item_member_degree_rv, viewGroup,false);
                    return new ItemHolder(viewItem);
                }
            };
            mItemDegreeRv.setAdapter(innerAdapter);
        }

    }
}

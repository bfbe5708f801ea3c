/*
 * Draws a row of membership levels. Each item is a bar whose height grows with its experience
 * value, and items up to a chosen position are highlighted. Each entry is a list of three strings:
 * level, experience value and a current-level flag. updateData swaps in a new list and highlight
 * position together and redraws all rows. bindData reads highlightedPosition at bind time, so both
 * must be set before the redraw.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MemberDegreeAdapter extends RecyclerView.Adapter<MemberDegreeAdapter.MemberDegreeHolder>{
    Context context;
    List<List<String>> degreeList;
    /**
     * Index of the last highlighted item: items at or below it get white text and the highlighted
     * bar background. It starts at 0, so only the first item is highlighted until updateData is
     * called.
     */
    int highlightedPosition = 0;
    public MemberDegreeAdapter(Context context, List<List<String>> degreeList){
        this.context = context;
        this.degreeList = degreeList;
    }
    @Override
    public void onBindViewHolder(MemberDegreeHolder viewHolder, int i) {
        viewHolder.bindData(degreeList.get(i),i);
    }

    @Override
    public MemberDegreeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_degree,viewGroup,false);
        return new MemberDegreeHolder(view);
    }

    @Override
    public int getItemCount() {
        return degreeList.size();
    }

    /**
     * Replaces the list reference rather than copying the list.
     */
    public void updateData(List<List<String>> degreeList, int highlightedPosition) {
        this.degreeList = degreeList;
        this.highlightedPosition = highlightedPosition;
        this.notifyDataSetChanged();
    }

    public class MemberDegreeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.degree_item_img)
        ImageView mDegreeItemImg;
        @BindView(R.id.degree_item_number)
        TextView mDegreeItemNumber;
        @BindView(R.id.degree_item_line)
        View mDegreeItemLine;
        @BindView(R.id.degree_item_grade)
        TextView mDegreeItemGrade;
        public MemberDegreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(List<String> data,int position){
            //0:等级
            //1:经验值
            //2:是否是当前等级,0 否,1 是
            if(data.get(2).equals("1")){
                mDegreeItemImg.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showCirImage(mDegreeItemImg, MyInfoManager.getInstance().getAvatar());
            }else{
                mDegreeItemImg.setVisibility(View.GONE);
            }
            mDegreeItemNumber.setText(data.get(1));
            mDegreeItemGrade.setText(data.get(0));
            ViewGroup.LayoutParams layoutParams = mDegreeItemLine.getLayoutParams();
            // Bar height in pixels is experience / 25 + 25 with integer division; for example,
            // 1000 gives 65 and 0 gives 25. A non-numeric value throws NumberFormatException.
            layoutParams.height = Integer.parseInt(data.get(1))/25+25;
            mDegreeItemLine.setLayoutParams(layoutParams);
            // Both branches set the colors and the background, so a recycled row never keeps the
            // look of its earlier position.
            if(position<=highlightedPosition){
                mDegreeItemNumber.setTextColor(context.getResources().getColor(R.color.colorWhite));
                mDegreeItemGrade.setTextColor(context.getResources().getColor(R.color.colorWhite));
                mDegreeItemLine.setBackgroundResource(R.drawable.bg_member_item_degree_line);
            }else{
                mDegreeItemNumber.setTextColor(context.getResources().getColor(R.color.colorBlack));
                mDegreeItemGrade.setTextColor(context.getResources().getColor(R.color.colorBlack));
                mDegreeItemLine.setBackgroundResource(R.drawable.bg_member_degree_ver_line);

            }

        }
    }
}

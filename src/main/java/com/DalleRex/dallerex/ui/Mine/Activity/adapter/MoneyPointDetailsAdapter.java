/*
 * Lists point changes, each with an explanation, a time and a signed point count. The caller's
 * list is held directly. append adds entries and redraws all rows, and replace clears the list and
 * then goes through append. Row holders get their views through ButterKnife.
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
import com.DalleRex.dallerex.ui.Mine.bean.MoneyPointsDetailsBean;

import java.util.ArrayList;

public class MoneyPointDetailsAdapter extends RecyclerView.Adapter<MoneyPointDetailsAdapter.MoneyPointDetailsHolder> {
    Context context;
    ArrayList<MoneyPointsDetailsBean.PointsBean> points;

    public MoneyPointDetailsAdapter(Context context, ArrayList<MoneyPointsDetailsBean.PointsBean> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public MoneyPointDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyPointDetailsHolder(View.inflate(context, R.layout.item_moneypointdetails_layout, null));
    }

    @Override
    public void onBindViewHolder(MoneyPointDetailsHolder holder, int position) {
        holder.bindData(points.get(position));
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public void appendPoints(ArrayList<MoneyPointsDetailsBean.PointsBean> points) {
        this.points.addAll(points);
        notifyDataSetChanged();
    }

    /**
     * Clears and then appends, so an empty argument leaves no rows.
     */
    public void replacePoints(ArrayList<MoneyPointsDetailsBean.PointsBean> points) {
        this.points.clear();
        appendPoints(points);
    }

    class MoneyPointDetailsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.points_type)
        TextView mPointsType;
        @BindView(R.id.points_time)
        TextView mPointsTime;
        @BindView(R.id.points_tv)
        TextView mPointsTv;

        MoneyPointDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MoneyPointsDetailsBean.PointsBean pointsBean) {
            mPointsType.setText(pointsBean.getExplain());
            mPointsTime.setText(pointsBean.getTime());
            // Points arrive as text and are parsed to an int to choose the sign. "-20" is shown as
            // given, "15" becomes "+15" and "0" becomes "+0". "015" also becomes "+15", because
            // the parsed value is what gets shown. Text such as "1.5" or "" throws
            // NumberFormatException.
            int points = Integer.parseInt(pointsBean.getPoints());
            mPointsTv.setText(points < 0 ? pointsBean.getPoints() : "+" + points);
        }
    }
}

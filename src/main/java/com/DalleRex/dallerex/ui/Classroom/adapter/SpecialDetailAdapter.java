/*
 * Shows the rooms of one special as a RecyclerView list. The constructor and updateData copy the
 * data's room list into the rooms field, and each holder fills one row's title, optional note and
 * divider from one room. Row clicks go to the single listener set through setOnItemClickListener,
 * with the room object as the view tag so that listener can tell rows apart.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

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
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialDetailBean;

import java.util.ArrayList;

public class SpecialDetailAdapter extends RecyclerView.Adapter<SpecialDetailAdapter.SpecialDetailHolder> {
    Context context;
    SpecialDetailBean.SpecialData data;
    /**
     * Rows are counted and bound only from this list, which updateData refills.
     */
    ArrayList<SpecialDetailBean.SpecialRoom> rooms = new ArrayList<>();
    View.OnClickListener onItemClickListener;

    public SpecialDetailAdapter(Context context, SpecialDetailBean.SpecialData data) {
        this.context = context;
        this.data = data;
        updateData(data);
    }

    public void updateData(SpecialDetailBean.SpecialData data) {
        // Clearing first means a refresh replaces the rows rather than appending them: 3 old rooms
        // and 2 new ones leave a count of 2.
        this.rooms.clear();
        this.rooms.addAll(extractRooms(data));
        notifyDataSetChanged();
    }

    /**
     * Copies into a fresh list, so later changes to rooms leave the bean's own list alone; null
     * data or a null room list throws here.
     */
    public ArrayList<SpecialDetailBean.SpecialRoom> extractRooms(SpecialDetailBean.SpecialData data) {
        ArrayList<SpecialDetailBean.SpecialRoom> temp = new ArrayList<>();
        SpecialDetailBean.SpecialData specialData = data;
        temp.addAll(specialData.getSpecial_room());
        return temp;
    }

    @Override
    public void onBindViewHolder(SpecialDetailHolder holder, int position) {
        holder.bindRoom(position, rooms.get(position));
    }

    @Override
    public SpecialDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_special_detail_item, parent, false);
        return new SpecialDetailHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Rows take the listener at bind time, so rows bound before this call keep the earlier value,
     * which may be null.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class SpecialDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.special_title)
        TextView mSpecialTitle;
        @BindView(R.id.special_content)
        TextView mSpecialContent;
        @BindView(R.id.bottom_line)
        View mBottomLine;

        SpecialDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindRoom(final int position, SpecialDetailBean.SpecialRoom room) {
            mSpecialTitle.setText(room.getRoom_name());

            // A null or empty note hides the content view as GONE, so the row collapses to just
            // the title.
            if (!TextUtils.isEmpty(room.getNote())) {
                mSpecialContent.setVisibility(View.VISIBLE);
                mSpecialContent.setText(room.getNote());
            } else mSpecialContent.setVisibility(View.GONE);

            itemView.setTag(room);
            itemView.setOnClickListener(onItemClickListener);

            // Only the final row hides its divider: with 4 rooms, position 3 hides it and 0 to 2
            // show it. Both branches set visibility because holders are reused across positions.
            if (position == rooms.size() - 1) {
                mBottomLine.setVisibility(View.GONE);
            } else mBottomLine.setVisibility(View.VISIBLE);
        }
    }
}

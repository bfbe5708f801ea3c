/*
 * Shows a row of numbered labels "1" to n in a RecyclerView, each a fifth of the screen wide, and
 * colours the one whose position matches the last refreshNum value. refreshList sets how many
 * labels exist and refreshNum picks the highlighted one; both redraw every row. Clicks go to the
 * listener given to setChooseListener, which can read the clicked position from the item view's
 * tag. The listener is read during bind, so one set later only reaches rows that are bound again.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;

import java.util.ArrayList;

public class ChooseVideoAdapter extends RecyclerView.Adapter<ChooseVideoAdapter.ChooseVideoHolder> {

    ArrayList<String> numList = new ArrayList<>();
    Activity mContext;
    View.OnClickListener mChooseListener;
    /**
     * Highlighted position, zero-based; it starts at 0, so label "1" is coloured before any
     * refreshNum call.
     */
    int isChecked;


    public ChooseVideoAdapter(Activity context) {
        mContext = context;
    }

    public void refreshList(int packetsCount) {
        numList.clear();

        for (int i = 0; i < packetsCount; i++) {
            // Position i shows i + 1, so a count of 3 gives "1", "2", "3"; a count of zero or less
            // leaves the list empty.
            numList.add((i + 1) + "");
        }

        notifyDataSetChanged();
    }

    @Override
    public ChooseVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.choose_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseVideoHolder holder, int position) {
        holder.bind(position);
    }

    public void refreshNum(int num) {
        isChecked = num;
        notifyDataSetChanged();
    }

    public void setChooseListener(View.OnClickListener chooseListener) {
        mChooseListener = chooseListener;
    }

    @Override
    public int getItemCount() {
        return numList.size();
    }

    class ChooseVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_num)
        TextView mChooseNum;

        ChooseVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int num) {
            Display display = mContext.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            // Five items fit across the screen; a 1080 px display gives (1080 - 4) / 5 = 215 px
            // per item.
            width = (width - 4) / 5;

            ViewGroup.LayoutParams layoutParams = mChooseNum.getLayoutParams();
            layoutParams.width = width;

            mChooseNum.setLayoutParams(layoutParams);

            // The position is compared with the value passed to refreshNum, so callers must pass a
            // zero-based position, not the label.
            if (isChecked == num) {
                mChooseNum.setTextColor(mContext.getResources().getColor(R.color.wkt_like_text));
            } else {
                mChooseNum.setTextColor(Color.WHITE);
            }

            mChooseNum.setText(numList.get(num));
            // The position is stored as the tag so that one shared listener can tell which item
            // was tapped.
            itemView.setTag(num);
            itemView.setOnClickListener(mChooseListener);
        }
    }
}

/*
 * Lists items for deletion, each row with a checkbox, name and duration. Checked state is kept by
 * position in a static map, set to false for each index on construction and on replaceItems, and
 * each bind copies it into the row's checkbox. Clicks go to a listener supplied from outside,
 * which finds the holder and position from the row's tags.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DurationFormatter;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;

import java.util.HashMap;
import java.util.List;

public class MusicMineDelAdapter extends RecyclerView.Adapter<MusicMineDelAdapter.MusicMineDelHolder> {
    List<MusicHisBean.MusicHisList> items;
    Context context;
    /**
     * Static, so all instances share one map, and constructing a new adapter replaces it for any
     * code reading getCheckedMap.
     */
    private static HashMap<Integer, Boolean> checkedMap;

    public MusicMineDelAdapter(Context mContext, List<MusicHisBean.MusicHisList> mItems) {
        this.context = mContext;
        items = mItems;
        checkedMap = new HashMap<Integer, Boolean>();
        initCheckedMap();
    }

    private void initCheckedMap() {
        // Resets only indices below the current size; after replaceItems with a shorter list,
        // higher keys keep their old values.
        for (int i = 0; i < items.size(); i++) {
            getCheckedMap().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @Override
    public MusicMineDelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_del_item, parent, false);
        return new MusicMineDelHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicMineDelHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<MusicHisBean.MusicHisList> items) {
        this.items.clear();
        this.items.addAll(items);
        initCheckedMap();
        notifyDataSetChanged();
    }
    public class MusicMineDelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_del_select)
        public CheckBox mMusicDelSelect;
        @BindView(R.id.music_del_name)
        TextView mMusicDelName;
        @BindView(R.id.music_del_time)
        TextView mMusicDelTime;

        MusicMineDelHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(int position) {
            MusicHisBean.MusicHisList mBean = items.get(position);
            // Unboxing throws if the position has no entry, which initCheckedMap prevents for each
            // index of the list it last saw.
            boolean isChecked = getCheckedMap().get(position);
            mMusicDelSelect.setChecked(isChecked);
            mMusicDelName.setText(mBean.getTeacherName()+" | "+mBean.getRoom_name());
            // Time must be numeric seconds here. An empty or non-numeric value is skipped and the
            // field is left blank.
            try {
                mMusicDelTime.setText("时长：" + DurationFormatter.formatDuration(Long.parseLong(mBean.getTime())*1000));
            } catch (NumberFormatException e) {
                mMusicDelTime.setText("");
            }
            // The default tag holds the holder, so a click handler can reach mMusicDelSelect;
            // cb_item_tag holds the position used as the key into the checked map.
            itemView.setTag(this);
            itemView.setTag(R.id.cb_item_tag,position);
            // The listener is read at bind time, so it must be set before rows bind; rows bound
            // earlier keep the older listener, even a null one.
            itemView.setOnClickListener(itemClickListener);
        }
    }
    View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener mListener) {
        itemClickListener = mListener;
    }
}

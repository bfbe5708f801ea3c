/*
 * Lists people who shared, showing each one's round avatar, name and count. addShares appends to
 * the held list and redraws the whole list. replaceShares clears the list first and then goes
 * through addShares, so it triggers one redraw.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktShareBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class WktShareAdapter extends RecyclerView.Adapter<WktShareAdapter.WktShareHolder> {
    Context context;
    List<WktShareBean.ShareBean> shares;

    public WktShareAdapter(Context context, List<WktShareBean.ShareBean> shares) {
        this.context = context;
        this.shares = shares;
    }

    /**
     * Mutates the list given to the constructor in place, so that list must accept addAll and
     * clear.
     */
    public void addShares(List<WktShareBean.ShareBean> shares) {
        this.shares.addAll(shares);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WktShareHolder holder, int position) {
        holder.bind(shares.get(position));
    }

    @Override
    public WktShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no root passed, the layout_width and layout_height attributes of the row's root are
        // not turned into layout params.
        View view = View.inflate(context, R.layout.item_wkt_share, null);
        WktShareHolder holder = new WktShareHolder(view);
        return holder;
    }

    /**
     * If the adapter's own list is passed in, clear() empties it before addAll, and the adapter
     * ends up with no rows.
     */
    public void replaceShares(List<WktShareBean.ShareBean> shares) {
        this.shares.clear();
        addShares(shares);
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    class WktShareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mShareAvatar)
        ImageView mShareAvatar;
        @BindView(R.id.mShareName)
        TextView mShareName;
        @BindView(R.id.mShareNum)
        TextView mShareNum;

        WktShareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WktShareBean.ShareBean shareBean) {
            // The avatar is loaded as a circle from the head image URL.
            BitmapUtils.INSTANCE.showCirImage(mShareAvatar, shareBean.getHead_img_url());
            mShareName.setText(shareBean.getName());
            mShareNum.setText(shareBean.getNum());
        }
    }
}

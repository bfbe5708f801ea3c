/*
 * Shows a grid or list of feature tiles, each identified only by its display label. The adapter
 * holds the label list it was given. addItemIfAbsent can put a new label at the front, and rows
 * are inflated from item_mine_fun. On bind, the holder sets the tile name and then switches on the
 * exact label text to pick an icon and a click action. That action launches a screen through
 * ActivityUtils with the adapter's context. One tile chooses its target screen at tap time from
 * whether MyInfoManager has a phone number.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBuyHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCollectionActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineDownloadActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineWatchHistoryActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLumpLayout;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.List;

public class MineFunAdapter extends  RecyclerView.Adapter<MineFunAdapter.MineFunHolder>{

    Context mContext;
    /**
     * Labels shown as tiles. This is the caller's list by reference; addItemIfAbsent inserts into
     * it, so it must be mutable.
     */
    List<String> mItems;

    public MineFunAdapter(Context context, List<String> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * item must be non-null, since equals is called on it. The whole list is scanned even after a
     * match is found.
     */
    public void addItemIfAbsent(String item) {
        boolean canAdd = true;
        for (String str: mItems) {
            if (item.equals(str))
                canAdd = false;
        }
        // New labels go to index 0. For example, adding C to [A, B] gives [C, A, B], while adding
        // A leaves [A, B] unchanged.
        if (canAdd)
            mItems.add(0,item);
        // Runs whether or not anything was added, so every call redraws all tiles.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MineFunHolder holder, int position) {
        // The holder reads the label from mItems by position.
        holder.bindData(position);
    }

    @Override
    public MineFunHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineFunHolder(LayoutInflater.
                from(mContext).
                inflate(R.layout.item_mine_fun,parent,false));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Inner class so bindData can read mItems and mContext.
     */
    class MineFunHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fun_ml)
        MineListItemLumpLayout mFunMl;

        MineFunHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(int position) {
            String itemName = mItems.get(position);
            mFunMl.setLumpName(itemName);
            // String switch compares with equals, so labels must match a case exactly and must not
            // be null. A label matching no case gets only its name; the icon and click listener
            // already on the view stay as they were.
            switch (itemName) {
                case "实名认证" :
                    mFunMl.setLumpImg(R.mipmap.icon_realname_auth);
                    // Each case sets a new listener, so a recycled tile never keeps the previous
                    // label's action.
                    mFunMl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(mContext,MineCheckNameActivity.class);
                        }
                    });
                    break;
                case "我的下载" :
                    mFunMl.setLumpImg(R.mipmap.icon_download_note);
                    mFunMl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(mContext,MineDownloadActivity.class);
                        }
                    });
                    break;
                case "我的订单" :
                    mFunMl.setLumpImg(R.mipmap.icon_buy_note);
                    mFunMl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(mContext,MineBuyHistoryActivity.class);
                        }
                    });
                    break;
                case "收藏课程" :
                    mFunMl.setLumpImg(R.mipmap.icon_classes_shoucang);
                    mFunMl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(mContext,MineCollectionActivity.class);
                        }
                    });
                    break;
                case "医师认证" :
                    mFunMl.setLumpImg(R.mipmap.icon_doc_auth);
                    mFunMl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Evaluated on each tap, not at bind time, so a phone number stored
                            // after binding is seen. With a non-empty phone the tap opens
                            // MineEditInfoActivity; with a null or empty one it opens
                            // MineCheckNameActivity.
                            if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())){
                                ActivityUtils.launchActivity(mContext,MineEditInfoActivity.class);
                            }
                            else {
                                ActivityUtils.launchActivity(mContext,MineCheckNameActivity.class);
                            }
                        }
                    });
                    break;
                case "观看记录" :
                    mFunMl.setLumpImg(R.mipmap.icon_look_note);
                    mFunMl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(mContext,MineWatchHistoryActivity.class);
                        }
                    });
                    break;
            }
        }

    }

}

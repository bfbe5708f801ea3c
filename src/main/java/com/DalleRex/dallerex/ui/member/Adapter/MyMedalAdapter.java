/*
 * Shows medals in groups: each outer row holds its own horizontal RecyclerView listing one group
 * of medals. onBindViewHolder passes a group to bindMedals, which gives the inner list a new
 * layout manager and a new anonymous adapter over that group every time the row is bound. The
 * inner rows use MedalItemHolder, which keeps no view fields, so the inner adapter finds the image
 * and title views by id on each bind.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.member.bean.MyMedalBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MyMedalAdapter extends RecyclerView.Adapter<MyMedalAdapter.MyMedalHolder> {

    Context context;
    /**
     * One outer row per inner list; an empty inner list still gets a row, whose horizontal strip
     * then shows no items.
     */
    List<List<MyMedalBean.DataBean.ListBean>> groups ;

    public MyMedalAdapter(Context context, List<List<MyMedalBean.DataBean.ListBean>> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public void onBindViewHolder(MyMedalHolder holder, int position) {
        holder.bindMedals(groups.get(position),position);
    }

    @Override
    public MyMedalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(context).inflate(R.layout.item_member_my_medal, parent, false);
        return new MyMedalHolder(v);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class MyMedalHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mMyMedalRv)
        RecyclerView mMyMedalRv;

        /**
         * Holds only the adapter from the most recent bindMedals call and is replaced on every
         * rebind.
         */
        private RecyclerView.Adapter adapter ;

        public MyMedalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindMedals(final List<MyMedalBean.DataBean.ListBean> medals, int position){
            // Building a fresh manager and adapter per bind means a recycled row starts its strip
            // from the beginning and keeps nothing from the previous group.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mMyMedalRv.setLayoutManager(manager);
            adapter = new RecyclerView.Adapter() {
                @Override
                public int getItemCount() {
                    // medals is the group captured from bindMedals, so each inner adapter is tied
                    // to exactly the group it was built for.
                    return medals.size();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                    // The views are looked up on every bind because MedalItemHolder stores no
                    // references to them.
                    ImageView imgMedal = holder.itemView.findViewById(R.id.imgMedal);
                    TextView titleMedal = holder.itemView.findViewById(R.id.titleMedal);
                    BitmapUtils.INSTANCE.ShowBitmap(imgMedal,medals.get(position).getImg());
                    titleMedal.setText(medals.get(position).getName());

                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Inflates with the outer adapter's context and the inner list as parent,
                    // without attaching.
                    View v =  LayoutInflater.from(context).inflate(R.layout.medal_item, parent, false);
                    MedalItemHolder holder = new MedalItemHolder(v);
                    return holder;
                }
            };
            mMyMedalRv.setAdapter(adapter);

        }

    }

    /**
     * A bare subclass exists because RecyclerView.ViewHolder is abstract, and the inner adapter
     * needs a concrete holder to return.
     */
    class MedalItemHolder extends RecyclerView.ViewHolder{

        public MedalItemHolder(View itemView) {
            super(itemView);
        }
    }
}

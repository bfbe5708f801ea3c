/*
 * Shows a list of entries as rows with a round avatar, a name-and-content line and a separator,
 * and opens FindDetailActivity with the tapped entry's id. The row holder is an inner class that
 * reads the adapter's context and items directly, so the row count and each bound row come from
 * the same list.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Find.Activity.FindDetailActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class DoctorFriendAdapter extends RecyclerView.Adapter<DoctorFriendAdapter.SpecialTeacherHolder> {
    Context context;
    /**
     * Stored by reference, so changes to the caller's list show here once the adapter is notified.
     */
    List<LiveIndexBean.PengyouquanList> items;

    public DoctorFriendAdapter(Context context, List<LiveIndexBean.PengyouquanList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SpecialTeacherHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public SpecialTeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_doctorfriend_list,parent,false);
        SpecialTeacherHolder specialTeacherHolder = new SpecialTeacherHolder(view);
        return specialTeacherHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpecialTeacherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_avatar)
        ImageView mTeacherAvatar;
        @BindView(R.id.teacher_name)
        TextView mTeacherName;
        @BindView(R.id.view)
        View view;

        SpecialTeacherHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view; this must happen before bindData
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {

            final LiveIndexBean.PengyouquanList bean = items.get(position);

            BitmapUtils.INSTANCE.showCirImage(mTeacherAvatar,bean.getHead_img_url());
            // the last item hides its separator; recycled holders must show it again
            if (position==items.size()-1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            // A full-width colon joins name and content, so name "A" and content "hi" give "A：hi".
            mTeacherName.setText(bean.getName()+"："+bean.getContent());
            // A new listener is set on each bind so a recycled row opens the entry it now shows,
            // not its previous one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.getId());
                    ActivityUtils.launchActivity(context, FindDetailActivity.class,bundle);

                }
            });
        }
    }

}

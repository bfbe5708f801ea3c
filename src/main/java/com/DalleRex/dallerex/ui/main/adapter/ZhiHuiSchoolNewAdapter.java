/*
 * Supplies ViewPager pages for a list of school entries, one page per list item. instantiateItem
 * inflates the item layout, binds it through a new holder, adds it to the container and returns
 * the view itself as the page key. For that reason isViewFromObject compares by identity, and
 * destroyItem removes that same view. Holders are neither kept nor reused, so each instantiated
 * page is bound from scratch.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class ZhiHuiSchoolNewAdapter extends PagerAdapter {
    Activity activity;
    /**
     * Held by reference, so getCount reflects whatever the caller's list holds when the pager
     * asks.
     */
    List<LiveIndexBean.ZhiHuiSchool> schools;

    public ZhiHuiSchoolNewAdapter(Activity activity, List<LiveIndexBean.ZhiHuiSchool> list) {
        this.activity = activity;
        this.schools = list;
    }

    class ZhiHuiSchoolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.school_address)
        TextView mSchoolAddress;
        @BindView(R.id.school_cover)
        ImageView mSchoolCover;
        @BindView(R.id.school_desc)
        TextView mSchoolDesc;
        @BindView(R.id.school_number)
        TextView mSchoolNumber;
        @BindView(R.id.school_teacher)
        TextView mSchoolTeacher;
        @BindView(R.id.school_time)
        TextView mSchoolTime;
        @BindView(R.id.school_title)
        TextView mSchoolTitle;

        /**
         * Fills the annotated fields through ButterKnife's generated binding before bind uses
         * them.
         */
        ZhiHuiSchoolHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final LiveIndexBean.ZhiHuiSchool zhiHuiSchool) {
            ZhiHuiSchoolNewAdapter.this.activity.getWindowManager();
            // Three covers per screen width, with a 700:866 aspect ratio
            int coverWidth = (MyApplication.screenWidth - DensityUtils.dp2px(ZhiHuiSchoolNewAdapter.this.activity, 20.0f)) / 3;
            ViewGroup.LayoutParams layoutParams = this.mSchoolCover.getLayoutParams();
            layoutParams.width = coverWidth;
            // Height keeps the 866:700 ratio; a 340 px wide cover gives 340 * 866 / 700 = 420
            // after integer division.
            layoutParams.height = (coverWidth * 866) / 700;
            this.mSchoolCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.showRoundImage(this.mSchoolCover, zhiHuiSchool.getImg_path());
            this.mSchoolTitle.setText(zhiHuiSchool.getTitle());
            this.mSchoolDesc.setText(zhiHuiSchool.getShare_desc());
            this.mSchoolTeacher.setText(zhiHuiSchool.getTeacher());
            // Wraps the period count, e.g. 5 becomes 第5期.
            this.mSchoolNumber.setText("第" + zhiHuiSchool.getQishu() + "期");
            // Time and city share one view, prefixed by a slash, e.g. "/ time city".
            this.mSchoolTime.setText("/ " + zhiHuiSchool.getTime() + " " + zhiHuiSchool.getCity());
            // Tapping the page opens the school detail activity with the entry's id under "id".
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = zhiHuiSchool.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    ActivityUtils.launchActivity(ZhiHuiSchoolNewAdapter.this.activity, ZhiHuiSchoolActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // obj is the view returned by instantiateItem, so removing it undoes exactly what that
        // call added.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.schools.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_dallerex_school, viewGroup, false);
        // The holder is used only to bind this view and is not stored anywhere.
        new ZhiHuiSchoolHolder(inflate).bind(this.schools.get(i));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}

/*
 * A FrameLayout that shows one page per student evaluation in a ViewPager, with a horizontal
 * RecyclerView of indicator dots. setStudents() stores the list. refreshPages() then builds every
 * page view up front, binds them through PageAdapter, and creates a new ViewPageIndicatorAdapter
 * sized to the list. The view registers itself as the page-change listener once, and
 * onPageSelected moves the highlighted dot. Tapping a page's avatar opens the user home screen
 * with that student's user id.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.main.bean.TrainingClassBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带指示器的自定义ViewPager
 */
public class CustomViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * Pages built ahead of time by refreshPages. PageAdapter only attaches and detaches these
     * views, and its count follows this list's size.
     */
    private List<View> pageViews;
    private PageAdapter pageAdapter;
    private OnPageItemClickListener listener;
    private RecyclerView indicatorRecycler;
    private List<TrainingClassBean.StudentEvaluate> students = new ArrayList<>();
    private ViewPageIndicatorAdapter indicatorAdapter;
    private Context context;

    public CustomViewPager(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Hands out prebuilt views: instantiateItem attaches pageViews[position] to the container and
     * destroyItem detaches it, so a page is never inflated again while the list is unchanged.
     */
    class PageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(pageViews.get(position));
            final View view = pageViews.get(position);
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object is the view itself, so an identity check is enough.
            return arg0 == arg1;
        }
    }

    /**
     * Inflates one page and fills it from students[position]; the institution line is hidden when
     * that field is empty. The avatar tap reads the students field at tap time, using the position
     * captured here.
     */
    private View createPageView(final int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_layout, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
        TextView jigouTv = (TextView) view.findViewById(R.id.jigou_tv);
        TextView describeTv = (TextView) view.findViewById(R.id.describe_tv);
        TextView gradeTv = (TextView) view.findViewById(R.id.grade_tv);

        gradeTv.setText(students.get(position).getTitle());
        nameTv.setText(students.get(position).getName());
        BitmapUtils.INSTANCE.showCirImage(iconIv, students.get(position).getHead_img_url());

        if (!TextUtils.isEmpty(students.get(position).getJigou())) {
            jigouTv.setVisibility(View.VISIBLE);
            jigouTv.setText(students.get(position).getJigou());
        } else {
            jigouTv.setVisibility(View.GONE);
        }
        describeTv.setText(students.get(position).getContent());

        iconIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", students.get(position).getUser_id());
                ActivityUtils.launchActivity(context, UserHomeActivity.class, bundle);
            }
        });
        return view;
    }

    /**
     * Inflates the layout into this view and looks up the pager and the dot list. Every
     * constructor calls this, so both lists start out non-null.
     */
    private void initViews() {
        pageViews = new ArrayList<View>();
        students = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_viewpager, this, true);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        indicatorRecycler = (RecyclerView) view.findViewById(R.id.indicator_recycler_view);
    }

    private void refreshPages() {
        pageViews.clear();
        // 初始化ViewPager的item项
        for (int i = 0; i < students.size(); i++) {
            pageViews.add(createPageView(i));
        }
        // The adapter and the page listener are created only on the first refresh, so later
        // setStudents calls do not register this view twice.
        if (pageAdapter == null) {
            pageAdapter = new PageAdapter();
            viewPager.addOnPageChangeListener(this);
        }
        // setAdapter runs on every refresh, so the pager drops its old pages and reads the new
        // count.
        viewPager.setAdapter(pageAdapter);
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(0);
        // The limit equals the page count, so every page stays attached instead of being destroyed
        // and rebuilt.
        viewPager.setOffscreenPageLimit(students.size());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indicatorRecycler.setLayoutManager(layoutManager);
        // A fresh indicator adapter starts with selectedPosition 0, which matches
        // setCurrentItem(0).
        indicatorAdapter = new ViewPageIndicatorAdapter(students.size(), context);
        indicatorRecycler.setAdapter(indicatorAdapter);
    }

    /**
     * 设置学员评价列表并刷新页面
     */
    public CustomViewPager setStudents(List<TrainingClassBean.StudentEvaluate> students) {
        this.students = students;
        refreshPages();
        return this;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Ignores positions past the list, so the dot index never exceeds the indicator's item
        // count.
        if (i >= students.size()) {
            return;
        }
        if (indicatorAdapter != null) {
            indicatorAdapter.setSelectedPosition(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public interface OnPageItemClickListener {
        public void onItemClick(int position);
    }


}

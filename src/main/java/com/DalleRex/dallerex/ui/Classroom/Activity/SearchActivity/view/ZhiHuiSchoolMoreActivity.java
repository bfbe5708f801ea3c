/*
 * Lists one academy's sessions in three tabs over a pager. init first calls initView, which reads
 * the "type" intent extra and sets both the title and the type passed to the pages. initTabs then
 * builds three pages with indices 0, 1 and 2 under that type. It links the tab strip to the pager
 * through the adapter's page titles.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ZhiHuiSchoolMorFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部的医美学院
 */

public class ZhiHuiSchoolMoreActivity extends BaseActivity {

    @BindView(R.id.school_more_title)
    MyTitle mSchoolMoreTitle;
    @BindView(R.id.tab_title)
    TabLayout mTabTitle;
    @BindView(R.id.viewpager_content)
    ViewPager mViewpagerContent;
    private List<String> tabTitles;
    /**
     * The default is overwritten by initView on every path before initTabs reads it.
     */
    private String type = "1"; // 学院类型："1" 或 "2"

    @Override
    public void init() {
        super.init();
        initView();
        initTabs();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Titles and pages line up by index: 0 is 全部 (all), 1 is 报名中 and 2 is 已结束. The adapter returns
     * these titles, and setupWithViewPager creates the tabs from them.
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();

        tabTitles.add("全部");
        tabTitles.add("报名中");
        tabTitles.add("已结束");

        ActivityUtils.setTabLine(mTabTitle, 5, 5);
        mTabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpagerContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The list is local and final so the anonymous adapter can capture it; each page receives
        // the value of type as it is at this moment.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZhiHuiSchoolMorFragment.newInstance(0, type));
        fragments.add(ZhiHuiSchoolMorFragment.newInstance(1, type));
        fragments.add(ZhiHuiSchoolMorFragment.newInstance(2, type));

        mViewpagerContent.setOffscreenPageLimit(fragments.size());
        mViewpagerContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        mTabTitle.setupWithViewPager(mViewpagerContent);
        mViewpagerContent.setCurrentItem(0);
    }

    private void initView() {
        String stringExtra = getIntent().getStringExtra("type");
        // The mapping is crossed: an extra of "1" selects type "2", while any other value,
        // including a missing extra, selects type "1".
        if (stringExtra != null && stringExtra.equals("1")) {
            mSchoolMoreTitle.setTitle("青禾书院");
            type = "2";
        } else {
            mSchoolMoreTitle.setTitle("明远书院");
            type = "1";
        }
        mSchoolMoreTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_zhi_hui_school_more;
    }
}

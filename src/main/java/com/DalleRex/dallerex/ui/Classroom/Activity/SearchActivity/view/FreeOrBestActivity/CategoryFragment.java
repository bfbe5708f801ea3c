/*
 * Shows one category group as a scrollable tab strip over a pager of list fragments. newInstance
 * stores the group, a type string and a flag in the arguments. onActivityCreated reads them back
 * and passes them to setupCategories, which builds an "all" page (category id 0) plus one page per
 * category, picking the Wkt or the Video fragment family by the flag. The tabs are then rebuilt by
 * hand in the same order as the pages, and a tab listener moves the pager to the selected tab's
 * position.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Fragment.OtherTypeVideoFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.OtherTypeWktFragment;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.tab_title)
    TabLayout mTabTitle;
    @BindView(R.id.viewpager_content)
    ViewPager mViewpagerContent;

    /**
     * Pages in tab order; the list is created in onActivityCreated, so setupCategories must not
     * run before that point.
     */
    List<BaseFragment> fragments;

    /**
     * onActivityCreated reads these arguments back by key, so creating the fragment any other way
     * leaves getArguments() null there.
     */
    public static CategoryFragment newInstance(LiveIndexExtraBean.DataBean cate, String type, boolean isWkt) {
        CategoryFragment fragment = new CategoryFragment();

        Bundle args = new Bundle();
        args.putSerializable("cate", cate);
        args.putString("type", type);
        args.putBoolean("isWkt", isWkt);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupCategories(LiveIndexExtraBean.DataBean cate, String type, boolean isWkt) {

        // Page 0 always asks for category id 0 with the same type, and the loop then appends one
        // page per category, so category i sits at page i + 1. For example, categories with ids 5
        // and 8 give pages for ids 0, 5 and 8.
        if (isWkt) {
            fragments.add(OtherTypeWktFragment.Companion.getInstance(0, type));
            for (LiveIndexExtraBean.DataBean.Category category : cate.getCategory()) {
                fragments.add(OtherTypeWktFragment.Companion.getInstance(category.getCat_id(), type));
            }
        } else {
            fragments.add(OtherTypeVideoFragment.Companion.getInstance(0, type));
            for (LiveIndexExtraBean.DataBean.Category category : cate.getCategory()) {
                fragments.add(OtherTypeVideoFragment.Companion.getInstance(category.getCat_id(), type));
            }
        }
        mViewpagerContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The limit equals the page count, so every page stays alive once created instead of being
        // destroyed when the user swipes far away from it.
        mViewpagerContent.setOffscreenPageLimit(fragments.size());

        mTabTitle.setupWithViewPager(mViewpagerContent);
        mTabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTitle.setupWithViewPager(mViewpagerContent);
        mTabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // The adapter supplies no page titles, so the tabs are cleared and re-added with text.
        // Their order must match fragments, because the listener above maps a tab position
        // straight to a page index.
        mTabTitle.removeAllTabs();
        mTabTitle.addTab(mTabTitle.newTab().setText("全部"));
        for (LiveIndexExtraBean.DataBean.Category category : cate.getCategory()) {
            mTabTitle.addTab(mTabTitle.newTab().setText(category.getCat_name()));
        }

        ActivityUtils.setTabLine(mTabTitle, 10, 10);
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_category;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh list is made each time the activity is created, so a repeated call does not
        // append onto old pages.
        fragments = new ArrayList<>();
        Bundle arguments = getArguments();
        setupCategories((LiveIndexExtraBean.DataBean) arguments.getSerializable("cate"),
                arguments.getString("type"), arguments.getBoolean("isWkt"));
    }
}

/*
 * Sets up a home page with three tabs over a ViewPager, each page a separate MineBuyClassFragment
 * instance. The fragments are created once in init and handed out by position from
 * fragmentArrayList. The adapter gives no page titles, so the tabs made by setupWithViewPager are
 * removed and rebuilt from tabScreening, whose order lines up with the fragment list by index.
 * Picking a tab moves the pager to the same position.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineBuyClassFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class MineMyHomeActivity  extends BaseActivity {
    TabLayout orderTabs;
    ViewPager homePageVp;
    ArrayList<BaseFragment> fragmentArrayList;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_my_home;
    }

    /**
     * Tab labels, matched by index to fragmentArrayList; both hold three entries.
     */
    String[] tabScreening = {"课堂", "医美分答","介绍"};

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Dark status bar text is set on the builder before init applies it.
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        orderTabs = findViewById(R.id.home_page_tab);
        homePageVp = findViewById(R.id.home_page_vp);
        fragmentArrayList=new ArrayList<BaseFragment>();
        fragmentArrayList.add(new MineBuyClassFragment());
        fragmentArrayList.add(new MineBuyClassFragment());
        fragmentArrayList.add(new MineBuyClassFragment());

        // getItem returns the stored instances rather than new ones, so the pager reuses the three
        // fragments built above.
        homePageVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentArrayList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentArrayList.get(position);
            }
        });
        orderTabs.setupWithViewPager(homePageVp);
        // Clears the tabs setupWithViewPager created from the untitled adapter, so the labelled
        // tabs below replace them.
        orderTabs.removeAllTabs();

        for (int i = 0; i < tabScreening.length; i++) {
            orderTabs.addTab(orderTabs.newTab().setText(tabScreening[i]));
        }
        orderTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the same index as the chosen tab.
                homePageVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}

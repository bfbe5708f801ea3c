/*
 * Shows the user's saved courses as two swipeable pages under a tab strip. init looks up the title
 * bar, tabs and pager in the layout given by setMyLayoutId, fills the fragments list and hands it
 * to a pager adapter. The tab strip is then linked to the pager and its tabs are rebuilt from
 * tabTitles. Page count comes from fragments and tab text comes from tabTitles, so index i of one
 * must match index i of the other.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineCollectionClassFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineCollectionVideoFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionActivity extends BaseActivity {

    MyTitle titleBar;
    TabLayout tabLayout;
    ViewPager viewPager;

    //存储收藏页面
    List<Fragment> fragments;
    //存储标题用于填充tab
    String[] tabTitles = new String[]{"视频课","语音课"};

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_collection;
    }

    @Override
    public void init() {
        super.init();

        //初始化控件
        tabLayout = findViewById(R.id.mine_buy_tl);
        viewPager = findViewById(R.id.mine_buy_vp);
        titleBar = findViewById(R.id.mine_buy_title);
        titleBar.setTitle("收藏课程");
        titleBar.setShowLeftImg(true);
        titleBar.setLeftImage(R.mipmap.icon_left_back);
        titleBar.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // Order matters: the video page sits at index 0 and the other page at index 1, matching
        // "视频课" then "语音课" in tabTitles.
        this.fragments = new ArrayList<>();
        this.fragments.add(new MineCollectionVideoFragment());
        this.fragments.add(new MineCollectionClassFragment());

        // getItem hands back the instance already held in fragments at that index, so both pages
        // are created up front here in init rather than by the adapter.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });

        ActivityUtils.setTabLine(tabLayout, 10, 10);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab moves the pager to the same index, so tab i shows fragments.get(i).
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置tablayout的tab
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

    }


    @Override
    protected boolean isSlideBack() {
        return true;
    }
}

/*
 * Shows downloads on two tabbed pages, finished and in progress. init adds the screen to
 * ActivityTracker and then calls initView. initView wires the back image to close the screen, puts
 * the two download fragments in the pager and links the tab strip. The tabs that
 * setupWithViewPager builds are cleared and rebuilt from tabTitles, so tabTitles index i labels
 * fragments index i.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.ActivityTracker;
import com.DalleRex.dallerex.ui.Mine.Fragment.MyDownloadEndFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MyDownloadingFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MineDownloadActivity extends BaseActivity {

    @BindView(R.id.mine_download_back)
    ImageView mMineDownloadBack;
    @BindView(R.id.mine_download_tl)
    TabLayout mMineDownloadTl;
    @BindView(R.id.mine_download_vp)
    ViewPager mMineDownloadVp;

    List<BaseFragment> fragments;
    /**
     * "已下载" labels MyDownloadEndFragment at index 0 and "下载中" labels MyDownloadingFragment at
     * index 1.
     */
    String[] tabTitles = new String[]{"已下载", "下载中"};

    //页面逻辑
    private void initView() {
        mMineDownloadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(new MyDownloadEndFragment());
        fragments.add(new MyDownloadingFragment());

        mMineDownloadVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        // A limit of 2 with two pages keeps both fragments alive, so moving between tabs does not
        // tear down the other list.
        mMineDownloadVp.setOffscreenPageLimit(fragments.size());
        mMineDownloadTl.setupWithViewPager(mMineDownloadVp);
        // Tapping tab i moves the pager to page i.
        mMineDownloadTl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mMineDownloadVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置tablayout的tab
        mMineDownloadTl.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            mMineDownloadTl.addTab(mMineDownloadTl.newTab().setText(tabTitles[i]));

        }
    }

    public MineDownloadActivity() {
        super();
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_download;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        // The activity is added to ActivityTracker's shared instance before its views are set up.
        ActivityTracker.getInstance().addActivity(this);
        initView();
    }
}

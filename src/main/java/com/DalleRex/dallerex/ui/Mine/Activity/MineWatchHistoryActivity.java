/*
 * Shows the watch history in two tabs, video lessons and audio lessons, reusing the same layout as
 * the live list screen. It sets the title and a back button, fills the pager with one fragment per
 * tab, and attaches the TabLayout. The adapter gives no page titles, so the tabs from
 * setupWithViewPager are replaced with labels from title, matched to fragmentList by index.
 * Picking a tab moves the pager to the same position.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineWatchClassFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineWatchVideoFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MineWatchHistoryActivity extends BaseActivity {
    TabLayout TlTablayout;
    ViewPager VpContainer;
    MyTitle myTitle;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        // Uses the live screen's layout, so the view ids below, including the title id, come from
        // that layout.
        return R.layout.activity_mine_my_live;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Labels by index: 0 is the video fragment and 1 the class fragment, so the order must match
     * fragmentList.
     */
    String[] title ={ "视频课","语音课" };
    List<Fragment> fragmentList;
    @Override
    public void init() {
        super.init();
        TlTablayout = findViewById(R.id.TlTablayout);
        VpContainer = findViewById(R.id.VpContainer);
        myTitle=findViewById(R.id.mine_topic_shaidan_mytitle);
        myTitle.setTitle("观看记录");
        myTitle.setShowLeftImg(true);
        myTitle.setLeftImage(R.drawable.back_white);
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        fragmentList=new ArrayList<>();
        fragmentList.add(new MineWatchVideoFragment());
        fragmentList.add(new MineWatchClassFragment());
        VpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

        });
        // The tab indicator is adjusted before the pager is attached.
        ActivityUtils.setTabLine(TlTablayout,10,10);
        TlTablayout.setupWithViewPager(VpContainer);
        TlTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                VpContainer.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Drops the untitled tabs that setupWithViewPager built from the adapter; the loop adds
        // the two labelled tabs in pager order.
        TlTablayout.removeAllTabs();
        for (int i=0;i<title.length;i++){
            TlTablayout.addTab(TlTablayout.newTab().setText(title[i]));
        }



    }
}

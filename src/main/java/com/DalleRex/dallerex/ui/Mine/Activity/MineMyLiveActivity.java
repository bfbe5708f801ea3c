/*
 * Lists live sessions in three tabs: in progress, upcoming and finished. The "type" intent extra
 * sets the title and is passed to each of the three fragments, so one screen serves two lists. The
 * adapter gives no page titles, so the tabs from setupWithViewPager are replaced with labels from
 * title, matched to fragmentList by index. Picking a tab moves the pager to the same position.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineMyLiveEndFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineMyLiveStartFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineMyLivingFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MineMyLiveActivity extends BaseActivity {
    TabLayout TlTablayout;
    ViewPager VpContainer;
    MyTitle myTitle;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_my_live;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Tab labels in the same order as fragmentList; both hold three entries.
     */
    String[] title = {"正在直播", "即将开始", "已结束"};
    List<Fragment> fragmentList;

    @Override
    public void init() {
        super.init();
        TlTablayout = findViewById(R.id.TlTablayout);
        VpContainer = findViewById(R.id.VpContainer);
        myTitle = findViewById(R.id.mine_topic_shaidan_mytitle);

        // A missing extra defaults to 1, so the screen shows the "我的课堂" title; any other value,
        // for example 2, gives "我的直播".
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) myTitle.setTitle("我的课堂");
        else myTitle.setTitle("我的直播");
        myTitle.setShowLeftImg(true);
        myTitle.setLeftImage(R.drawable.back_white);
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        fragmentList = new ArrayList<>();
        // Each fragment gets the same type, so all three tabs list the same kind of session as the
        // title.
        fragmentList.add(MineMyLivingFragment.newInstance(type));
        fragmentList.add(MineMyLiveStartFragment.newInstance(type));
        fragmentList.add(MineMyLiveEndFragment.newInstance(type));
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
        ActivityUtils.setTabLine(TlTablayout, 10, 10);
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
        // Runs after setupWithViewPager to drop the untitled tabs it created from the adapter and
        // put in labelled ones.
        TlTablayout.removeAllTabs();
        for (int i = 0; i < title.length; i++) {
            TlTablayout.addTab(TlTablayout.newTab().setText(title[i]));
        }


    }
}

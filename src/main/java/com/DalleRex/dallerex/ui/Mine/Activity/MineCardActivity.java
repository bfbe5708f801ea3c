/*
 * Shows the card screen as two swipeable pages under a tab bar, each page a fragment. init runs
 * the base setup and then initView, which sets up the title bar with a back button, builds the two
 * fragments, serves them to the ViewPager through an adapter, and links the tabs to the pager. Tab
 * selection moves the pager to the same index. The tab list is rebuilt after linking so each tab
 * gets its label from tabTitles.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineCardNoUserFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineCardUserFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.MyTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的卡券"
 */
public class MineCardActivity extends BaseActivity {

    @BindView(R.id.mMineCardTab)
    TabLayout mMineCardTab;

    @BindView(R.id.mMineCardVp)
    ViewPager mMineCardVp;

    @BindView(R.id.mMineCardTitle)
    MyTitle mMineCardTitle;

    /**
     * Page list in tab order; the adapter hands back these same instances, so index 0 is the first
     * tab's page and index 1 the second's.
     */
    List<BaseFragment> fragments;

    /**
     * Labels by index and in the same order as fragments, so tabTitles[1] labels the
     * MineCardNoUserFragment page.
     */
    String [] tabTitles = new String[]{"可用","已失效"};

    @Override
    public void init() {
        super.init();
        initView();
    }

    private void initView(){
        mMineCardTitle.setTitle("我的卡券");
        mMineCardTitle.setShowLeftImg(true);
        mMineCardTitle.setLeftImage(R.mipmap.ic_back);
        mMineCardTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Filled before the adapter is set so getCount returns 2 from the first layout.
        fragments = new ArrayList<>();
        fragments.add(new MineCardUserFragment());
        fragments.add(new MineCardNoUserFragment());
        // The adapter does not override getPageTitle, so its pages carry no titles of their own.
        mMineCardVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mMineCardTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mMineCardVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // ViewPager raises any limit below 1 up to 1, so with two pages the other page is still
        // kept alive.
        mMineCardVp.setOffscreenPageLimit(0);
        mMineCardTab.setupWithViewPager(mMineCardVp);
        // setupWithViewPager builds tabs from the adapter's titles, which are empty, so those tabs
        // are dropped and two labelled tabs are added in their place; this must come after the
        // linking call or the labels would be replaced.
        mMineCardTab.removeAllTabs();
        mMineCardTab.addTab(mMineCardTab.newTab().setText(tabTitles[0]));
        mMineCardTab.addTab(mMineCardTab.newTab().setText(tabTitles[1]));
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * This layout must contain the tab bar, pager and title views the binding looks up, or binding
     * fails.
     */
    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_minecard;
    }
}

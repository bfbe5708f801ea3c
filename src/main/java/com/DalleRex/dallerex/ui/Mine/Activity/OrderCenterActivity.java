/*
 * Shows the order center as five scrollable tabs over a ViewPager, each page its own
 * MineOrderAllFragment. The annotated fields are filled by ButterKnife, so init can use them only
 * after binding has run. initTabs builds the pages, and the adapter supplies titles from
 * tabTitles, so setupWithViewPager creates labelled tabs. A selection listener then makes the
 * selected tab's text bold and returns unselected tabs to the normal style.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineOrderAllFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterActivity extends BaseActivity {
    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.order_vp)
    ViewPager orderVP;
    @BindView(R.id.myTitle)
    MyTitle myTitle;
    private List<Fragment> fragments;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_center;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Page titles read by getPageTitle by index; the array must have at least as many entries as
     * fragments (both five), or getPageTitle goes past its end.
     */
    private String[] tabTitles = {"全部", "课程", "会议", "充值","其他"};


    private void initTabs() {

        fragments = new ArrayList<>();
        fragments.add(new MineOrderAllFragment());
        fragments.add(new MineOrderAllFragment());
        fragments.add(new MineOrderAllFragment());
        fragments.add(new MineOrderAllFragment());
        fragments.add(new MineOrderAllFragment());


        orderVP.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return tabTitles[i];
            }
        });

        // The limit equals the page count, so all five fragments stay alive once created instead
        // of being rebuilt when the user switches tabs.
        orderVP.setOffscreenPageLimit(fragments.size());
        // Tabs are cleared before setupWithViewPager, which then builds them from the adapter's
        // page titles.
        orderTab.removeAllTabs();
        orderTab.setupWithViewPager(orderVP);
        // Scrollable mode lets the five labels go wider than the screen instead of being squeezed
        // to fit.
        orderTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        orderTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                orderVP.setCurrentItem(tab.getPosition());
                // The custom tab view is added the first time a tab is selected or unselected and
                // reused after that.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_text_tabs_textview);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.item_tab_tv);
                // The text color comes from the TabLayout's own tab colors, so the custom view
                // still follows the selected and unselected states.
                textView.setTextColor(orderTab.getTabTextColors());
                textView.setTextSize(15);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_text_tabs_textview);
                }
                // Keeps the size at 15 and only drops the bold face, so switching tabs does not
                // change the label width.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.item_tab_tv);
                textView.setTextSize(15);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void init() {
        super.init();
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myFinish();
            }
        });
        // Tabs are built last, after the back button is wired to close the screen.
        initTabs();
    }
}

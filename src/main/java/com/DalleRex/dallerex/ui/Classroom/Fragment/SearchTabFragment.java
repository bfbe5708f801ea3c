/*
 * Hosts the search result tabs: for one keyword it builds eight result pages, each given its own
 * tag, and shows them in a scrollable TabLayout over a ViewPager. Titles are looked up in mTitle
 * by page position, so mTitle and mListViews must stay the same length and in matching order.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseFragment;

import java.util.ArrayList;

public class SearchTabFragment extends BaseFragment {

    private String keyword;
    @BindView(R.id.search_tab)
    TabLayout mSearchTab;
    @BindView(R.id.search_vp)
    ViewPager mSearchVp;
    private ArrayList<BaseFragment> mListViews;

    /**
     * Index i titles page i of mListViews; e.g. "短视频" at index 6 matches the short_video page.
     */
    private String[] mTitle = {"专家老师", "视频课", "语音课", "专题", "研修班", "动态", "短视频", "资讯"};

    public static SearchTabFragment newInstance(String key) {
        SearchTabFragment fragment = new SearchTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_searchall;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle mBundle = getArguments();
        // Nothing is built when the fragment has no "data" argument.
        if (mBundle.containsKey("data")) {
            keyword = mBundle.getString("data");
            mListViews = new ArrayList<>();
            // Clears tabs left from an earlier setup before the pager is wired again.
            mSearchTab.removeAllTabs();

            mListViews.add(SearchResultLiveFragment.newInstance(keyword, "special"));
            mListViews.add(SearchResultLiveFragment.newInstance(keyword, "video"));
            mListViews.add(SearchResultLiveFragment.newInstance(keyword, "live"));
            mListViews.add(SearchResultLiveFragment.newInstance(keyword, "zhuanti"));
            mListViews.add(SearchResultLiveFragment.newInstance(keyword, "train_course"));
            mListViews.add(SearchResultDynamicFragment.newInstance(keyword, "dynamic"));
            mListViews.add(SearchResultShortVideoFragment.newInstance(keyword, "short_video"));
            mListViews.add(SearchResultLiveFragment.newInstance(keyword, "article"));

            // Linked before the adapter is set; TabLayout then builds its tabs from the adapter's
            // page titles once setAdapter runs.
            mSearchTab.setupWithViewPager(mSearchVp);
            mSearchTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            mSearchVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return mListViews.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mListViews.get(position);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitle[position];
                }
            });
            // Opens on the second page, the "video" tag titled "视频课", rather than the first.
            mSearchVp.setCurrentItem(1);
        }
    }
}

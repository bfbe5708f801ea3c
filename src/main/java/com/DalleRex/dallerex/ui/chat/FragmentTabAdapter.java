/*
 * Serves a list of fragments as ViewPager pages, one page per list entry in list order; a null
 * list yields no pages.
 */
package com.DalleRex.dallerex.ui.chat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (this.fragments != null) {
            return this.fragments.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, which is what covers the null list.
        return this.fragments.get(position);
    }
}

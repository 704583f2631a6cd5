/*
 * Feeds the circle home's ViewPager a fixed list of fragments and their tab titles. The page count
 * comes from the fragment list alone, so setData must be called before titles are read, with at
 * least as many titles as fragments.
 */
package com.ixnevex.cloud.webtv.luojiang.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The circle home's pages, titled in the order of setData.
 */
public class CirclePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;
    private List<String> mTitles;

    public CirclePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    public void setData(List<String> titles) {
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if setData was never called or the titles list is shorter than position.
        return mTitles.get(position);
    }
}

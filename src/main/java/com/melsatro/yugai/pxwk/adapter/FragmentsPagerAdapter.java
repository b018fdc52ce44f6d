/*
 * Serves ViewPager pages from a fixed array of already-created Fragment instances, with the page
 * count equal to the array length.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    Fragment[] fragments;
    public FragmentsPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, never a new one. A position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is treated as changed, so the pager rebuilds its pages on notifyDataSetChanged()
        return POSITION_NONE;
    }
}

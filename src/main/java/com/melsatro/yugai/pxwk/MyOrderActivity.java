/*
 * Shows the user's orders as two pages, in progress and finished, in a ViewPager whose tab labels
 * both switch pages and reflect the selected one. onCreate must bind the views before building the
 * two OrderFragment instances and the adapter, because the adapter reads the shared fragments
 * array. Tapping a label calls setCurrentItem, which fires onPageSelected, where the label colours
 * are swapped. Swiping goes through the same listener.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.fragment.OrderFragment;

public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Override
    int getLayoutId() {
        return R.layout.activity_my_oreder;
    }

    @Bind(R.id.tv_underway)
    TextView mTvUnderway;
    @Bind(R.id.tv_over)
    TextView mTvOver;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Index 0 holds the in-progress list and index 1 the finished list; the adapter, the label
     * clicks and onPageSelected all rely on this order.
     */
    Fragment[] fragments = new Fragment[2];
    private static final String TAG = "MyOrderActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fragments[0] = new OrderFragment(OrderFragment.OrderStatus.ING);
        fragments[1] = new OrderFragment(OrderFragment.OrderStatus.OVER);
        mViewPager.setAdapter(new OrderPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.tv_underway, R.id.tv_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_underway:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_over:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 can arrive, since getCount returns the array length of 2.
        // textcolor2 marks the active label and textcolor3 the other one.
        if (position == 0) {
            mTvUnderway.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
            mTvOver.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        } else if (position == 1) {
            mTvOver.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
            mTvUnderway.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private class OrderPagerAdapter extends FragmentStatePagerAdapter {
        public OrderPagerAdapter() {
            super(getSupportFragmentManager());
        }

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Returns the instance built in onCreate rather than creating a new one, so each call
            // for the same position hands back the same fragment object.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * Reporting every item as having no fixed position makes notifyDataSetChanged drop all
         * pages and request them again through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE
            return POSITION_NONE;
        }

    }

}

/*
 * Pages a ViewPager through ImageViews built by the caller. instantiateItem attaches the view for
 * a position and returns that same view as the page key, so isViewFromObject compares by identity.
 * destroyItem detaches it again.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    List<ImageView> images;
    public ImagePagerAdapter(List<ImageView> images, Context context) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must be removed here before it can be added again, because a View can have only
        // one parent.
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }
}

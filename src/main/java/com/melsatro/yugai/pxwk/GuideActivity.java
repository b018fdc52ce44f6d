/*
 * Builds one full-screen image for each entry in PAGES and hands them to a pager. A page-change
 * listener shows or hides the start button. The button saves the "guide" flag and replaces this
 * screen with MainActivity. This screen extends plain Activity rather than BaseActivity, so it has
 * no toolbar and no title view.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.ImagePagerAdapter;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首次启动的引导页，最后一页进入主页并记住已看过引导
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_guide)
    ViewPager mVpGuide;
    @Bind(R.id.bt_start)
    Button mBtStart;

    /**
     * The order here is the page order. The last entry is where the start button appears.
     */
    private static final int[] PAGES = {R.drawable.pxwk_guide_1, R.drawable.pxwk_guide_2, R.drawable.pxwk_guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        List<ImageView> images = new ArrayList<>();
        for (int page : PAGES) {
            ImageView imageView = new ImageView(this);
            // FIT_XY stretches each picture to fill the whole page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(page);
            images.add(imageView);
        }
        mVpGuide.setAdapter(new ImagePagerAdapter(images, this));
        // The pager does not report the first page when this listener is added. Until the user
        // swipes, the button's visibility is whatever the layout sets.
        mVpGuide.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * With the three pages in PAGES, only position 2 makes the button visible.
     */
    @Override
    public void onPageSelected(int position) {
        // 只有最后一页显示进入按钮
        mBtStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.bt_start)
    public void onClick() {
        Map<String, String> data = new HashMap<>();
        data.put("guide", "yes");
        // The flag is saved before leaving, so it is already stored by the time MainActivity
        // starts.
        Utils.saveData(this, data);
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}

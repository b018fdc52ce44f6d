/*
 * A one-shot viewer: the image is loaded once in onCreate, and the screen keeps no other state.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

/**
 * Shows the image at the "url" extra over the whole screen. A tap on it closes the screen.
 */
public class PreviewPhotoActivity extends BaseActivity {

    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;

    @Override
    int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // fitCenter scales the whole image to fit inside the view while keeping its proportions.
        Glide.with(this).load(getIntent().getStringExtra("url")).fitCenter().into(mIvPhoto);
    }

    @OnClick(R.id.iv_photo)
    public void onClick(View view) {
        finish();
    }
}

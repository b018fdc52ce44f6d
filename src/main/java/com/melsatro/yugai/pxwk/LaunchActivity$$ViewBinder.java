/*
 * Binds LaunchActivity's three ImageViews, the launch image, the logo and the title, to the ids
 * img_launch, iv_logo and iv_title, and nulls them on unbind. Each lookup is required, so the
 * layout must contain all three ids.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_launch, "field 'mImgLaunch'");
        target.mImgLaunch = finder.castView(view, R.id.img_launch, "field 'mImgLaunch'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
        target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
        target.mIvTitle = finder.castView(view, R.id.iv_title, "field 'mIvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mImgLaunch = null;
        target.mIvLogo = null;
        target.mIvTitle = null;
    }
}

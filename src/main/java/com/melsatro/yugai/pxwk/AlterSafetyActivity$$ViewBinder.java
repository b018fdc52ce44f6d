/*
 * Connects an AlterSafetyActivity's views to its fields and routes its clicks. bind looks up each
 * required view by id in the source and casts it into the matching field. It gives the timer and
 * confirm buttons a listener that forwards to the activity's single onClick. unbind clears the
 * same four fields so the activity no longer holds them.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AlterSafetyActivity$$ViewBinder<T extends AlterSafetyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
        target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
        target.mEtVerification = finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
        view = finder.findRequiredView(source, R.id.bt_time, "field 'mBtTime' and method 'onClick'");
        target.mBtTime = finder.castView(view, R.id.bt_time, "field 'mBtTime'");
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvPhoneNumber = null;
        target.mEtVerification = null;
        target.mBtTime = null;
        target.mBtConfirm = null;
    }
}

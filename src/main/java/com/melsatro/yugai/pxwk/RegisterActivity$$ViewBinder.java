/*
 * Wires RegisterActivity's views to its fields and its click handling. bind looks up each view by
 * id in the given source, casts it to the field's type and assigns it, then gives the five
 * clickable views a debounced click listener. Every listener forwards to the activity's single
 * onClick, which tells the views apart by id. unbind clears every field that bind set, so the
 * activity holds no view references afterwards.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is absent from the source, and castView throws when the
     * view has the wrong type. The quoted description only appears in that error message, so a
     * layout mismatch fails right here at bind time.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
        target.mEtVerification = finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
        view = finder.findRequiredView(source, R.id.bt_time, "field 'mBtTime' and method 'onClick'");
        target.mBtTime = finder.castView(view, R.id.bt_time, "field 'mBtTime'");
        // Each clickable view gets its own listener instance, but all of them call target.onClick,
        // so a new clickable view needs its id both here and among the cases of that switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
        target.mCbAgree = finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
        target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'onClick'");
        target.mBtRegister = finder.castView(view, R.id.bt_register, "field 'mBtRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_password_view, "field 'mIvPasswordView' and method 'onClick'");
        target.mIvPasswordView = finder.castView(view, R.id.iv_password_view, "field 'mIvPasswordView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
        target.mIvClear = finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same nine fields that bind assigned; the click listeners set on the views are not
     * removed.
     */
    @Override public void unbind(T target) {
        target.mEtPhone = null;
        target.mEtVerification = null;
        target.mBtTime = null;
        target.mEtPassword = null;
        target.mCbAgree = null;
        target.mTvProtocol = null;
        target.mBtRegister = null;
        target.mIvPasswordView = null;
        target.mIvClear = null;
    }
}

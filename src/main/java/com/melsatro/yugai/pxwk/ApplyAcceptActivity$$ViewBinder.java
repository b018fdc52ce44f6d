/*
 * Connects an ApplyAcceptActivity's views to its fields. bind finds each required view by id and
 * casts it into the field of the same name. On the explanation text, the expand icon and the
 * confirm button it also sets a listener that forwards to the activity's single onClick, which
 * tells them apart by view id. unbind nulls all seven fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ApplyAcceptActivity$$ViewBinder<T extends ApplyAcceptActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // The explanation text and the icon share one handler, so tapping either toggles the same
        // expand state.
        view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain' and method 'onClick'");
        target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_load, "field 'mIvLoad' and method 'onClick'");
        target.mIvLoad = finder.castView(view, R.id.iv_load, "field 'mIvLoad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_text, "field 'mEtText'");
        target.mEtText = finder.castView(view, R.id.et_text, "field 'mEtText'");
        // The photo grid and the attachment list only get their adapters later, once the bid data
        // has loaded.
        view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
        target.mRvPhotos = finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvMoney = null;
        target.mTvExplain = null;
        target.mIvLoad = null;
        target.mEtText = null;
        target.mRvPhotos = null;
        target.mList = null;
        target.mBtConfirm = null;
    }
}

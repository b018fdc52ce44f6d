/*
 * Connects the demand-change screen's ten views to ChangeDemandActivity's fields and routes three
 * buttons to its onClick. Each view is looked up in the source by id and then cast to the field's
 * type; the quoted string names the field in the error ButterKnife reports when a required view is
 * absent. The cut, add and confirm buttons get debouncing listeners, so repeated rapid taps
 * produce one onClick. unbind clears the same ten fields once the views should no longer be
 * referenced.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeDemandActivity$$ViewBinder<T extends ChangeDemandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order follows the field declarations. Each button is assigned to its field before its
   * listener is attached, so the field is already set when the first click can arrive.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_text, "field 'mEtText'");
    target.mEtText = finder.castView(view, R.id.et_text, "field 'mEtText'");
    view = finder.findRequiredView(source, R.id.et_pb, "field 'mEtPb'");
    target.mEtPb = finder.castView(view, R.id.et_pb, "field 'mEtPb'");
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
    target.mRvPhotos = finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
    view = finder.findRequiredView(source, R.id.sb_installment, "field 'mSbInstallment'");
    target.mSbInstallment = finder.castView(view, R.id.sb_installment, "field 'mSbInstallment'");
    view = finder.findRequiredView(source, R.id.iv_cut, "field 'mIvCut' and method 'onClick'");
    target.mIvCut = finder.castView(view, R.id.iv_cut, "field 'mIvCut'");
    // A debounced click calls the activity's single onClick, which picks the action from the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_number, "field 'mRvNumber'");
    target.mRvNumber = finder.castView(view, R.id.rv_number, "field 'mRvNumber'");
    view = finder.findRequiredView(source, R.id.ly_installment, "field 'mLyInstallment'");
    target.mLyInstallment = finder.castView(view, R.id.ly_installment, "field 'mLyInstallment'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, but the views
   * themselves are no longer held by the activity.
   */
  @Override public void unbind(T target) {
    target.mEtText = null;
    target.mEtPb = null;
    target.mRvPhotos = null;
    target.mSbInstallment = null;
    target.mIvCut = null;
    target.mTvNumber = null;
    target.mIvAdd = null;
    target.mRvNumber = null;
    target.mLyInstallment = null;
    target.mBtConfirm = null;
  }
}

/*
 * Binds TaskBidActivity's money and text inputs, photo list and confirm button from the inflated
 * source, and routes confirm-button clicks to the activity's onClick. unbind clears the same four
 * fields so the activity stops holding view references.
 */
package com.melsatro.yugai.pxwk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TaskBidActivity$$ViewBinder<T extends TaskBidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its error if the layout lacks the id, so a
    // renamed id surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'mEtText'");
    target.mEtText = finder.castView(view, R.id.et_text, "field 'mEtText'");
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
    target.mRvPhotos = finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    // view still refers to the confirm button here, because it was last reassigned from
    // bt_confirm; the debouncing listener drops repeated taps arriving before the first click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mEtMoney = null;
    target.mEtText = null;
    target.mRvPhotos = null;
    target.mBtConfirm = null;
  }
}

/*
 * Connects CommentActivity's annotated fields to views in its layout. bind looks up each id in the
 * source, casts the view to the field's type and stores it, and routes confirm-button clicks to
 * onClick. unbind nulls the same four fields.
 */
package com.melsatro.yugai.pxwk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so
        // binding stops if the layout lacks any of these ids.
        target.mList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
        target.mEtText = finder.castView(finder.findRequiredView(source, R.id.et_text, "field 'mEtText'"), R.id.et_text, "field 'mEtText'");
        View view;
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so rapid double taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mLyIkon = finder.castView(finder.findRequiredView(source, R.id.ly_ikon, "field 'mLyIkon'"), R.id.ly_ikon, "field 'mLyIkon'");
    }

    @Override public void unbind(T target) {
        target.mList = null;
        target.mEtText = null;
        target.mBtConfirm = null;
        target.mLyIkon = null;
    }
}

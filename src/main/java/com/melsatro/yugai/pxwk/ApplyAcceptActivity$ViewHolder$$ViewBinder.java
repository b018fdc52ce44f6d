/*
 * Fills the row holder's mText1 from the platform's android.R.id.text1 view inside the row given
 * as source, and clears it on unbind.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;

public class ApplyAcceptActivity$ViewHolder$$ViewBinder<T extends ApplyAcceptActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.text1, "field 'mText1'");
        target.mText1 = finder.castView(view, android.R.id.text1, "field 'mText1'");
    }

    @Override public void unbind(T target) {
        target.mText1 = null;
    }
}

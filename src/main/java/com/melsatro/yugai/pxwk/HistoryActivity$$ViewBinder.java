/*
 * Binds HistoryActivity's list and pull-to-refresh container to the ids rv_list and pull, and
 * clears both references on unbind. Both lookups are required, so a layout missing either id fails
 * binding.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
        target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
        view = finder.findRequiredView(source, R.id.pull, "field 'mPullLayout'");
        target.mPullLayout = finder.castView(view, R.id.pull, "field 'mPullLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRvList = null;
        target.mPullLayout = null;
    }
}

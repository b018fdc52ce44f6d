/*
 * Finds the seven views that HomeTask uses in its inflated layout and stores them in the
 * fragment's fields. Clicks on the three filter bars are sent to HomeTask.onClick through a
 * DebouncingOnClickListener, which ignores rapid repeat taps. bind must run before any of these
 * fields is read, and unbind clears every field once the view is gone. findRequiredView fails when
 * an id is absent, so the layout must contain all seven ids.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.R;

public class HomeTask$$ViewBinder<T extends HomeTask> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method, so a lookup failure message says
        // which member needed this view.
        view = finder.findRequiredView(source, R.id.ly_state, "field 'mLyState' and method 'onClick'");
        target.mLyState = finder.castView(view, R.id.ly_state, "field 'mLyState'");
        // The listener is attached to the same view that was just stored, so a tap on the state
        // bar reaches onClick with that view and its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLineOne = finder.castView(finder.findRequiredView(source, R.id.tv_line_one, "field 'mTvLineOne'"), R.id.tv_line_one, "field 'mTvLineOne'");
        view = finder.findRequiredView(source, R.id.ly_sort, "field 'mLySort' and method 'onClick'");
        target.mLySort = finder.castView(view, R.id.ly_sort, "field 'mLySort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLineTwo = finder.castView(finder.findRequiredView(source, R.id.tv_line_two, "field 'mTvLineTwo'"), R.id.tv_line_two, "field 'mTvLineTwo'");
        view = finder.findRequiredView(source, R.id.ly_type, "field 'mLyType' and method 'onClick'");
        target.mLyType = finder.castView(view, R.id.ly_type, "field 'mLyType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
        target.mPull = finder.castView(finder.findRequiredView(source, R.id.pull, "field 'mPull'"), R.id.pull, "field 'mPull'");
    }

    /**
     * Setting mPull to null here is what lets HomeTask's network callbacks detect that their view
     * has been destroyed.
     */
    @Override public void unbind(T target) {
        target.mLyState = null;
        target.mTvLineOne = null;
        target.mLySort = null;
        target.mTvLineTwo = null;
        target.mLyType = null;
        target.mList = null;
        target.mPull = null;
    }
}

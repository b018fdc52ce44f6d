/*
 * Binds SearchActivity's views by id into its fields, casting each to the field's type. Clicks on
 * the cancel text and the clear-all button are routed to the activity's onClick, and unbind nulls
 * all ten fields again.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView throw, and a view of the wrong type makes castView
     * throw; the quoted field description goes into the message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        // The listener is debounced, so rapid repeat taps on cancel reach onClick as a single
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_hot, "field 'mLvHot'");
        target.mLvHot = finder.castView(view, R.id.lv_hot, "field 'mLvHot'");
        view = finder.findRequiredView(source, R.id.ly_top, "field 'mLyTop'");
        target.mLyTop = finder.castView(view, R.id.ly_top, "field 'mLyTop'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
        target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
        view = finder.findRequiredView(source, R.id.ll_hots, "field 'mLlHots'");
        target.mLlHots = finder.castView(view, R.id.ll_hots, "field 'mLlHots'");
        view = finder.findRequiredView(source, R.id.lv_search, "field 'mLvSearch'");
        target.mLvSearch = finder.castView(view, R.id.lv_search, "field 'mLvSearch'");
        // Only tv_cancel and bt_clear_all get listeners. Both forward to the same onClick, which
        // switches on the view id, so the ids here must match the cases there.
        view = finder.findRequiredView(source, R.id.bt_clear_all, "field 'mBtClearAll' and method 'onClick'");
        target.mBtClearAll = finder.castView(view, R.id.bt_clear_all, "field 'mBtClearAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_history, "field 'mLyHistory'");
        target.mLyHistory = finder.castView(view, R.id.ly_history, "field 'mLyHistory'");
    }

    /**
     * Nulls exactly the fields bind assigned, in the same order; the click listeners stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mLvHot = null;
        target.mLyTop = null;
        target.mList = null;
        target.mTagGroup = null;
        target.mLlHots = null;
        target.mLvSearch = null;
        target.mBtClearAll = null;
        target.mLyHistory = null;
    }
}

package com.melsatro.yugai.pxwk;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.widget.PullLayout;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
        target.mRvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRvList'");
        view = (View) finder.findRequiredView(source, R.id.pull, "field 'mPullLayout'");
        target.mPullLayout = (PullLayout) finder.castView(view, R.id.pull, "field 'mPullLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRvList = null;
        target.mPullLayout = null;
    }
}

/*
 * Binds EstimateActivity's view fields to the views found by id in the given source, and routes
 * clicks to the activity's onClick. Three views feed that one onClick: ly_fa_estimate,
 * ly_em_estimate and bt_confirm. bind has to run before the activity reads any of these fields.
 * unbind sets back to null every field that bind assigned, so after it runs each field is null
 * until bind runs again.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EstimateActivity$$ViewBinder<T extends EstimateActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field goes through the same two steps: findRequiredView looks the view up by id,
        // and castView converts it to the field's declared type. The quoted description names the
        // field in the error raised when the id is missing from the source or the view has another
        // type.
        target.mIvFaHead = finder.castView(finder.findRequiredView(source, R.id.iv_fa_head, "field 'mIvFaHead'"), R.id.iv_fa_head, "field 'mIvFaHead'");
        target.mTvFaName = finder.castView(finder.findRequiredView(source, R.id.tv_fa_name, "field 'mTvFaName'"), R.id.tv_fa_name, "field 'mTvFaName'");
        target.mRbFaGrade = finder.castView(finder.findRequiredView(source, R.id.rb_fa_grade, "field 'mRbFaGrade'"), R.id.rb_fa_grade, "field 'mRbFaGrade'");
        target.mTvFaText = finder.castView(finder.findRequiredView(source, R.id.tv_fa_text, "field 'mTvFaText'"), R.id.tv_fa_text, "field 'mTvFaText'");
        target.mTvFaComment = finder.castView(finder.findRequiredView(source, R.id.tv_fa_comment, "field 'mTvFaComment'"), R.id.tv_fa_comment, "field 'mTvFaComment'");
        // The view goes into a local variable so that one lookup serves both the field assignment
        // and the click listener below.
        View view = finder.findRequiredView(source, R.id.ly_fa_estimate, "field 'mLyFaEstimate' and method 'onClick'");
        target.mLyFaEstimate = finder.castView(view, R.id.ly_fa_estimate, "field 'mLyFaEstimate'");
        // DebouncingOnClickListener discards clicks that arrive while an earlier one is still
        // pending, so a quick double tap produces a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same target.onClick, which tells the sources apart
                // by view id, so adding another clickable view needs a new case there.
                target.onClick(v);
            }
        });
        target.mEtEmText = finder.castView(finder.findRequiredView(source, R.id.et_em_text, "field 'mEtEmText'"), R.id.et_em_text, "field 'mEtEmText'");
        target.mLyFaView = finder.castView(finder.findRequiredView(source, R.id.ly_fa_view, "field 'mLyFaView'"), R.id.ly_fa_view, "field 'mLyFaView'");
        target.mIvEmHead = finder.castView(finder.findRequiredView(source, R.id.iv_em_head, "field 'mIvEmHead'"), R.id.iv_em_head, "field 'mIvEmHead'");
        target.mTvEmName = finder.castView(finder.findRequiredView(source, R.id.tv_em_name, "field 'mTvEmName'"), R.id.tv_em_name, "field 'mTvEmName'");
        target.mRbEmGrade = finder.castView(finder.findRequiredView(source, R.id.rb_em_grade, "field 'mRbEmGrade'"), R.id.rb_em_grade, "field 'mRbEmGrade'");
        target.mTvEmText = finder.castView(finder.findRequiredView(source, R.id.tv_em_text, "field 'mTvEmText'"), R.id.tv_em_text, "field 'mTvEmText'");
        target.mTvEmComment = finder.castView(finder.findRequiredView(source, R.id.tv_em_comment, "field 'mTvEmComment'"), R.id.tv_em_comment, "field 'mTvEmComment'");
        // Same pattern as the facilitator block: a single lookup gives the mLyEmEstimate field and
        // the view that gets the click listener.
        View view1 = finder.findRequiredView(source, R.id.ly_em_estimate, "field 'mLyEmEstimate' and method 'onClick'");
        target.mLyEmEstimate = finder.castView(view1, R.id.ly_em_estimate, "field 'mLyEmEstimate'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLyEmView = finder.castView(finder.findRequiredView(source, R.id.ly_em_view, "field 'mLyEmView'"), R.id.ly_em_view, "field 'mLyEmView'");
        // Tapping the confirm button reaches onClick through the same debounced path as the two
        // estimate layouts.
        View view2 = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = finder.castView(view2, R.id.bt_confirm, "field 'mBtConfirm'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLyFaText = finder.castView(finder.findRequiredView(source, R.id.ly_fa_text, "field 'mLyFaText'"), R.id.ly_fa_text, "field 'mLyFaText'");
        target.mLyEmText = finder.castView(finder.findRequiredView(source, R.id.ly_em_text, "field 'mLyEmText'"), R.id.ly_em_text, "field 'mLyEmText'");
        target.mTvFaTime = finder.castView(finder.findRequiredView(source, R.id.tv_fa_time, "field 'mTvFaTime'"), R.id.tv_fa_time, "field 'mTvFaTime'");
        target.mTvEmTime = finder.castView(finder.findRequiredView(source, R.id.tv_em_time, "field 'mTvEmTime'"), R.id.tv_em_time, "field 'mTvEmTime'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay attached to the
        // views.
        target.mIvFaHead = null;
        target.mTvFaName = null;
        target.mRbFaGrade = null;
        target.mTvFaText = null;
        target.mTvFaComment = null;
        target.mLyFaEstimate = null;
        target.mEtEmText = null;
        target.mLyFaView = null;
        target.mIvEmHead = null;
        target.mTvEmName = null;
        target.mRbEmGrade = null;
        target.mTvEmText = null;
        target.mTvEmComment = null;
        target.mLyEmEstimate = null;
        target.mLyEmView = null;
        target.mBtConfirm = null;
        target.mLyFaText = null;
        target.mLyEmText = null;
        target.mTvFaTime = null;
        target.mTvEmTime = null;
    }

}

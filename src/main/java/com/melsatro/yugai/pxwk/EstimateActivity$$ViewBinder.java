package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class EstimateActivity$$ViewBinder<T extends EstimateActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvFaHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fa_head, "field 'mIvFaHead'"), R.id.iv_fa_head, "field 'mIvFaHead'");
        target.mTvFaName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fa_name, "field 'mTvFaName'"), R.id.tv_fa_name, "field 'mTvFaName'");
        target.mRbFaGrade = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_fa_grade, "field 'mRbFaGrade'"), R.id.rb_fa_grade, "field 'mRbFaGrade'");
        target.mTvFaText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fa_text, "field 'mTvFaText'"), R.id.tv_fa_text, "field 'mTvFaText'");
        target.mTvFaComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fa_comment, "field 'mTvFaComment'"), R.id.tv_fa_comment, "field 'mTvFaComment'");
        // This view is both a field and a click target. It is looked up once so the field and the
        // listener refer to the same view.
        View view = (View) finder.findRequiredView(source, R.id.ly_fa_estimate, "field 'mLyFaEstimate' and method 'onClick'");
        target.mLyFaEstimate = (LinearLayout) finder.castView(view, R.id.ly_fa_estimate, "field 'mLyFaEstimate'");
        // The listener is debounced, so taps in quick succession do not all reach onClick. All
        // three click targets go through the same onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtEmText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_em_text, "field 'mEtEmText'"), R.id.et_em_text, "field 'mEtEmText'");
        target.mLyFaView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_fa_view, "field 'mLyFaView'"), R.id.ly_fa_view, "field 'mLyFaView'");
        target.mIvEmHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_em_head, "field 'mIvEmHead'"), R.id.iv_em_head, "field 'mIvEmHead'");
        target.mTvEmName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_em_name, "field 'mTvEmName'"), R.id.tv_em_name, "field 'mTvEmName'");
        target.mRbEmGrade = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_em_grade, "field 'mRbEmGrade'"), R.id.rb_em_grade, "field 'mRbEmGrade'");
        target.mTvEmText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_em_text, "field 'mTvEmText'"), R.id.tv_em_text, "field 'mTvEmText'");
        target.mTvEmComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_em_comment, "field 'mTvEmComment'"), R.id.tv_em_comment, "field 'mTvEmComment'");
        View view1 = (View) finder.findRequiredView(source, R.id.ly_em_estimate, "field 'mLyEmEstimate' and method 'onClick'");
        target.mLyEmEstimate = (LinearLayout) finder.castView(view1, R.id.ly_em_estimate, "field 'mLyEmEstimate'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLyEmView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_em_view, "field 'mLyEmView'"), R.id.ly_em_view, "field 'mLyEmView'");
        View view2 = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = (Button) finder.castView(view2, R.id.bt_confirm, "field 'mBtConfirm'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLyFaText = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_fa_text, "field 'mLyFaText'"), R.id.ly_fa_text, "field 'mLyFaText'");
        target.mLyEmText = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_em_text, "field 'mLyEmText'"), R.id.ly_em_text, "field 'mLyEmText'");
        target.mTvFaTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fa_time, "field 'mTvFaTime'"), R.id.tv_fa_time, "field 'mTvFaTime'");
        target.mTvEmTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_em_time, "field 'mTvEmTime'"), R.id.tv_em_time, "field 'mTvEmTime'");
    }

    /**
     * Clears every bound field. After this, any late callback that touches these views finds null.
     */
    @Override
    public void unbind(T target) {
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

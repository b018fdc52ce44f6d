/*
 * Connects CreditActivity's eight annotated fields to views in its layout and routes clicks on the
 * prompt text to the activity's onClick; unbind clears every one of those fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids makes binding fail with the
     * quoted field name in the message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvMyMoney = finder.castView(finder.findRequiredView(source, R.id.tv_my_money, "field 'mTvMyMoney'"), R.id.tv_my_money, "field 'mTvMyMoney'");
        target.mTvCreditMoney = finder.castView(finder.findRequiredView(source, R.id.tv_credit_money, "field 'mTvCreditMoney'"), R.id.tv_credit_money, "field 'mTvCreditMoney'");
        target.mTvMonth = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'"), R.id.tv_month, "field 'mTvMonth'");
        target.mTvDay = finder.castView(finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'"), R.id.tv_day, "field 'mTvDay'");
        target.mTvYetDay = finder.castView(finder.findRequiredView(source, R.id.tv_yet_day, "field 'mTvYetDay'"), R.id.tv_yet_day, "field 'mTvYetDay'");
        View view;
        // The prompt view is looked up once and used both for the field and for the click
        // listener, which is why its description names both.
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'mTvPrompt' and method 'onClick'");
        target.mTvPrompt = finder.castView(view, R.id.tv_prompt, "field 'mTvPrompt'");
        // Debouncing keeps a quick double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mLyPrompt = finder.castView(finder.findRequiredView(source, R.id.ly_prompt, "field 'mLyPrompt'"), R.id.ly_prompt, "field 'mLyPrompt'");
        target.mLyCredit = finder.castView(finder.findRequiredView(source, R.id.ly_credit, "field 'mLyCredit'"), R.id.ly_credit, "field 'mLyCredit'");
    }

    /**
     * Nulling the fields drops the activity's references to its views.
     */
    @Override public void unbind(T target) {
        target.mTvMyMoney = null;
        target.mTvCreditMoney = null;
        target.mTvMonth = null;
        target.mTvDay = null;
        target.mTvYetDay = null;
        target.mTvPrompt = null;
        target.mLyPrompt = null;
        target.mLyCredit = null;
    }
}

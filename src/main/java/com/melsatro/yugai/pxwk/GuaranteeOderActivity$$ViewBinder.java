/*
 * Connects GuaranteeOderActivity's annotated fields to the views in its layout and sends taps on
 * the send, pay and recharge buttons to its single onClick. bind finds each id in source, casts
 * the view to the field's type and assigns it. unbind clears the same ten fields, so the activity
 * holds no views afterwards. The quoted description strings name the field and are given to the
 * finder for its error message when a view is missing or has the wrong type.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuaranteeOderActivity$$ViewBinder<T extends GuaranteeOderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so an id missing from the layout fails binding at once instead
        // of leaving a null field to fail later.
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.pay_password, "field 'mPayPassword'");
        target.mPayPassword = finder.castView(view, R.id.pay_password, "field 'mPayPassword'");
        view = finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
        target.mEtVerification = finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
        // The same found view is used for the field and for the click listener, so each button is
        // looked up only once.
        view = finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
        target.mBtSend = finder.castView(view, R.id.bt_send, "field 'mBtSend'");
        // Each button gets its own debouncing listener, which drops clicks that come too close
        // together, so one tap cannot start two payments or two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onClick'");
        target.mBtPay = finder.castView(view, R.id.bt_pay, "field 'mBtPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_recharge, "field 'mBtRecharge' and method 'onClick'");
        target.mBtRecharge = finder.castView(view, R.id.bt_recharge, "field 'mBtRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // text1 to text4 get no listeners; they only show text.
        view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
        target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
        view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
        target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
        view = finder.findRequiredView(source, R.id.text3, "field 'mText3'");
        target.mText3 = finder.castView(view, R.id.text3, "field 'mText3'");
        view = finder.findRequiredView(source, R.id.text4, "field 'mText4'");
        target.mText4 = finder.castView(view, R.id.text4, "field 'mText4'");
    }

    @Override
    public void unbind(T target) {
        // These lines mirror bind field for field, so any view added to bind needs a matching line
        // here.
        target.mTvMoney = null;
        target.mPayPassword = null;
        target.mEtVerification = null;
        target.mBtSend = null;
        target.mBtPay = null;
        target.mBtRecharge = null;
        target.mText1 = null;
        target.mText2 = null;
        target.mText3 = null;
        target.mText4 = null;
    }
}

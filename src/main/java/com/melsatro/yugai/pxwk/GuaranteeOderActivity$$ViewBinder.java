package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.widget.YGPayPass2;
import com.melsatro.yugai.pxwk.widget.YGTextView;

public class GuaranteeOderActivity$$ViewBinder<T extends GuaranteeOderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = (View) finder.findRequiredView(source, R.id.pay_password, "field 'mPayPassword'");
        target.mPayPassword = (YGPayPass2) finder.castView(view, R.id.pay_password, "field 'mPayPassword'");
        view = (View) finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
        target.mEtVerification = (EditText) finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
        view = (View) finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
        target.mBtSend = (Button) finder.castView(view, R.id.bt_send, "field 'mBtSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onClick'");
        target.mBtPay = (Button) finder.castView(view, R.id.bt_pay, "field 'mBtPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_recharge, "field 'mBtRecharge' and method 'onClick'");
        target.mBtRecharge = (Button) finder.castView(view, R.id.bt_recharge, "field 'mBtRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text1, "field 'mText1'");
        target.mText1 = (YGTextView) finder.castView(view, R.id.text1, "field 'mText1'");
        view = (View) finder.findRequiredView(source, R.id.text2, "field 'mText2'");
        target.mText2 = (YGTextView) finder.castView(view, R.id.text2, "field 'mText2'");
        view = (View) finder.findRequiredView(source, R.id.text3, "field 'mText3'");
        target.mText3 = (YGTextView) finder.castView(view, R.id.text3, "field 'mText3'");
        view = (View) finder.findRequiredView(source, R.id.text4, "field 'mText4'");
        target.mText4 = (YGTextView) finder.castView(view, R.id.text4, "field 'mText4'");
    }

    @Override
    public void unbind(T target) {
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

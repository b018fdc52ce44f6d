/*
 * Connects the views of SendNextActivity's layout to its fields and click handler, then
 * disconnects them. bind looks up each view by its resource id and checks that the view has the
 * field's type. It writes the view into the matching field of target. Nine views also get a
 * debouncing click listener, and every one of those listeners calls the same target.onClick, which
 * branches on the view id. unbind sets each of those fields back to null, so the two methods must
 * list the same fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Fields are assigned directly on target, so every bound field in SendNextActivity must be visible
 * from this package. The bound on T lets the binder accept SendNextActivity or any subclass of it.
 */
public class SendNextActivity$$ViewBinder<T extends SendNextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted description
        // becomes part of that error. castView then fails if the view cannot be cast to the
        // field's declared type, here a SwitchButton.
        target.mSbInstallment = finder.castView(finder.findRequiredView(source, R.id.sb_installment, "field 'mSbInstallment'"), R.id.sb_installment, "field 'mSbInstallment'");
        // The local view is reused for every clickable id below, so each view is both stored in
        // its field and used to attach a listener. The description names the field and the method
        // because a missing view breaks both.
        View view = finder.findRequiredView(source, R.id.iv_cut, "field 'mIvCut' and method 'onClick'");
        target.mIvCut = finder.castView(view, R.id.iv_cut, "field 'mIvCut'");
        // DebouncingOnClickListener drops further clicks until the accepted click has been reset
        // on the main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, so its getId() picks the branch in
                // SendNextActivity.onClick.
                target.onClick(p0);
            }
        });
        // Fields without click handlers are only found and cast, in a single expression with no
        // local variable.
        target.mTvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mRvNumber is a NoScrllListView in the activity. A different widget type under rv_number
        // makes castView fail here, at bind time rather than on first use.
        target.mRvNumber = finder.castView(finder.findRequiredView(source, R.id.rv_number, "field 'mRvNumber'"), R.id.rv_number, "field 'mRvNumber'");
        target.mTvPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_prompt, "field 'mTvPrompt'"), R.id.tv_prompt, "field 'mTvPrompt'");
        target.mTvProper = finder.castView(finder.findRequiredView(source, R.id.tv_proper, "field 'mTvProper'"), R.id.tv_proper, "field 'mTvProper'");
        target.mIvProper = finder.castView(finder.findRequiredView(source, R.id.iv_proper, "field 'mIvProper'"), R.id.iv_proper, "field 'mIvProper'");
        // ly_proper and ly_common are the two invoice-type rows. Their clicks switch the
        // highlighted row and set invoiceType to "1" or "2".
        view = finder.findRequiredView(source, R.id.ly_proper, "field 'mLyProper' and method 'onClick'");
        target.mLyProper = finder.castView(view, R.id.ly_proper, "field 'mLyProper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCommon = finder.castView(finder.findRequiredView(source, R.id.tv_common, "field 'mTvCommon'"), R.id.tv_common, "field 'mTvCommon'");
        target.mIvCommon = finder.castView(finder.findRequiredView(source, R.id.iv_common, "field 'mIvCommon'"), R.id.iv_common, "field 'mIvCommon'");
        view = finder.findRequiredView(source, R.id.ly_common, "field 'mLyCommon' and method 'onClick'");
        target.mLyCommon = finder.castView(view, R.id.ly_common, "field 'mLyCommon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_invoice and iv_contract each open another screen from onClick.
        view = finder.findRequiredView(source, R.id.iv_invoice, "field 'mIvInvoice' and method 'onClick'");
        target.mIvInvoice = finder.castView(view, R.id.iv_invoice, "field 'mIvInvoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_contract, "field 'mIvContract' and method 'onClick'");
        target.mIvContract = finder.castView(view, R.id.iv_contract, "field 'mIvContract'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvUnit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'"), R.id.tv_unit, "field 'mTvUnit'");
        target.mEtProject = finder.castView(finder.findRequiredView(source, R.id.et_project, "field 'mEtProject'"), R.id.et_project, "field 'mEtProject'");
        target.mTvInvoiceType = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'"), R.id.tv_invoice_type, "field 'mTvInvoiceType'");
        // Clicking ly_invoice_type opens the sheet that changes the text of mTvInvoiceType. That
        // text later decides the contract_type sent to the server.
        view = finder.findRequiredView(source, R.id.ly_invoice_type, "field 'mLyInvoiceType' and method 'onClick'");
        target.mLyInvoiceType = finder.castView(view, R.id.ly_invoice_type, "field 'mLyInvoiceType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPersonal = finder.castView(finder.findRequiredView(source, R.id.tv_personal, "field 'mTvPersonal'"), R.id.tv_personal, "field 'mTvPersonal'");
        target.mSbInvoice = finder.castView(finder.findRequiredView(source, R.id.sb_invoice, "field 'mSbInvoice'"), R.id.sb_invoice, "field 'mSbInvoice'");
        target.mLyInstallment = finder.castView(finder.findRequiredView(source, R.id.ly_installment, "field 'mLyInstallment'"), R.id.ly_installment, "field 'mLyInstallment'");
        target.mLyInvoice = finder.castView(finder.findRequiredView(source, R.id.ly_invoice, "field 'mLyInvoice'"), R.id.ly_invoice, "field 'mLyInvoice'");
        // The confirm button's click leads to publishDemand through onClick.
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLyInvoicePrompt = finder.castView(finder.findRequiredView(source, R.id.ly_invoice_prompt, "field 'mLyInvoicePrompt'"), R.id.ly_invoice_prompt, "field 'mLyInvoicePrompt'");
        target.mLyMake = finder.castView(finder.findRequiredView(source, R.id.ly_make, "field 'mLyMake'"), R.id.ly_make, "field 'mLyMake'");
        target.mLyInvoiceInfo = finder.castView(finder.findRequiredView(source, R.id.ly_invoice_info, "field 'mLyInvoiceInfo'"), R.id.ly_invoice_info, "field 'mLyInvoiceInfo'");
        // iv_more only opens a popup once the invoice record has loaded with state 1. Before that
        // the click does nothing.
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
        target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvMake = finder.castView(finder.findRequiredView(source, R.id.iv_make, "field 'mIvMake'"), R.id.iv_make, "field 'mIvMake'");
        target.mTvMake = finder.castView(finder.findRequiredView(source, R.id.tv_make, "field 'mTvMake'"), R.id.tv_make, "field 'mTvMake'");
        target.mTvTax = finder.castView(finder.findRequiredView(source, R.id.tv_tax, "field 'mTvTax'"), R.id.tv_tax, "field 'mTvTax'");
        target.mEtPrivateTitle = finder.castView(finder.findRequiredView(source, R.id.et_private_title, "field 'mEtPrivateTitle'"), R.id.et_private_title, "field 'mEtPrivateTitle'");
        target.mEtPrivateProject = finder.castView(finder.findRequiredView(source, R.id.et_private_project, "field 'mEtPrivateProject'"), R.id.et_private_project, "field 'mEtPrivateProject'");
        // Every lookup here is required, so a layout without any one of these ids fails the whole
        // bind rather than leaving a single field null.
        target.mLyPrivateInvoice = finder.castView(finder.findRequiredView(source, R.id.ly_private_invoice, "field 'mLyPrivateInvoice'"), R.id.ly_private_invoice, "field 'mLyPrivateInvoice'");
    }

    /**
     * Clears only the field references. The listeners attached in bind stay on the views
     * themselves, and any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mSbInstallment = null;
        target.mIvCut = null;
        target.mTvNumber = null;
        target.mIvAdd = null;
        target.mRvNumber = null;
        target.mTvPrompt = null;
        target.mTvProper = null;
        target.mIvProper = null;
        target.mLyProper = null;
        target.mTvCommon = null;
        target.mIvCommon = null;
        target.mLyCommon = null;
        target.mIvInvoice = null;
        target.mIvContract = null;
        target.mTvUnit = null;
        target.mEtProject = null;
        target.mTvInvoiceType = null;
        target.mLyInvoiceType = null;
        target.mTvPersonal = null;
        target.mSbInvoice = null;
        target.mLyInstallment = null;
        target.mLyInvoice = null;
        target.mBtConfirm = null;
        target.mLyInvoicePrompt = null;
        target.mLyMake = null;
        target.mLyInvoiceInfo = null;
        target.mIvMore = null;
        target.mIvMake = null;
        target.mTvMake = null;
        target.mTvTax = null;
        target.mEtPrivateTitle = null;
        target.mEtPrivateProject = null;
        target.mLyPrivateInvoice = null;
    }
}

/*
 * Connects EnterpriseAuthActivity's fields and click handling to its layout through ButterKnife.
 * bind looks up each view by id in source, casts it into the matching field on target, and gives
 * seven views (the four images, the two address buttons and confirm) a click listener that
 * forwards to the target's one onClick method. unbind sets every field it assigned back to null.
 * The activity's fields are usable only between these two calls.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EnterpriseAuthActivity$$ViewBinder<T extends EnterpriseAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view id must exist in the layout, because findRequiredView raises an error instead of
   * returning null. The description string names the field, plus the method where there is one, so
   * that error points at the right member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    // castView converts the found view to the type of the target field, so a layout widget of the
    // wrong type fails here at bind time rather than later in use.
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'mEtId'");
    target.mEtId = finder.castView(view, R.id.et_id, "field 'mEtId'");
    view = finder.findRequiredView(source, R.id.et_enterprise_name, "field 'mEtEnterpriseName'");
    target.mEtEnterpriseName = finder.castView(view, R.id.et_enterprise_name, "field 'mEtEnterpriseName'");
    view = finder.findRequiredView(source, R.id.et_enterprise_phone, "field 'mEtEnterprisePhone'");
    target.mEtEnterprisePhone = finder.castView(view, R.id.et_enterprise_phone, "field 'mEtEnterprisePhone'");
    view = finder.findRequiredView(source, R.id.et_license_number, "field 'mEtLicenseNumber'");
    target.mEtLicenseNumber = finder.castView(view, R.id.et_license_number, "field 'mEtLicenseNumber'");
    view = finder.findRequiredView(source, R.id.et_organization_code, "field 'mEtOrganizationCode'");
    target.mEtOrganizationCode = finder.castView(view, R.id.et_organization_code, "field 'mEtOrganizationCode'");
    // The local variable view is reused for each lookup, so each listener below attaches to the
    // view found just before it.
    view = finder.findRequiredView(source, R.id.img1, "field 'mImg1' and method 'onClick'");
    target.mImg1 = finder.castView(view, R.id.img1, "field 'mImg1'");
    // DebouncingOnClickListener swallows a second click that arrives before the first is handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // All seven listeners call the same onClick, which tells the views apart by their ids.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img2, "field 'mImg2' and method 'onClick'");
    target.mImg2 = finder.castView(view, R.id.img2, "field 'mImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_corporate_address, "field 'mBtCorporateAddress' and method 'onClick'");
    target.mBtCorporateAddress = finder.castView(view, R.id.bt_corporate_address, "field 'mBtCorporateAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_corporate_address, "field 'mEtCorporateAddress'");
    target.mEtCorporateAddress = finder.castView(view, R.id.et_corporate_address, "field 'mEtCorporateAddress'");
    view = finder.findRequiredView(source, R.id.img3, "field 'mImg3' and method 'onClick'");
    target.mImg3 = finder.castView(view, R.id.img3, "field 'mImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img4, "field 'mImg4' and method 'onClick'");
    target.mImg4 = finder.castView(view, R.id.img4, "field 'mImg4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_enterprise_address, "field 'mBtEnterpriseAddress' and method 'onClick'");
    target.mBtEnterpriseAddress = finder.castView(view, R.id.bt_enterprise_address, "field 'mBtEnterpriseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_enterprise_address, "field 'mEtEnterpriseAddress'");
    target.mEtEnterpriseAddress = finder.castView(view, R.id.et_enterprise_address, "field 'mEtEnterpriseAddress'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the same fifteen fields that bind assigned. Any access to them after this call sees
   * null.
   */
  @Override public void unbind(T target) {
    target.mEtName = null;
    target.mEtId = null;
    target.mEtEnterpriseName = null;
    target.mEtEnterprisePhone = null;
    target.mEtLicenseNumber = null;
    target.mEtOrganizationCode = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mBtCorporateAddress = null;
    target.mEtCorporateAddress = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mBtEnterpriseAddress = null;
    target.mEtEnterpriseAddress = null;
    target.mConfirm = null;
  }
}

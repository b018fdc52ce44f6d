/*
 * Finds the et_name view as a required view, casts it to EditText and stores it in mEtName. unbind
 * clears that field.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class AlterNameActivity$$ViewBinder<T extends AlterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
  }
}

/*
 * Binds the five views of the identity form: two text fields, two photo slots and the confirm
 * button. Both images and the button send taps to the same onClick(View) and pass the tapped view.
 * PersonAuthActivity tells them apart by checking the view's id. Binding fails if the layout lacks
 * any of the five ids.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PersonAuthActivity$$ViewBinder<T extends PersonAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'mEtId'");
    target.mEtId = finder.castView(view, R.id.et_id, "field 'mEtId'");
    // A single lookup gives the view for both the mImg1 field and its click listener, so the two
    // always refer to the same widget.
    view = finder.findRequiredView(source, R.id.img1, "field 'mImg1' and method 'onClick'");
    target.mImg1 = finder.castView(view, R.id.img1, "field 'mImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img2, "field 'mImg2' and method 'onClick'");
    target.mImg2 = finder.castView(view, R.id.img2, "field 'mImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button follows the same pattern as the photo slots. Every lookup is by id, so
    // the order of these steps does not matter.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * All five fields are set to null, but the three click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEtName = null;
    target.mEtId = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mConfirm = null;
  }
}

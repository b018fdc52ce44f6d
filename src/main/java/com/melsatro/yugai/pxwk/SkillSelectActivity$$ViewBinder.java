/*
 * Binds SkillSelectActivity's five skill checkboxes, their five row layouts and its confirm button
 * to fields. Confirm clicks go to the activity's no-argument onClick. unbind clears all eleven
 * fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.widget.YGCheckBox;

public class SkillSelectActivity$$ViewBinder<T extends SkillSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Checkboxes and rows are bound in pairs from one to five, the same order the activity uses
    // when it builds its digit string from the checkboxes.
    view = finder.findRequiredView(source, R.id.cb_one, "field 'mCbOne'");
    target.mCbOne = finder.castView(view, R.id.cb_one, "field 'mCbOne'");
    view = finder.findRequiredView(source, R.id.layout_one, "field 'mLayoutOne'");
    target.mLayoutOne = finder.castView(view, R.id.layout_one, "field 'mLayoutOne'");
    view = finder.findRequiredView(source, R.id.cb_two, "field 'mCbTwo'");
    target.mCbTwo = finder.castView(view, R.id.cb_two, "field 'mCbTwo'");
    view = finder.findRequiredView(source, R.id.layout_two, "field 'mLayoutTwo'");
    target.mLayoutTwo = finder.castView(view, R.id.layout_two, "field 'mLayoutTwo'");
    view = finder.findRequiredView(source, R.id.cb_three, "field 'mCbThree'");
    target.mCbThree = finder.castView(view, R.id.cb_three, "field 'mCbThree'");
    view = finder.findRequiredView(source, R.id.layout_three, "field 'mLayoutThree'");
    target.mLayoutThree = finder.castView(view, R.id.layout_three, "field 'mLayoutThree'");
    view = finder.findRequiredView(source, R.id.cb_four, "field 'mCbFour'");
    target.mCbFour = finder.castView(view, R.id.cb_four, "field 'mCbFour'");
    view = finder.findRequiredView(source, R.id.layout_four, "field 'mLayoutFour'");
    target.mLayoutFour = finder.castView(view, R.id.layout_four, "field 'mLayoutFour'");
    view = finder.findRequiredView(source, R.id.cb_five, "field 'mCbFive'");
    target.mCbFive = finder.castView(view, R.id.cb_five, "field 'mCbFive'");
    view = finder.findRequiredView(source, R.id.layout_five, "field 'mLayoutFive'");
    target.mLayoutFive = finder.castView(view, R.id.layout_five, "field 'mLayoutFive'");
    // Only the confirm button gets a listener; this binder routes no clicks from the checkboxes or
    // rows.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The view argument is dropped because the target's onClick takes none.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCbOne = null;
    target.mLayoutOne = null;
    target.mCbTwo = null;
    target.mLayoutTwo = null;
    target.mCbThree = null;
    target.mLayoutThree = null;
    target.mCbFour = null;
    target.mLayoutFour = null;
    target.mCbFive = null;
    target.mLayoutFive = null;
    target.mBtConfirm = null;
  }
}

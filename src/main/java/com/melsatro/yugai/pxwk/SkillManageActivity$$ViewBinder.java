/*
 * Ties SkillManageActivity's select panel, skill list and confirm button to fields. Clicks on the
 * panel and the button are both sent to onClick. unbind clears all three fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SkillManageActivity$$ViewBinder<T extends SkillManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The panel and the button get separate listener instances, but both end in the same onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_select, "field 'mLayoutSelect' and method 'onClick'");
    target.mLayoutSelect = finder.castView(view, R.id.layout_select, "field 'mLayoutSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound only as a field; this binder routes no row taps.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayoutSelect = null;
    target.mListView = null;
    target.mBtConfirm = null;
  }
}

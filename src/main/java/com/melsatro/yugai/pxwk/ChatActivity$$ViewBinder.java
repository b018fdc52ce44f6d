/*
 * Finds ChatActivity's list and input field by id and stores them in the activity's fields. Taps
 * on the send button go to onClick. findRequiredView fails the binding if the layout lacks any of
 * these ids.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    // A DebouncingOnClickListener drops further clicks that arrive before the main thread's next
    // pass. A fast double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the two fields are cleared; the send button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mEtContent = null;
  }
}

/*
 * Connects HomeMain's menu, search and send images and its list to views in the inflated layout.
 * The three images pass clicks to HomeMain.onClick, the list is only assigned, and unbind clears
 * all four fields.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.R;

public class HomeMain$$ViewBinder<T extends com.melsatro.yugai.pxwk.fragment.HomeMain> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks iv_menu, findRequiredView fails with this description naming the field
    // and method.
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onClick'");
    target.mIvMenu = finder.castView(view, R.id.iv_menu, "field 'mIvMenu'");
    // Each image gets its own debounced listener, and all three call the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "field 'mIvSend' and method 'onClick'");
    target.mIvSend = finder.castView(view, R.id.iv_send, "field 'mIvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set on the list here; HomeMain sets its item listener only after the feed
    // data arrives.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    // Called from HomeMain.onDestroyView; the null mList left by this is what HomeMain's request
    // callbacks check to skip work once the view is gone.
    target.mIvMenu = null;
    target.mIvSearch = null;
    target.mIvSend = null;
    target.mList = null;
  }
}

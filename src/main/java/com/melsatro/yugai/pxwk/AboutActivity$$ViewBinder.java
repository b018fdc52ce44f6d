/*
 * Connects an AboutActivity to the views of its layout and sends clicks on five of those views to
 * its onClick method. bind finds each view by id in source through the finder, casts it to the
 * field's declared type and stores it on the target. The five clickable layouts are update,
 * imprint, opinion, call and protocol, and each gets its own debouncing listener. unbind sets the
 * same nine fields back to null and touches no listener.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.widget.YGTextView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView raises an error naming the field in this description string
    // when the id is absent from source. Every id bound here must therefore exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_versions, "field 'mTvVersions'");
    target.mTvVersions = finder.castView(view, R.id.tv_versions, "field 'mTvVersions'");
    view = finder.findRequiredView(source, R.id.layout_imprint, "field 'mLayoutImprint' and method 'onClick'");
    target.mLayoutImprint = finder.castView(view, R.id.layout_imprint, "field 'mLayoutImprint'");
    // The listener goes on the view just stored in mLayoutImprint. DebouncingOnClickListener
    // ignores clicks that arrive in quick succession, so a double tap starts one screen rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All five listeners call the same onClick(View), which tells the layouts apart by view
        // id. Passing the view on is what makes that dispatch possible.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_opinion, "field 'mLayoutOpinion' and method 'onClick'");
    target.mLayoutOpinion = finder.castView(view, R.id.layout_opinion, "field 'mLayoutOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_call, "field 'mLayoutCall' and method 'onClick'");
    target.mLayoutCall = finder.castView(view, R.id.layout_call, "field 'mLayoutCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_protocol, "field 'mLayoutProtocol' and method 'onClick'");
    target.mLayoutProtocol = finder.castView(view, R.id.layout_protocol, "field 'mLayoutProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate'");
    target.mTvUpdate = finder.castView(view, R.id.tv_update, "field 'mTvUpdate'");
    view = finder.findRequiredView(source, R.id.iv_update, "field 'mIvUpdate'");
    target.mIvUpdate = finder.castView(view, R.id.iv_update, "field 'mIvUpdate'");
    view = finder.findRequiredView(source, R.id.layout_update, "field 'mLayoutUpdate' and method 'onClick'");
    target.mLayoutUpdate = finder.castView(view, R.id.layout_update, "field 'mLayoutUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls exactly the nine fields set in bind. The click listeners stay attached to the views,
   * which still hold the target through their closures.
   */
  @Override
  public void unbind(T target) {
    target.mIvLogo = null;
    target.mTvVersions = null;
    target.mLayoutImprint = null;
    target.mLayoutOpinion = null;
    target.mLayoutCall = null;
    target.mLayoutProtocol = null;
    target.mTvUpdate = null;
    target.mIvUpdate = null;
    target.mLayoutUpdate = null;
  }
}

/*
 * Connects a UserCenterActivity to its layout. bind looks up each view by id in the source and
 * stores it in the matching field of the target. For the ten clickable ids it also attaches a
 * listener that forwards the click to target.onClick. unbind only clears the fifteen field
 * references, so the fields hold views only between bind and unbind. The description strings given
 * to the finder name the field or method in the error raised when a lookup or cast fails.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so one binder serves UserCenterActivity and any subclass; the fields it assigns
 * directly must stay non-private in the activity.
 */
public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming mIvHead if iv_head is not in the layout, so
    // every id looked up here must exist; the view is kept in a local so the listener can be
    // attached after the cast.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    // castView checks the found view against the field's type, CircleImageView here, and reports
    // the id and field on a mismatch.
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    // DebouncingOnClickListener ignores a click that follows another too closely, then calls
    // doClick; every listener in bind passes the clicked view on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_head, "field 'mLyHead' and method 'onClick'");
    target.mLyHead = finder.castView(view, R.id.ly_head, "field 'mLyHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only text views are looked up and cast in one expression with no listener attached.
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ly_name, "field 'mLyName' and method 'onClick'");
    target.mLyName = finder.castView(view, R.id.ly_name, "field 'mLyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'"), R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.ly_level, "field 'mLyLevel' and method 'onClick'");
    target.mLyLevel = finder.castView(view, R.id.ly_level, "field 'mLyLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ly_phone, "field 'mLyPhone' and method 'onClick'");
    target.mLyPhone = finder.castView(view, R.id.ly_phone, "field 'mLyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'"), R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.ly_email, "field 'mLyEmail' and method 'onClick'");
    target.mLyEmail = finder.castView(view, R.id.ly_email, "field 'mLyEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_password, "field 'mLyPassword' and method 'onClick'");
    target.mLyPassword = finder.castView(view, R.id.ly_password, "field 'mLyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvIdentity = finder.castView(finder.findRequiredView(source, R.id.tv_identity, "field 'mTvIdentity'"), R.id.tv_identity, "field 'mTvIdentity'");
    view = finder.findRequiredView(source, R.id.ly_identity, "field 'mLyIdentity' and method 'onClick'");
    target.mLyIdentity = finder.castView(view, R.id.ly_identity, "field 'mLyIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_skill, "field 'mLySkill' and method 'onClick'");
    target.mLySkill = finder.castView(view, R.id.ly_skill, "field 'mLySkill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The exit button reaches the same onClick entry as the rows; its bt_exit case starts the
    // logout dialog.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'mBtExit' and method 'onClick'");
    target.mBtExit = finder.castView(view, R.id.bt_exit, "field 'mBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order; the listeners attached in bind are
   * left on the views.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mLyHead = null;
    target.mTvName = null;
    target.mLyName = null;
    target.mTvLevel = null;
    target.mLyLevel = null;
    target.mTvPhone = null;
    target.mLyPhone = null;
    target.mTvEmail = null;
    target.mLyEmail = null;
    target.mLyPassword = null;
    target.mTvIdentity = null;
    target.mLyIdentity = null;
    target.mLySkill = null;
    target.mBtExit = null;
  }
}

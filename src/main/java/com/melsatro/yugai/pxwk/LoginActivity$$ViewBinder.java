/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout. bind
 * looks up each id in the source through the Finder, casts the view into the matching field on the
 * target, and for clickable ids attaches a listener that forwards to the target's single onClick,
 * which then branches on the view id. unbind clears the field references later. bind must run
 * before any of these fields is read, because every field stays null until then.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends com.melsatro.yugai.pxwk.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing, findRequiredView fails and the quoted text
   * names the field or method involved, so binding stops at the first absent view. The view local
   * is reused for each id, and each listener is attached right after the cast while the local
   * still refers to that same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onClick'");
    target.mTvForget = finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
    // The debouncing listener lets one click through and ignores further clicks until its reset
    // posts back to the main thread. A fast double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'mIvWeibo' and method 'onClick'");
    target.mIvWeibo = finder.castView(view, R.id.iv_weibo, "field 'mIvWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin' and method 'onClick'");
    target.mIvWeixin = finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = finder.castView(view, R.id.iv_qq, "field 'mIvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName' and method 'onClick'");
    target.mIvClearName = finder.castView(view, R.id.iv_clear_name, "field 'mIvClearName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_prompt, "field 'mTvLoginPrompt'");
    target.mTvLoginPrompt = finder.castView(view, R.id.tv_login_prompt, "field 'mTvLoginPrompt'");
    view = finder.findRequiredView(source, R.id.ly_login_prompt, "field 'mLyLoginPrompt'");
    target.mLyLoginPrompt = finder.castView(view, R.id.ly_login_prompt, "field 'mLyLoginPrompt'");
    // tv_back gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the twelve field references are set to null. The click listeners stay attached to the
   * views, and their anonymous classes still capture the target.
   */
  @Override public void unbind(T target) {
    target.mEtName = null;
    target.mEtPassword = null;
    target.mTvForget = null;
    target.mTvRegister = null;
    target.mBtLogin = null;
    target.mIvWeibo = null;
    target.mIvWeixin = null;
    target.mIvQq = null;
    target.mIvClear = null;
    target.mIvClearName = null;
    target.mTvLoginPrompt = null;
    target.mLyLoginPrompt = null;
  }
}

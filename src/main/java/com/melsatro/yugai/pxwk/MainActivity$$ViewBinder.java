/*
 * Connects MainActivity to its layout. bind looks up sixteen views by resource id in the given
 * source and casts each into the matching field of the activity. It also gives twelve of them a
 * click listener that forwards to the activity's single onClick method, and unbind later clears
 * the same sixteen fields. bind must run before the activity reads any of these fields, and those
 * fields must stay non-private so this class, in the same package, can assign them directly.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by MainActivity, so its fields and onClick are reached without casts, and one
 * binder serves any subclass of it as well.
 */
public class MainActivity$$ViewBinder<T extends com.melsatro.yugai.pxwk.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, and each listener below attaches to
    // whatever view it holds at that moment. Each lookup, cast and setOnClickListener must
    // therefore stay grouped together in this order.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in the message, so a missing view stops binding at once instead of leaving a null
    // field. castView likewise names the field when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mMViewPager'");
    target.mMViewPager = finder.castView(view, R.id.mViewPager, "field 'mMViewPager'");
    view = finder.findRequiredView(source, R.id.img_home, "field 'mImgHome' and method 'onClick'");
    target.mImgHome = finder.castView(view, R.id.img_home, "field 'mImgHome'");
    // Each clickable view gets its own listener. The debouncing base class drops further clicks
    // that arrive before clicking is re-enabled on the main thread, so a quick double tap on the
    // tab bar reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and passing p0 on lets onClick
        // tell the twelve views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_home, "field 'mTextHome' and method 'onClick'");
    target.mTextHome = finder.castView(view, R.id.text_home, "field 'mTextHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home, "field 'mLayoutHome' and method 'onClick'");
    target.mLayoutHome = finder.castView(view, R.id.layout_home, "field 'mLayoutHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_talk, "field 'mImgTalk' and method 'onClick'");
    target.mImgTalk = finder.castView(view, R.id.img_talk, "field 'mImgTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_takl, "field 'mTextTakl' and method 'onClick'");
    target.mTextTakl = finder.castView(view, R.id.text_takl, "field 'mTextTakl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_talk, "field 'mLayoutTalk' and method 'onClick'");
    target.mLayoutTalk = finder.castView(view, R.id.layout_talk, "field 'mLayoutTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_walk, "field 'mImgWalk' and method 'onClick'");
    target.mImgWalk = finder.castView(view, R.id.img_walk, "field 'mImgWalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_walk, "field 'mTextWalk' and method 'onClick'");
    target.mTextWalk = finder.castView(view, R.id.text_walk, "field 'mTextWalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_walk, "field 'mLayoutWalk' and method 'onClick'");
    target.mLayoutWalk = finder.castView(view, R.id.layout_walk, "field 'mLayoutWalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_my, "field 'mImgMy' and method 'onClick'");
    target.mImgMy = finder.castView(view, R.id.img_my, "field 'mImgMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_my, "field 'mTextMy' and method 'onClick'");
    target.mTextMy = finder.castView(view, R.id.text_my, "field 'mTextMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my, "field 'mLayoutMy' and method 'onClick'");
    target.mLayoutMy = finder.castView(view, R.id.layout_my, "field 'mLayoutMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three count badges are bound without listeners, because MainActivity only shows, hides
    // and fills them.
    view = finder.findRequiredView(source, R.id.tv_message_number, "field 'mTvMessageNumber'");
    target.mTvMessageNumber = finder.castView(view, R.id.tv_message_number, "field 'mTvMessageNumber'");
    view = finder.findRequiredView(source, R.id.tv_chat_number, "field 'mTvChatNumber'");
    target.mTvChatNumber = finder.castView(view, R.id.tv_chat_number, "field 'mTvChatNumber'");
    view = finder.findRequiredView(source, R.id.tv_my_number, "field 'mTvMyNumber'");
    target.mTvMyNumber = finder.castView(view, R.id.tv_my_number, "field 'mTvMyNumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the listeners installed by bind remain on the views. No
    // MainActivity method that reads these fields may run after this.
    target.mMViewPager = null;
    target.mImgHome = null;
    target.mTextHome = null;
    target.mLayoutHome = null;
    target.mImgTalk = null;
    target.mTextTakl = null;
    target.mLayoutTalk = null;
    target.mImgWalk = null;
    target.mTextWalk = null;
    target.mLayoutWalk = null;
    target.mImgMy = null;
    target.mTextMy = null;
    target.mLayoutMy = null;
    target.mTvMessageNumber = null;
    target.mTvChatNumber = null;
    target.mTvMyNumber = null;
  }
}

/*
 * Wraps one content view and turns vertical drags at its edges into pull-to-refresh and load-more.
 * onInterceptTouchEvent claims a downward drag when the content is at its top, or an upward drag
 * at its bottom, and the upward case starts load-more at once. A claimed downward drag then moves
 * the PullHead and the content in onTouchEvent, and releasing far enough starts a refresh. The
 * caller ends these states with finishRefresh, finishLoadMore or finishRefreshAndLoad. The
 * refreshing and loadingMore flags are shared between touch handling and those calls, and
 * refreshCount ties each delayed collapse to the refresh it belongs to.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 支持下拉刷新和上拉加载更多的布局，只能包含一个子View
 */
public class PullLayout extends FrameLayout{


    private static final String TAG = "PullLayout";

    /**
     * downY is the touch-down position recorded in onInterceptTouchEvent, and every drag distance
     * is measured from it.
     */
    private float downY;
    private float moveY;

    /** 内容视图 */
    private View contentView;

    /** 状态：准备下拉 */
    private boolean pullReady = false;

    /** 状态：正在刷新 */
    private boolean refreshing = false;

    /** 状态：正在加载更多 */
    private boolean loadingMore = false;

    /** 已开始的刷新次数，收起头部时用来认出过时的请求 */
    private int refreshCount = 0;

    /**
     * A DecelerateInterpolator with factor 10 computes 1 - (1 - x)^20, so the drag damping
     * saturates quickly.
     */
    private DecelerateInterpolator interpolator;

    private PullHead pullHead;
    private ProgressBar bottomProgress;
    private RefreshListener refreshListener;
    /**
     * Set from outside to turn either direction off; they are checked only when a drag is about to
     * be claimed.
     */
    private boolean canPull = true;
    private boolean canMore = true;

    public PullLayout(Context context) {
        super(context);
        interpolator = new DecelerateInterpolator(10f);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getChildCount() > 1){
            throw new RuntimeException("只能只能包含一个View");
        }
        // Each constructor creates the interpolator that the move handling in onTouchEvent uses.
        interpolator = new DecelerateInterpolator(10f);
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interpolator = new DecelerateInterpolator(10f);
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        interpolator = new DecelerateInterpolator(10f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // refreshing 不再触发加载
        if (refreshing || loadingMore){
            // While either action is running, every event is claimed, so the content child gets no
            // touches until the flags clear.
            return true;
        }
        boolean result;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                moveY = downY;
                result = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger has moved down since touch-down.
                float dy = ev.getY() - downY;
                // For pre-14 list views, canScrollUp() is true while the list is scrolled away from
                // its top, so here a pull starts only when the list is at the top.
                if (dy > 0f && !canScrollUp() && this.canPull){
                    result = true;
                }else if (dy < 0f && !canScrollDown() && this.canMore){
                    result = true;
                    if (!loadingMore){ // 加载过程中不在触发加载
                        loadingMore = true;
                        bottomProgress.setVisibility(VISIBLE);
                        // Posted so the progress bar has been laid out and has a real height; the
                        // content then shifts up by exactly that height.
                        bottomProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setTranslationY(contentView, -bottomProgress.getHeight());
                            }
                        });
                        if (refreshListener != null){
                            refreshListener.onLoadMore();
                        }
                    }
                }else{
                    result = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanPull(boolean canPull){
        this.canPull = canPull;
    }
    public void setCanMore(boolean canMore){
        this.canMore= canMore;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Only the first child is treated as content. The head starts hidden, PULL_HEIGHT above
        // the top through a negative margin. It and the progress bar are added on the first attach
        // only.
        contentView = getChildAt(0);
        if (contentView != null && pullHead == null){
            // 添加刷新动画
            pullHead = new PullHead(context);
            pullHead.setVisibility(GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            lp.setMargins(0,-(int)PullHead.PULL_HEIGHT,0,0);
            pullHead.setLayoutParams(lp);
            addView(pullHead);

            // 加载更多
            bottomProgress = new ProgressBar(context);
            bottomProgress.setVisibility(GONE);
            FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bottomLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            bottomProgress.setLayoutParams(bottomLp);
            addView(bottomProgress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move and up events are always consumed here, and all others go to FrameLayout.
        boolean result = true;
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:

                // 恢复原来的位置
                if (contentView != null && !loadingMore){
                    // 判断是否满足刷新条件
                    if (ViewCompat.getTranslationY(contentView) > (PullHead.PULL_HEIGHT*5/10)  && pullReady){
                        // The content stays 300 px down and the head's top margin drops to 0, so
                        // the head shows in full above it while the refresh runs.
                        ViewCompat.setTranslationY(contentView, PullHead.PULL_HEIGHT);
                        ((LayoutParams)pullHead.getLayoutParams()).setMargins(0,0,0,0);
                        contentView.requestLayout();
                        refreshing = true;
                        // The increment makes any collapse still queued from an earlier
                        // finishRefresh fail the handler's count check.
                        refreshCount++;
                        pullReady = false;
                        pullHead.startLoading();
                        if (refreshListener != null){
                            refreshListener.onRefresh();
                        }
                    }else{
                        // A release short of the threshold collapses the head through the same
                        // delayed path, one second later.
                        finishRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY();
                // dy is clamped to 0..600 px, which is twice PULL_HEIGHT.
                float dy = Math.max(0, Math.min(PullHead.PULL_HEIGHT * 2, moveY - downY));

                if (contentView != null && !loadingMore){    // 正在加载的过程中不在执行滑动动画
                    // Marks that a drag moved the head. ACTION_UP needs this set to start a
                    // refresh and clears it when it does.
                    pullReady = true;
                    pullHead.setVisibility(VISIBLE);
                    // changedHeight = dy * interp(dy / 600) / 2, capped at 300. At dy 30, 1 -
                    // 0.95^20 ≈ 0.64 gives about 9.6. At dy 300 it is just under 150, so a refresh
                    // needs a little more than 300 px of finger travel. The head's top margin
                    // becomes changedHeight - 300, so its bottom edge follows the content's top.
                    float changedHeight = dy * (interpolator.getInterpolation(dy / PullHead.PULL_HEIGHT / 2)) / 2;
                    Log.i(TAG, "onTouchEvent: " + changedHeight);
                    ((LayoutParams)pullHead.getLayoutParams()).setMargins(0,(int)(changedHeight-PullHead.PULL_HEIGHT), 0,0);
                    pullHead.animatePull((int) changedHeight);
                    contentView.requestLayout();
                    ViewCompat.setTranslationY(contentView, changedHeight);
                    Log.d(TAG, "onTouchEvent: " + changedHeight);
                }
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Ends whichever of the two states is active; when neither is, it does nothing.
     */
    public void finishRefreshAndLoad(){
        if (refreshing){
            finishRefresh();
        }
        if (loadingMore){
            finishLoadMore();
        }
    }

    public void finishRefresh(){
        // The one-second wait happens on a worker thread. The collapse runs via the handler on the
        // thread that created this layout, unless a new refresh has started meanwhile.
        final int refreshAt = refreshCount;
        new Thread(){
            @Override
            public void run() {
                // 延迟一秒后收起头部
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // arg1 carries the refresh count captured before the wait, for the handler to
                // compare.
                handler.obtainMessage(1, refreshAt, 0).sendToTarget();
            }
        }.start();
    }

    public void finishLoadMore(){
        if (contentView != null){
            // Animates the content back to translation 0 over 100 ms. The flag clears at once,
            // before the animation ends, so the intercept accepts new gestures straight away;
            // without content nothing changes.
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(contentView);
            viewPropertyAnimatorCompat.setDuration(100L);
            viewPropertyAnimatorCompat.y(ViewCompat.getTranslationY(contentView));
            viewPropertyAnimatorCompat.translationY(0f);
            viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator());
            viewPropertyAnimatorCompat.start();
            bottomProgress.setVisibility(GONE);
            loadingMore = false;
        }
    }

    public boolean canScrollUp() {
        boolean canScroll=false;
        if (contentView!=null) {
            if(Build.VERSION.SDK_INT<14){
                if(contentView instanceof AbsListView) {
                    AbsListView absListView=(AbsListView) contentView;
                    canScroll = (absListView.getChildCount()>0&&(absListView.getFirstVisiblePosition()>0|| (absListView.getChildAt(0).getTop() < absListView.getPaddingTop())));
                }else{
                    canScroll = ViewCompat.canScrollVertically(contentView,-1)||contentView.getScrollY()>0;
                }
            }else{
                canScroll = ViewCompat.canScrollVertically(contentView, -1);
            }
        }
        return canScroll;
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 requests is a head collapse, and refreshing clears only when content exists.
            // A request from before the latest refresh began is dropped. What 2 has no effect.
            if (msg.what == 1 && msg.arg1 == refreshCount){
                // 收起下拉头部
                if (contentView != null){
                    // The same animation as finishLoadMore but over 200 ms; the head's spinner
                    // stops and the head is hidden, while its margin is next set by a later drag.
                    ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(contentView);
                    viewPropertyAnimatorCompat.setDuration(200L);
                    viewPropertyAnimatorCompat.y(ViewCompat.getTranslationY(contentView));
                    viewPropertyAnimatorCompat.translationY(0f);
                    viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator());
                    viewPropertyAnimatorCompat.start();
                    pullHead.stopLoading();
                    pullHead.setVisibility(GONE);
                    refreshing = false;
                }
            }else if (msg.what == 2){

            }
        }
    };

    public boolean canScrollDown() {
        boolean canScroll=false;
        if (contentView!=null){
            if(Build.VERSION.SDK_INT<14){
                if(contentView instanceof AbsListView){
                    AbsListView absListView=(AbsListView) contentView;
                    if(absListView.getChildCount()>0){
                        int lastChildBottom=absListView.getChildAt(absListView.getChildCount()-1).getBottom();
                        // This reads the adapter's count, so a pre-14 list needs an adapter once
                        // it has children.
                        // As in canScrollUp, true while the list can still scroll that way.
                        canScroll=!(absListView.getLastVisiblePosition()==absListView.getAdapter().getCount()-1&&lastChildBottom<=absListView.getMeasuredHeight());
                    }
                }else{
                    canScroll=ViewCompat.canScrollVertically(contentView, 1)||contentView.getScrollY()>0;
                }
            }else{
                // From API 14 on, this reports only whether the view can still scroll further
                // down.
                canScroll = ViewCompat.canScrollVertically(contentView, 1);
            }
        }
        return canScroll;
    }

    /**
     * Both callbacks run from touch handling: onRefresh on a release past the threshold, and
     * onLoadMore as soon as an upward drag at the bottom is intercepted.
     */
    public interface RefreshListener{
        void onRefresh();
        void onLoadMore();
    }
}

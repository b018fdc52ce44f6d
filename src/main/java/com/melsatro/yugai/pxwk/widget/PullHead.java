/*
 * Draws the pull-to-refresh header: a rocket image under a bee image, both centred, in a frame
 * whose height is fixed at PULL_HEIGHT. PullLayout calls animatePull while the user drags, and
 * startLoading and stopLoading around a refresh. The drag effects are view animations, while the
 * loading spin is a property animator on the rocket's rotation.
 */
package com.melsatro.yugai.pxwk.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsatro.yugai.pxwk.R;

/**
 * 下拉刷新头部控件
 */
public class PullHead extends FrameLayout {
    /** 下拉头部的高度 */
    public static final float PULL_HEIGHT = 300f;
    private ImageView rocketView;
    private ImageView beeView;
    private ObjectAnimator rotateAnimator;

    public PullHead(Context context) {
        super(context);
        beeView = new ImageView(context);
        rocketView = new ImageView(context);
        beeView.setBackgroundResource(R.mipmap.pxwk_pull_bee);
        rocketView.setBackgroundResource(R.mipmap.pxwk_pull_rocket);
        // Added first, so the bee is drawn on top of the rocket.
        addView(rocketView);
        addView(beeView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always 300 px whatever the parent allows; the width takes the size from the
        // parent's spec.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) PULL_HEIGHT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LayoutParams beeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        beeLp.gravity = Gravity.CENTER;
        rocketView.setLayoutParams(beeLp);
        beeView.setLayoutParams(beeLp);
    }

    public void animatePull(int newHeight) {
        // The drag height doubles as the start angle. At 150 the rocket turns from 150° to 360°,
        // and the bee scales from 150 / 300 = 0.5 to full size, both over 300 ms and held at the
        // end.
        RotateAnimation rotateAnimation = new RotateAnimation(newHeight, 360f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        ScaleAnimation scaleAnimation = new ScaleAnimation(newHeight/PULL_HEIGHT, 1f, newHeight/PULL_HEIGHT, 1f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        beeView.startAnimation(scaleAnimation);
        rocketView.startAnimation(rotateAnimation);
    }

    public void startLoading(){
        if (rotateAnimator == null){
            // Created once and reused: two full turns every 3 s at constant speed, repeating until
            // stopLoading cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(rocketView, "rotation", 0, 360 * 2);
            rotateAnimator.setDuration(3000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (!rotateAnimator.isRunning()){
            rotateAnimator.start();
        }
    }

    public void stopLoading(){
        if (rotateAnimator != null && rotateAnimator.isRunning())
            rotateAnimator.cancel();
    }
}

/*
 * Keeps one lazily created instance whose only method sets an activity window's alpha and the
 * matching dim-behind flag.
 */
package com.melsatro.yugai.pxwk.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕透明度
 */
public class ScreenUtils {
    private static ScreenUtils mScreenUtils;

    public static ScreenUtils getInstance(){
        if (mScreenUtils == null){
            mScreenUtils = new ScreenUtils();
        }
        return mScreenUtils;
    }

    /**
     * 设置activity背景透明度
     */
    public void setActivityAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Exactly 1 clears the dim flag, and any other value, such as 0.5, adds it; setAttributes
        // then applies both.
        if (lp.alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}

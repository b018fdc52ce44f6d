/*
 * Converts between dp, sp and pixels using the display metrics of either the application-wide
 * context or a given one. dp scales by densityDpi / 160 and sp by scaledDensity, and 0.5 is added
 * before the int cast so that non-negative results round to the nearest pixel.
 */
package com.melsatro.yugai.pxwk.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 像素点的转换工具
 */
public class PixelUtils {
    /** 全局的上下文 */
    private static Context mContext = App.getInstance();

    /**
     * 从dp转换成像素 px = (dp * densityDpi) / 160 + 0.5(四舍五入)
     */
    public static int dp2px(float dp){
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // At densityDpi 480 the factor is 3, so 10 dp gives 30 + 0.5 = 30.5, cast to 30.
        int px = (int) (dp * (displayMetrics.densityDpi / 160f) + 0.5f);
        return px;
    }

    /**
     * 使用指定context从dp转换成像素
     */
    public static int dp2px(float dp, Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.densityDpi / 160f) + 0.5f);
        return px;
    }

    public static int px2dp(float px){
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Inverse of dp2px: at densityDpi 480, 45 px gives 45 * 160 / 480 = 15, plus 0.5, cast to
        // 15.
        int dp = (int) (px * 160f / displayMetrics.densityDpi + 0.5f);
        return dp;
    }

    public static int px2dp(float px, Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = (int) (px * 160f / displayMetrics.densityDpi + 0.5f);
        return dp;
    }

    public static int sp2px(float sp){
        Resources resources;
        // Only the sp-to-px methods fall back to the system resources when there is no context;
        // the dp methods and px2sp call getResources on the context directly.
        if (mContext == null){
            resources = Resources.getSystem();
        }else{
            resources = mContext.getResources();
        }
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        // With scaledDensity 2.0, 14 sp gives 28.5, cast to 28; scaledDensity also carries the
        // user's font-size setting.
        int px = (int) (sp * scaledDensity + 0.5f);
        return px;
    }
    public static int sp2px(float sp, Context context){
        Resources resources;
        if (context == null){
            resources = Resources.getSystem();
        }else{
            resources = context.getResources();
        }
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        int px = (int) (sp * scaledDensity + 0.5f);
        return px;
    }

    public static int px2sp(float px){
        float sacledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity: 28 px at 2.0 gives 14 + 0.5, cast to 14.
        int sp = (int) (px / sacledDensity + 0.5f);
        return sp;
    }

    public static int px2sp(float px, Context context){
        float sacledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        int sp = (int) (px / sacledDensity + 0.5f);
        return sp;
    }
}

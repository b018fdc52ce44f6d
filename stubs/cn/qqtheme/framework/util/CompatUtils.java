// Stand-in for AndroidPicker's CompatUtils (cn.qqtheme.framework, not served).
package cn.qqtheme.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class CompatUtils {
    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}

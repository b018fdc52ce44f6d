// Stand-in for AndroidPicker's DateUtils (cn.qqtheme.framework, not served).
package cn.qqtheme.framework.util;

public class DateUtils {
    /** Two digits at least: 7 gives "07". */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}

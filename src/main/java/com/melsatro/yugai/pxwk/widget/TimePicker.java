/*
 * A wheel picker with one column of zero-padded values, hours 00–23 or months 01–12, shown next to
 * a unit label. The constructor picks the opening value, and setUnit and setValue may change the
 * unit and value before makeCenterView reads them to build the wheel. Scrolling overwrites value
 * with the selected item, and onSubmit hands that string to the listener.
 */
package com.melsatro.yugai.pxwk.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends WheelPicker {

    /**
     * Source-only marker for the mode argument. It lists no values, so any int compiles, and any
     * value other than MODE_MONTH is treated as hour mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PickerMode {
    }

    public static final int MODE_HOUR = 0;

    public static final int MODE_MONTH = 1;

    private int mode;

    /**
     * Defaults to the hour label in both modes; month mode keeps it unless setUnit is called.
     */
    private String unit = "时";

    /**
     * Holds the padded item text, not a number; getValue and onSubmit return it unchanged.
     */
    private String value = "";

    private OnTimePickedListener listener;

    public interface OnTimePickedListener {

        void onTimePicked(String time);
    }

    public TimePicker(Activity activity) {
        this(activity, MODE_HOUR);
    }

    /**
     * The initial value is the hour after the current one, e.g. "15" when called at 14:xx and "00"
     * at 23:xx, or the current month in month mode, padded like the wheel's items ("07"), so that
     * the wheel opens on it.
     */
    public TimePicker(Activity activity, @PickerMode int mode) {
        super(activity);
        this.mode = mode;


        value = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        // The hour read above is only an intermediate step for hour mode, and month mode replaces
        // it. Calendar months start at 0, so the month adds 1: July gives 6 + 1, shown as "07".
        value = mode == MODE_MONTH ? DateUtils.fillZero(Calendar.getInstance().get(Calendar.MONTH) + 1) : DateUtils.fillZero((Integer.parseInt(value) + 1) % 24);

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Stored padded like the wheel's items, e.g. 7 becomes "07". Like the unit, it is only read when
     * the centre view is built.
     */
    public void setValue(int value) {
        this.value = DateUtils.fillZero(value);
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);

        final WheelView hView = new WheelView(activity);
        hView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hView.setTextSize(textSize);
        hView.setTextColor(textColorNormal, textColorFocus);
        hView.setLineVisible(lineVisible);
        hView.setLineColor(lineColor);
        mLayout.addView(hView);

        TextView mLabelView = new TextView(activity);
        mLabelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLabelView.setTextSize(textSize);
        mLabelView.setTextColor(textColorFocus);

        // With an empty or null unit the label is still added, but shows no text.
        if (!TextUtils.isEmpty(unit)) {
            mLabelView.setText(unit);
        }
        mLayout.addView(mLabelView);

        ArrayList<String> list = new ArrayList<>();
        if (mode == MODE_MONTH) {
            for (int i = 1; i <= 12; i++) {
                list.add(DateUtils.fillZero(i));
            }
        } else {
            for (int i = 0; i < 24; i++) {
                list.add(DateUtils.fillZero(i));
            }
        }
        // The items and value use the same fillZero padding, so the wheel can open on the item
        // equal to value.
        hView.setItems(list, value);
        hView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // Updated on every selection, so after scrolling, value holds the centred item.
                value = item;
            }
        });

        return mLayout;
    }

    @Override
    public void onSubmit() {
        // Without a listener, submitting does nothing.
        if (listener != null) {
            listener.onTimePicked(value);
        }
    }

    public String getValue() {
        return value;
    }

}

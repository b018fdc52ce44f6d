/*
 * Tests the custom widgets in isolation inside a bare Activity. The pay-password popup must forget
 * digits typed before a dismissal, and the hour picker must report the value it was set to.
 * YGTextView must replace its title rather than stack it, and YGDateView must draw without
 * throwing. The notification dot must draw its red circle on every draw. PullLayout must keep a
 * single header when it is reattached, and an earlier short pull must not end a later refresh.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.widget.PayPasswordPopup;
import com.melsatro.yugai.pxwk.widget.PullLayout;
import com.melsatro.yugai.pxwk.widget.TimePicker;
import com.melsatro.yugai.pxwk.widget.YGDateView;
import com.melsatro.yugai.pxwk.widget.YGNotificationDot;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The widgets' own rules: entry, preselection, titles, drawing and pulling. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * A plain Activity built through Robolectric gives the widgets a context and a window to show
     * a popup over.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void payPasswordStartsAfreshEachShowing() {
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_pay_password, null);
        PayPasswordPopup popup = new PayPasswordPopup(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final List<String> entered = new ArrayList<>();
        PayPasswordPopup.PasswordListener listener = new PayPasswordPopup.PasswordListener() {
            @Override
            public void onPasswordComplete(String password) {
                entered.add(password);
            }
        };
        View parent = activity.getWindow().getDecorView();
        popup.showPopup(activity, parent, listener);
        // Two digits are typed and then the popup is dismissed. If they were kept, the next six
        // would complete "981234". Only "123456" must be reported.
        key(content, "9").performClick();
        key(content, "8").performClick();
        popup.dismiss();
        popup.showPopup(activity, parent, listener);
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) key(content, digit).performClick();
        assertEquals("[123456]", entered.toString());
    }

    private static View key(View root, String digit) {
        ArrayList<View> found = new ArrayList<>();
        // Keys are found by their text inside the keypad layout, and the first view showing that
        // digit is taken.
        root.findViewById(R.id.alipay_select_text_ll).findViewsWithText(found, digit, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void timePickerValueMatchesItsWheel() {
        TimePicker picker = new TimePicker(activity, TimePicker.MODE_HOUR);
        final String[] picked = new String[1];
        picker.setOnTimePickedListener(new TimePicker.OnTimePickedListener() {
            @Override
            public void onTimePicked(String time) {
                picked[0] = time;
            }
        });
        // A value of 7 in hour mode is submitted as the two-digit "07".
        picker.setValue(7);
        picker.show();
        picker.onSubmit();
        assertEquals("07", picked[0]);
    }

    @Test
    public void titleIsReplacedAndViewsDrawnFromCode() {
        YGTextView text = new YGTextView(activity);
        text.setText("42");
        // The second title replaces the first, giving 总额：42 rather than 总额：金额：42.
        text.setTitle("金额：");
        text.setTitle("总额：");
        assertEquals("总额：42", text.getText().toString());

        YGDateView clock = new YGDateView(activity);
        // The date view is measured at 300 × 100 and drawn on a bare Canvas. This part passes as
        // long as drawing throws nothing.
        clock.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        clock.draw(new Canvas());

        final List<Integer> circles = new ArrayList<>();
        // This canvas only records the colour of each circle drawn.
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(paint.getColor());
            }
        };
        YGNotificationDot dot = new YGNotificationDot(activity);
        // Drawing with 3 and then with 4 must each draw one red circle, so the list ends as two
        // Color.RED entries.
        dot.setText(3);
        dot.draw(canvas);
        dot.setText(4);
        dot.draw(canvas);
        assertEquals("[" + Color.RED + ", " + Color.RED + "]", circles.toString());
    }

    @Test
    public void pullLayoutRefreshesAndKeepsOneHead() throws Exception {
        PullLayout pull = new PullLayout(activity);
        pull.addView(new TextView(activity));
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(pull);
        root.removeView(pull);
        // After attaching, detaching and attaching again, the layout holds the content view plus
        // two views of its own, three in all. The second attach must not add another header.
        root.addView(pull);
        assertEquals(3, pull.getChildCount());

        // A 10 px pull is too short to refresh, and the 600 px pull that follows does refresh.
        // After 1.3 s and a looper run the refresh must still be on, so anything the short pull
        // scheduled has not ended it.
        drag(pull, 10);
        drag(pull, 600);
        assertTrue(pull.isRefreshing());
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a short pull's collapse ended the later refresh", pull.isRefreshing());
    }

    private static void drag(PullLayout pull, float by) {
        // The down goes to onInterceptTouchEvent, and the move and up go to onTouchEvent, the path
        // a parent sees once it takes over a gesture.
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, by, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, by, 0));
    }
}

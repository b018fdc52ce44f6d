// Stand-in for AndroidPicker's WheelView (the 1.1.x form, cn.qqtheme.framework, not served): a
// vertical wheel of text items, five in view, the middle one selected; it snaps to an item when a
// scroll ends and tells the listener which one.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
    private static final int OFFSET = 2;
    private final LinearLayout container;
    private final int itemHeight;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int textSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    private final Runnable settle = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            int index = Math.max(0, Math.min(items.size() - 1, Math.round(y / (float) itemHeight)));
            smoothScrollTo(0, index * itemHeight);
            select(index, true);
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        linePaint.setColor(textColorFocus);
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 40f));
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** The item equal to selected is chosen, else the first. */
    public void setItems(List<String> list, String selected) {
        setItems(list, Math.max(0, list.indexOf(selected)));
    }

    public void setItems(List<String> list, final int index) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        container.removeAllViews();
        for (int i = 0; i < items.size() + OFFSET * 2; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setPadding(itemHeight / 3, 0, itemHeight / 3, 0);
            boolean real = i >= OFFSET && i < items.size() + OFFSET;
            tv.setText(real ? items.get(i - OFFSET) : "");
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        select(index, false);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    private void select(int index, boolean byUser) {
        if (index >= items.size()) return;
        selectedIndex = index;
        for (int i = 0; i < container.getChildCount(); i++)
            ((TextView) container.getChildAt(i)).setTextColor(i == index + OFFSET ? textColorFocus : textColorNormal);
        if (listener != null) listener.onSelected(byUser, index, items.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible) {
            int top = getScrollY() + itemHeight * OFFSET;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}

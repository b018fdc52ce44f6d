/*
 * The checked flag is the only state, and setChecked is the single path that changes it, redraws
 * the view and optionally notifies the one listener. Taps reach it through the click listener
 * installed in the constructor, so calling setOnClickListener later replaces that listener and
 * stops the toggling. The default size is 20 dp square, and drawing scales to the smaller side of
 * the view.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.melsatro.yugai.pxwk.R;

/**
 * A round-cornered check box that toggles itself when tapped and tells its listener. Checked it
 * is filled with the primary colour and shows a white tick; unchecked it is a grey outline.
 */
public class YGCheckBox extends View {

    /**
     * Starts unchecked.
     */
    private boolean checked;
    private OnCheckedChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF box = new RectF();
    private Path tick = new Path();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public YGCheckBox(Context context) {
        // Delegates so that both constructors install the toggling click listener.
        this(context, null);
    }

    public YGCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * notify false changes the state without calling the listener.
     */
    public void setChecked(boolean checked, boolean notify) {
        // Setting the current value does nothing, so the listener hears only real changes and can
        // call setChecked itself without looping.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (notify && listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns the same value as isChecked.
     */
    public boolean isCheckedState() {
        return checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20 dp in pixels, e.g. 40 px at density 2; resolveSize lets an EXACTLY spec override it
        // and caps it at an AT_MOST limit.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is drawn in a square of the smaller side, centred, so a wide view gets a
        // square box in its middle rather than a stretched one.
        float side = Math.min(getWidth(), getHeight());
        float stroke = side / 12;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        // Inset by the stroke width so the outline, which straddles the box edge, stays inside the
        // view.
        box.set(left + stroke, top + stroke, left + side - stroke, top + side - stroke);
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            // Corner radius is a sixth of the side, about 6.7 px for a 40 px square.
            canvas.drawRoundRect(box, side / 6, side / 6, paint);
            tick.reset();
            // Tick points are fractions of the side: for side 40 it runs (10.4, 20.8), (17.6, 28),
            // (30.4, 13.6) from the square's corner.
            tick.moveTo(left + side * 0.26f, top + side * 0.52f);
            tick.lineTo(left + side * 0.44f, top + side * 0.70f);
            tick.lineTo(left + side * 0.76f, top + side * 0.34f);
            paint.setStyle(Paint.Style.STROKE);
            // The tick is half again as thick as the outline; the width is reset from side at the
            // start of every draw.
            paint.setStrokeWidth(stroke * 1.5f);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRoundRect(box, side / 6, side / 6, paint);
        }
    }
}

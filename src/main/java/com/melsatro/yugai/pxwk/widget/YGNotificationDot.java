/*
 * Draws a fixed 40×40 px red badge with a white number centred in it. When the number is zero or
 * negative, it draws nothing in that area. setText stores the count and requests a redraw.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class YGNotificationDot extends View {

    Paint paint;
    /**
     * Defaults to 1, so a new badge shows "1" until setText is called.
     */
    int number = 1;
    Context context;

    public YGNotificationDot(Context context) {
        super(context);
        initPaint(context);
    }

    public YGNotificationDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public YGNotificationDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context){
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is fixed whatever the parent's constraints, and the circle's radius of 20 fills
        // it.
        setMeasuredDimension(40,40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number>0){
            canvas.translate(20,20);
            // The paint is switched to white for the text below, so red has to be set again on
            // every draw.
            paint.setColor(Color.RED);
            canvas.drawCircle(0,0,20,paint);

            paint.setTextSize(20);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            // The text is centre-aligned horizontally, and its baseline sits 8 px below the circle
            // centre.
            canvas.drawText(number+"",0,8,paint);
        }
    }

    public void setText(int text){
        number = text;
        postInvalidate();
    }
}

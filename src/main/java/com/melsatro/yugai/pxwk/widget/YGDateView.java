/*
 * Draws a small analog clock for a fixed time: a circle sized from the view height, an hour hand,
 * a minute hand and an "HH:MM" label to the lower right of the circle. The constructors that take
 * attributes pick a random hour and minute, while the context-only constructor keeps the field
 * defaults. onMeasure derives the radius and hand lengths that onDraw uses, so drawing depends on
 * a measure pass having run first.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class YGDateView extends View{
    Paint paint;
    /**
     * Defaults used only by the context-only constructor, which shows 01:20.
     */
    int hour = 1;
    int minute = 20;
    float radius;
    int hourHandLength;
    int minuteHandLength;

    public YGDateView(Context context) {
        super(context);
        initPaint();
    }

    public YGDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRandomTime(context,attrs);
    }

    public YGDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRandomTime(context,attrs);
    }

    /**
     * Only the two constructors that take attributes call this. It picks the hour in 0–23 and the
     * minute in 0–59, then creates the paint, which the context-only constructor creates alone.
     */
    private void initRandomTime(Context context, AttributeSet attrs){
        Random  random = new Random();
        hour = random.nextInt(24);
        minute = random.nextInt(60);

        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#ea6866"));
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cW = MeasureSpec.getSize(widthMeasureSpec);
        int cH = MeasureSpec.getSize(heightMeasureSpec);
        // Radius is half the height in integer division. For example, height 200 gives radius 100,
        // an hour hand of 50 and a minute hand of 75. The width does not affect the clock size.
        radius = cH/2;
        hourHandLength = (int) (radius * 1 / 2);
        minuteHandLength = (int) (radius * 3 / 4);
        setMeasuredDimension(cW,cH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the circle centre; the 5 px inset keeps the 3 px stroke inside the
        // view.
        canvas.translate(radius,radius);
        canvas.drawCircle(0,0,radius-5,paint);
        // This second translation puts the label origin at (2·radius+20, 1.5·radius) from the view
        // corner, and the text baseline sits 5 px above it.
        canvas.translate(radius+20,radius/2);
        paint.setTextSize(25);
        paint.setColor(Color.parseColor("#808080"));
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL);
        paint.setTypeface(typeface);
        // Zero-pads each part, so hour 7 and minute 5 show as 07:05.
        canvas.drawText((hour<10?"0"+hour:hour)+":"+(minute<10?"0"+minute:minute)+"",0,-5,paint);

        // Restores the stroke color because the paint is shared across draws; without this the
        // hands and the next frame's circle would be drawn grey.
        paint.setColor(Color.parseColor("#ea6866"));
        // Undoes the label translation to return to the circle centre before rotating.
        canvas.translate(-(radius+20),-radius/2);
        // Lines are drawn along +x, which points at 3 o'clock, so subtracting 90 from 30° per hour
        // measures from 12. Hour 3 gives 0°, and hour 15 gives 360°, which is the same direction.
        canvas.rotate(hour*30-90);
        canvas.drawLine(0,0,hourHandLength,0,paint);
        // Undoing the hour rotation makes the minute angle absolute at 6° per minute; minute 45
        // gives 180° and points at 9.
        canvas.rotate(-(hour*30-90));
        canvas.rotate(minute*6-90);
        canvas.drawLine(0,0,minuteHandLength,0,paint);
    }

    /**
     * 手动设置时间
     * @param hour
     * @param minute
     */
    private void setTime(int hour,int minute){
        // Stores the time and schedules a redraw through postInvalidate, which can be called from
        // a non-UI thread.
        this.hour = hour;
        this.minute = minute;
        postInvalidate();
    }
}

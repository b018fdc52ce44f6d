/*
 * A button that counts down a 60-second wait. startCountdown disables it, and a background thread
 * ticks the shared counter down once a second. Each tick is posted to a Handler that shows the
 * seconds left and saves them in the App cache. When the counter reaches zero, the button gets its
 * original label back, is enabled again and the counter returns to 60. Constructors that take
 * attributes read the saved value and resume an unfinished countdown.
 */
package com.melsatro.yugai.pxwk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.melsatro.yugai.pxwk.util.App;

/**
 * Desc: 倒计时按钮
 * <p>
 */
public class YGTimeButton extends Button {



    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the button. The text and enabled-state changes therefore run on that thread
     * rather than on the worker thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    setText(countdown+"s");
                    // Saving each tick lets restoreCountdown resume from the last second shown.
                    App.getInstance().addCacheMap("pxwk_history_time",countdown+"");

                    break;
                case 2:
                    setText("发送验证码");
                    setEnabled(true);
                    countdown = 60;
                    break;
            }
        }
    };
    /**
     * Volatile because the worker thread decrements it while the handler and resetCountdown write
     * it from the button's own thread.
     */
    volatile int countdown = 60;

    public YGTimeButton(Context context) {
        super(context);
    }

    public YGTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        restoreCountdown();
    }

    public YGTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        restoreCountdown();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YGTimeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        restoreCountdown();
    }

    private void restoreCountdown(){
        Log.d("Button", "init() called with: " + "...");
        // A missing or empty entry is seeded with 60, and a saved value other than 60 resumes the
        // countdown. For example, "42" restarts the count from 42. A saved "0" ends the countdown
        // at once and re-enables the button.
        if (App.getInstance().getCacheMap("pxwk_history_time")==null
                ||App.getInstance().getCacheMap("pxwk_history_time").equals("")){
            App.getInstance().addCacheMap("pxwk_history_time",countdown+"");
        }else if (Integer.parseInt(App.getInstance().getCacheMap("pxwk_history_time"))!=countdown){
            countdown = Integer.parseInt(App.getInstance().getCacheMap("pxwk_history_time"));
            startCountdown();
        }
    }

    public synchronized void startCountdown(){
        if (isEnabled())
            setEnabled(false);
        new Thread(){
            @Override
            public void run() {
                // Each pass decrements before posting, so the first tick of a fresh start shows
                // 59.
                while (countdown>0){
                    countdown--;
                    handler.sendEmptyMessage(1);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(2);
            }
        }.start();

    }

    public void resetCountdown(){
        // Setting zero ends the worker loop after its current sleep; message 2 then re-enables the
        // button and restores 60.
        countdown = 0;
        App.getInstance().addCacheMap("pxwk_history_time","0");
    }




}

/*
 * Keeps at most one CountDownTimer per helper. Only the text and enabled state saved at start are
 * restored, so changes made to the button during the countdown are overwritten when it ends or is
 * stopped.
 */
package com.melsatro.yugai.pxwk.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down 60 seconds on a button (e.g. "发送验证码" -> "59s") while it is disabled, then gives
 * the button back its text and enabled state. stop() does the same at once.
 */
public class CountDownButtonHelper {

    private static final int SECONDS = 60;

    private Button button;
    private CharSequence text;
    private boolean enabled;
    private CountDownTimer timer;

    public CountDownButtonHelper(Button button) {
        this.button = button;
    }

    public void start() {
        // A second start while counting is ignored; otherwise the countdown label would be saved
        // as the text to restore.
        if (timer != null) {
            return;
        }
        text = button.getText();
        enabled = button.isEnabled();
        button.setEnabled(false);
        button.setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never shows a second too few: 58400 ms left gives (58400
                // + 999) / 1000 = 59.
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    public void stop() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        button.setText(text);
        button.setEnabled(enabled);
    }
}

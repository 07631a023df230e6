/*
 * Disables the button at construction, not at start, and saves its current text to restore when
 * the countdown ends.
 */
package com.dalvilio.im.ui.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts a minute down on the send-code button, which stays disabled meanwhile, then enables it
 * again with its own text.
 */
public class SendCodeTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public SendCodeTimer(Button button) {
        super(60 * 1000, 1000);
        this.button = button;
        this.text = button.getText();
        button.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, truncated: 59,999 ms shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}

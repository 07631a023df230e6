/*
 * Creates five equal-width Buttons in its constructor. setButtonClickCallback binds each button to
 * its fixed index, and setButton sets a button's text and visibility by index.
 */
package com.dalvilio.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of five tag buttons.
 */
public class ButtonLinlearLayout extends LinearLayout {

    public ButtonLinlearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            // Width 0 with weight 1 splits the row evenly among the five buttons.
            addView(new Button(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setButtonClickCallback(final ButtonClickCallback callback) {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onTagClick(v, index);
                }
            });
        }
    }

    public void setButton(int index, String text, int visibility) {
        // index must be 0 to 4; any other value gives a null child.
        Button button = (Button) getChildAt(index);
        button.setText(text);
        button.setVisibility(visibility);
    }
}

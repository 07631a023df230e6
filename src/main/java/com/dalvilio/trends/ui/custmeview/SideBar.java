/*
 * Draws 27 index labels in equal bands down its height and maps each touch's y to a band. While
 * the finger moves, it reports a letter only when the band changes; lifting hides the text view
 * and resets the choice. The text view and listener must both be set before touches arrive.
 */
package com.dalvilio.trends.ui.custmeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条: A-Z and "#" from top to bottom; touching a letter shows it in the text view and
 * reports it to the listener.
 */
public class SideBar extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SectionChangeListener listener;
	private TextView textView;
	private int choose = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(SectionChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// x centers each label by its measured width, and the baseline sits a quarter band
			// above the band's bottom.
			canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, h * (i + 1) - h / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamped so touches above or below the bar map to A or #. With height 540, y 110 gives
		// 110 / 540 * 27 = 5.5, which truncates to 5, "F".
		int c = Math.min(LETTERS.length - 1, Math.max(0, (int) (event.getY() / getHeight() * LETTERS.length)));
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			textView.setVisibility(View.INVISIBLE);
		} else if (c != choose) {
			choose = c;
			textView.setText(LETTERS[c]);
			textView.setVisibility(View.VISIBLE);
			listener.onSectionChanged(LETTERS[c]);
		}
		return true;
	}
}

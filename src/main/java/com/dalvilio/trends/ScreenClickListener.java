/*
 * Builds its Intent once and starts that same Intent on every click, so extras put on intent
 * before a click go along.
 */
package com.dalvilio.trends;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens the given screen.
 */
public class ScreenClickListener implements View.OnClickListener {
	final Context context;
	protected final Intent intent;

	public ScreenClickListener(Context context, Class<?> screen) {
		this.context = context;
		intent = new Intent(context, screen);
	}

	@Override
	public void onClick(View v) {
		context.startActivity(intent);
	}
}

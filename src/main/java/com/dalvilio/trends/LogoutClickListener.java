/*
 * Logs the user out from any screen and starts login in a fresh task.
 */
package com.dalvilio.trends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.ui.activity.LoginActivity;

/**
 * Ends the session and returns to the login page.
 */
public class LogoutClickListener implements View.OnClickListener {
	final Activity activity;

	public LogoutClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginManager.getInstance().logout();
		// NEW_TASK together with CLEAR_TASK removes every screen of the task, so back from login
		// cannot reach a signed-in screen.
		activity.startActivity(new Intent(activity, LoginActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		activity.finish();
	}
}

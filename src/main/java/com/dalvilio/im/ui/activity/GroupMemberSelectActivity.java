/*
 * Shows the group member selection layout with the status and navigation bars tinted with opaque
 * RGB 0, 179, 255, and reports each pause and resume to the MobclickAgent analytics library.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dalvilio.im.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 群成员选择Activity
 * 
 */
public class GroupMemberSelectActivity extends android.support.v4.app.FragmentActivity {
	protected com.readystatesoftware.systembartint.SystemBarTintManager tintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member_select);
		tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintColor(Color.argb(255, 0, 179, 255));
	}

	/**
	 * Results returned to this activity are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the MobclickAgent.onResume call so the analytics library can measure each
		// visit.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}

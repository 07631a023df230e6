/*
 * Toggles the notification settings panel on each click and swaps the expand icon with it. A panel
 * that is invisible or gone counts as hidden and gets shown.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 设置界面中的展开切换点击事件
 */
class SettingsToggleClickListener implements View.OnClickListener {
	final LCSettingsActivity activity;

	SettingsToggleClickListener(LCSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 切换显示状态
		if (activity.notificationLayout.getVisibility() == View.VISIBLE) {
			activity.notificationIcon.setImageResource(2130837724);
			activity.notificationLayout.setVisibility(View.GONE);
		} else {
			activity.notificationIcon.setImageResource(2130837725);
			activity.notificationLayout.setVisibility(View.VISIBLE);
		}
	}
}

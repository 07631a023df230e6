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
		if (activity.expandLayout.getVisibility() == View.VISIBLE) {
			activity.expandIcon.setImageResource(2130837724);
			activity.expandLayout.setVisibility(View.GONE);
		} else {
			activity.expandIcon.setImageResource(2130837725);
			activity.expandLayout.setVisibility(View.VISIBLE);
		}
	}
}

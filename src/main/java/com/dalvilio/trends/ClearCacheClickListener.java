/*
 * Empties the shared image loader's memory and disk caches, then confirms with a toast.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.Toast;

import com.dalvilio.im.imlib.IMApplication;

class ClearCacheClickListener implements View.OnClickListener {
	final LCSettingsActivity activity;

	ClearCacheClickListener(LCSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both caches are cleared, so images are fetched again the next time they are displayed.
		IMApplication.imageLoader.clearMemoryCache();
		IMApplication.imageLoader.clearDiskCache();
		Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
	}
}

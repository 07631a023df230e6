package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Picks the avatar: opens the image picker for one image and hands its "select_result" back.
 */
public class SelectDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			MultiImageSelectorActivity.start(this, 0, 1, 0, true, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}
}

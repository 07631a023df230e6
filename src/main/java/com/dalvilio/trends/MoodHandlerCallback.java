/*
 * Returns false for every message, so the Handler falls through to its own handleMessage.
 */
package com.dalvilio.trends;

import android.os.Handler;
import android.os.Message;

/**
 * The fragment's handler takes no messages of its own.
 */
class MoodHandlerCallback implements Handler.Callback {
	final BaseMoodListFragment fragment;

	MoodHandlerCallback(BaseMoodListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}

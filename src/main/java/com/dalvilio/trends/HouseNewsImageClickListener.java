/*
 * A house-news image tap that behaves exactly as SingleImageClickListener.
 */
package com.dalvilio.trends;

/**
 * 快讯图片
 */
class HouseNewsImageClickListener extends SingleImageClickListener {
	HouseNewsImageClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}
}

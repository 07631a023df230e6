/*
 * A house-news like tap that behaves exactly as LaudClickListener.
 */
package com.dalvilio.trends;

/**
 * 快讯点赞
 */
class HouseNewsPraiseClickListener extends LaudClickListener {
	HouseNewsPraiseClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}
}

/*
 * A house-news comment tap that behaves exactly as CommentAreaClickListener.
 */
package com.dalvilio.trends;

/**
 * 快讯评论
 */
class HouseNewsCommentClickListener extends CommentAreaClickListener {
	HouseNewsCommentClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}
}

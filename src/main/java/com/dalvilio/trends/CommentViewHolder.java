/*
 * Holds a comment row's name and content views, so each row looks them up once.
 */
package com.dalvilio.trends;

import android.widget.TextView;

/**
 * The views of a comment row (comment_ada).
 */
class CommentViewHolder {
	TextView nameText;
	TextView contentText;

	CommentViewHolder(CommentListAdapter adapter) {
	}
}

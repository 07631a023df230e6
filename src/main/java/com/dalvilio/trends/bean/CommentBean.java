/*
 * Read-only holder of one comment's id, text, creation time and author; it has no setters, so its
 * fields are filled by deserialization.
 */
package com.dalvilio.trends.bean;

import java.io.Serializable;

/**
 * One comment of a mood, as the server sends it in "comments".
 */
public class CommentBean implements Serializable {

	private String id;
	private String content;
	/** Epoch millis. */
	private long createtime;
	private MoodBean.User user;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public long getCreatetime() {
		return createtime;
	}

	public MoodBean.User getUser() {
		return user;
	}
}

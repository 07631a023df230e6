/*
 * Friend row: the MoodBean.User fields plus a boolean flag kept for picking friends to mention.
 */
package com.dalvilio.trends.bean;

/**
 * One friend from "friends". sec marks the friend as picked for an @-mention.
 */
public class FriendBean extends MoodBean.User {

	private boolean sec;

	public boolean isSec() {
		return sec;
	}

	public void setSec(boolean sec) {
		this.sec = sec;
	}
}

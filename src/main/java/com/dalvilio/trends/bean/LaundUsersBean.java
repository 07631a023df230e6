/*
 * One class serves both user rows and group rows. NeighborAdapter tells them apart by whether name
 * is non-null, because only group elements carry it. Fields an element lacks keep their defaults,
 * null or 0.
 */
package com.dalvilio.trends.bean;

/**
 * A row of a user list ("users": uid, nickname, signname, headimage, sex) or of a group list
 * ("groups": id, name, memberCount); Gson fills the fields the element carries.
 */
public class LaundUsersBean extends MoodBean.User {

	private int sex;
	private String id;
	private String name;
	private int memberCount;

	public int getSex() {
		return sex;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getMemberCount() {
		return memberCount;
	}
}

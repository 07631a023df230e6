/*
 * Holds a mood with its author, images, likes and counts. Fields are private with getters; only
 * laudcount, commentcount and islaud can change after parsing, through their setters.
 * Serializable, so a mood and its nested User can be passed between screens.
 */
package com.dalvilio.trends.bean;

import java.io.Serializable;

/**
 * One mood as the server sends it in "moods" and "mood"; Gson fills the fields by their JSON keys.
 */
public class MoodBean implements Serializable {

	private String id;
	/** 1 mood, 2 house news */
	private int type;
	private String content;
	/** Paths below the upload base, e.g. "/mood/3_9.jpg". */
	private String[] img;
	/** Epoch millis. */
	private long createtime;
	private int laudcount;
	private int commentcount;
	/** Ids of the users who liked it. */
	private String[] lauds;
	/**
	 * This is the server's flag; isLauded checks a given id against lauds instead, and the two are
	 * kept separately.
	 */
	private boolean islaud;
	/** Greater than 0 when the mood carries a place in address. */
	private int sharePosition;
	private String address;
	/** The topic mood this one belongs to, -1 for none. */
	private int parentId;
	private String parentContentDesc;
	private User user;

	/** The author as shown with a mood or comment; also the base of friend and user rows. */
	public static class User implements Serializable {
		private String uid;
		private String nickname;
		private String signname;
		/** Path below the avatar upload base, e.g. "/7_3.jpg". */
		private String headimage;

		public String getUid() {
			return uid;
		}

		public String getNickname() {
			return nickname;
		}

		public String getSignname() {
			return signname;
		}

		public String getHeadimage() {
			return headimage;
		}
	}

	/**
	 * Scans lauds for an exact match; a null array, as when the key is absent from the JSON, gives
	 * false. For lauds {"7","9"} and userId "9" it returns true.
	 */
	public boolean isLauded(String userId) {
		if (lauds != null)
			for (String uid : lauds)
				if (uid.equals(userId))
					return true;
		return false;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String[] getImg() {
		return img;
	}

	public long getCreatetime() {
		return createtime;
	}

	public int getLaudcount() {
		return laudcount;
	}

	/**
	 * Changes only the local count; the server's count comes back as laudcount from /mood/laud.
	 */
	public void setLaudcount(int laudcount) {
		this.laudcount = laudcount;
	}

	public int getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}

	public boolean isIslaud() {
		return islaud;
	}

	public void setIslaud(boolean islaud) {
		this.islaud = islaud;
	}

	public int getSharePosition() {
		return sharePosition;
	}

	public String getAddress() {
		return address;
	}

	public int getParentId() {
		return parentId;
	}

	public String getParentContentDesc() {
		return parentContentDesc;
	}

	public User getUser() {
		return user;
	}
}

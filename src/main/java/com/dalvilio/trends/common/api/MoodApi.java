/*
 * Wraps each server endpoint in a static method that builds form params and posts them through one
 * shared AsyncHttpClient to AppConfig.SERVER plus the path. The reply goes to the caller's
 * handler, which the library calls back asynchronously. params drops null values, and file
 * attaches a file only when a path is given, which makes the request multipart. AppConfig.init
 * must have set SERVER before the first call, or the URL begins with "null".
 */
package com.dalvilio.trends.common.api;

import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Every request the app sends to its server: a form POST (multipart when a file goes along) to
 * AppConfig.SERVER + path. The reply is JSON with "status" 0 on success, or another status and
 * "msg". Each method lists: path; params; reply keys besides status. Moods (M) carry id, type,
 * content, img, createtime, laudcount, commentcount, lauds, islaud, sharePosition, address,
 * parentId, parentContentDesc and user {uid, nickname, signname, headimage}; friends and user
 * rows carry uid, nickname, signname, headimage (rows also sex); the user (U) carries userId,
 * departId, avatarUrl, sex, linkcellNumber, nickName, signName, interest.
 */
public class MoodApi {

	/**
	 * One client serves every request. It is package-private and not final, so other classes of
	 * this package can reach or replace it.
	 */
	static AsyncHttpClient client = new AsyncHttpClient();

	private static void post(String path, RequestParams params, ResponseHandlerInterface handler) {
		// Plain concatenation with no separator added, so every path passed here begins with "/".
		client.post(AppConfig.SERVER + path, params, handler);
	}

	/** Pairs of name and value; null values are left out. */
	private static RequestParams params(Object... pairs) {
		RequestParams params = new RequestParams();
		// Arguments must come in name-value pairs: even indexes are names, odd indexes values. An
		// odd count reads past the end and throws.
		for (int i = 0; i < pairs.length; i += 2) {
			// An absent optional value is left out entirely rather than sent as "null". For
			// params("uid", "7", "code", null) only uid=7 goes out. Primitive arguments are boxed
			// and never null, so ints such as offset are always sent.
			if (pairs[i + 1] != null) {
				// String.valueOf turns boxed numbers into text, so 20 becomes "20" and the double
				// 31.5 becomes "31.5". The name must be a String, or the cast throws.
				params.put((String) pairs[i], String.valueOf(pairs[i + 1]));
			}
		}
		return params;
	}

	private static RequestParams file(RequestParams params, String name, String path) throws FileNotFoundException {
		if (path != null) {
			// put declares FileNotFoundException. Because file runs before post, that exception
			// reaches the caller before any request is sent.
			params.put(name, new File(path));
		}
		return params;
	}

	/** /mood/list; uid, offset, count, parentId (-1: the whole community); moods [M], newest first. */
	public static void getMoods(String uid, int offset, int count, int parentId, ResponseHandlerInterface handler) {
		// All four values are always sent, since ints are never dropped as null; parentId -1 asks
		// for the whole community.
		post("/mood/list", params("uid", uid, "offset", offset, "count", count, "parentId", parentId), handler);
	}

	/** /mood/laud; moodId, uid; laudcount. Liking twice counts once. */
	public static void likeMood(String moodId, String uid, ResponseHandlerInterface handler) {
		post("/mood/laud", params("moodId", moodId, "uid", uid), handler);
	}

	/** /mood/publish; uid, content, visibility ("1" all, "0" friends), atUids (",7,9"), location, anonymous (1/0), parentId; mood M. */
	public static void publish(String uid, String content, String visibility, String atUids, String location,
			int anonymous, int parentId, ResponseHandlerInterface handler) {
		// anonymous and parentId are ints and always sent; pass null for visibility, atUids or
		// location to leave them out.
		post("/mood/publish", params("uid", uid, "content", content, "visibility", visibility, "atUids", atUids,
				"location", location, "anonymous", anonymous, "parentId", parentId), handler);
	}

	/** /mood/image; moodId, file; img (the path added to the mood's img). */
	public static void uploadImage(String moodId, String path, ResponseHandlerInterface handler) throws FileNotFoundException {
		// Each call adds one image to a mood that already exists, so the mood is published first
		// and its id passed here, one call per image.
		post("/mood/image", file(params("moodId", moodId), "file", path), handler);
	}

	/** /mood/comment; moodId, uid, content; comment {id, content, createtime, user}, commentcount. */
	public static void comment(String moodId, String uid, String content, ResponseHandlerInterface handler) {
		post("/mood/comment", params("moodId", moodId, "uid", uid, "content", content), handler);
	}

	/** /mood/comments; moodId; comments [{id, content, createtime, user}], oldest first. */
	public static void getComments(String moodId, ResponseHandlerInterface handler) {
		post("/mood/comments", params("moodId", moodId), handler);
	}

	/** /mood/delete; moodId, uid (the author's); nothing. */
	public static void deleteMood(String moodId, String uid, ResponseHandlerInterface handler) {
		post("/mood/delete", params("moodId", moodId, "uid", uid), handler);
	}

	/** /message/list; uid; messages [M]: the moods others liked, commented, replied on or @-mentioned the user in since the last call. */
	public static void getMessages(String uid, ResponseHandlerInterface handler) {
		post("/message/list", params("uid", uid), handler);
	}

	/** /friend/list; uid; friends [{uid, nickname, signname, headimage}]. */
	public static void getFriends(String uid, ResponseHandlerInterface handler) {
		post("/friend/list", params("uid", uid), handler);
	}

	/** /friend/add; uid, friendUid; friend {uid, nickname, signname, headimage}. Both become friends. */
	public static void addFriend(String uid, String friendUid, ResponseHandlerInterface handler) {
		post("/friend/add", params("uid", uid, "friendUid", friendUid), handler);
	}

	/** /black/list; uid; users [row]. Their moods are hidden from the user. */
	public static void getBlackList(String uid, ResponseHandlerInterface handler) {
		post("/black/list", params("uid", uid), handler);
	}

	/** /black/remove; uid, targetUid; nothing. */
	public static void removeBlackList(String uid, String targetUid, ResponseHandlerInterface handler) {
		post("/black/remove", params("uid", uid, "targetUid", targetUid), handler);
	}

	/** /user/search; keyword (phone or community number); users [row]. */
	public static void searchUser(String keyword, ResponseHandlerInterface handler) {
		post("/user/search", params("keyword", keyword), handler);
	}

	/** /user/nearby; uid; users [row]: the user's community, not yet friends, newest first. */
	public static void getNearbyUsers(String uid, ResponseHandlerInterface handler) {
		post("/user/nearby", params("uid", uid), handler);
	}

	/** /user/groups; uid; groups [{id, name, memberCount}] of the user's community. */
	public static void getGroupList(String uid, ResponseHandlerInterface handler) {
		post("/user/groups", params("uid", uid), handler);
	}

	/** /user/community; uid, address, name, longitude, latitude; departId, user U. Joins the community of that name, made on first use. */
	public static void setCommunity(String uid, String address, String name, double longitude, double latitude,
			ResponseHandlerInterface handler) {
		post("/user/community", params("uid", uid, "address", address, "name", name, "longitude", longitude,
				"latitude", latitude), handler);
	}

	/** /user/update; uid and the fields to change (null or -1 leaves one as it is), avatar as a file; user U. The number can be set once. */
	public static void updateUserInfo(String uid, String nickname, int sex, String avatarPath, String signname,
			String linkcellNumber, String interest, int departId, ResponseHandlerInterface handler) throws FileNotFoundException {
		// sex and departId are ints and therefore always sent, with -1 meaning unchanged, while
		// null strings are dropped from the form. A null avatarPath attaches no file and keeps the
		// request a plain form.
		post("/user/update", file(params("uid", uid, "nickname", nickname, "sex", sex, "signname", signname,
				"linkcellNumber", linkcellNumber, "interest", interest, "departId", departId), "avatar", avatarPath), handler);
	}

	/** /user/interests; uid, interests (1-based ids joined by ';'); user U. */
	public static void saveInterests(String uid, String interests, ResponseHandlerInterface handler) {
		post("/user/interests", params("uid", uid, "interests", interests), handler);
	}

	/** /user/channel; uid, channel; nothing. */
	public static void uploadChannel(String uid, Integer channel, ResponseHandlerInterface handler) {
		// channel is an Integer, so null leaves it out of the request.
		post("/user/channel", params("uid", uid, "channel", channel), handler);
	}

	/** /user/sendcode; phone; nothing. The code is texted to the phone. */
	public static void sendCode(String phone, ResponseHandlerInterface handler) {
		post("/user/sendcode", params("phone", phone), handler);
	}

	/** /user/register; phone, password, nickname, sex, avatar file (may be null); user_id. Login works after verifyCode. */
	public static void register(String phone, String password, String nickname, int sex, String avatarPath,
			ResponseHandlerInterface handler) throws FileNotFoundException {
		// A null avatarPath registers without an avatar.
		post("/user/register", file(params("phone", phone, "password", password, "nickname", nickname, "sex", sex),
				"avatar", avatarPath), handler);
	}

	/** /user/verify; userId, code (the one texted to the user's phone); user_id. */
	public static void verifyCode(int userId, String code, ResponseHandlerInterface handler) {
		// userId is the user_id that register returned.
		post("/user/verify", params("userId", userId, "code", code), handler);
	}

	/** /user/resetpwd; phone, password, code; nothing. */
	public static void resetPwd(String phone, String password, String code, ResponseHandlerInterface handler) {
		post("/user/resetpwd", params("phone", phone, "password", password, "code", code), handler);
	}

	/** /feedback; uid, content, contact; nothing. */
	public static void feedback(String uid, String content, String contact, ResponseHandlerInterface handler) {
		post("/feedback", params("uid", uid, "content", content, "contact", contact), handler);
	}

	/** /version/check; package; vercode, url, releasemsg of the published version (status 1 when none). */
	public static void checkVersion(String packageName, ResponseHandlerInterface handler) {
		post("/version/check", params("package", packageName), handler);
	}
}

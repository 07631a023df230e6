/*
 * Checks a reply's status and maps JSON objects to beans through one shared Gson instance. Gson's
 * parse errors become JSONException, so callers handle only that type.
 */
package com.dalvilio.trends.core.http;

import com.dalvilio.trends.bean.FriendBean;
import com.dalvilio.trends.bean.MoodBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's replies. Every reply carries "status": 0 on success, any other value
 * together with "msg" on failure.
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static boolean isSuccess(JSONObject json) {
		// A missing or non-numeric status counts as -1, so a reply without one is a failure.
		return json.optInt("status", -1) == 0;
	}

	/** A reply that can be used: present and successful. A cached reply may still be null. */
	public static boolean isValid(JSONObject json) {
		return json != null && isSuccess(json);
	}

	public static MoodBean parseMood(JSONObject json) throws JSONException {
		return parse(json, MoodBean.class);
	}

	public static FriendBean parseFriend(JSONObject json) throws JSONException {
		return parse(json, FriendBean.class);
	}

	private static <T> T parse(JSONObject json, Class<T> type) throws JSONException {
		try {
			// The object is turned back into text for Gson, and keys with no matching field are
			// ignored.
			return GSON.fromJson(json.toString(), type);
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}
}

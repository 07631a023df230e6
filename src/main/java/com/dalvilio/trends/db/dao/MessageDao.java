/*
 * Caches message moods in a SQLite table keyed by mood id. Each row holds the Gson JSON of the
 * whole mood, plus its createtime for ordering. saveAll upserts, getAll rebuilds the beans newest
 * first, and the delete calls remove one row or all. Every method closes the helper before it
 * returns.
 */
package com.dalvilio.trends.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvilio.trends.bean.MoodBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages (moods others liked, commented or mentioned the user in), kept on the
 * device so the list shows before the server answers. Each row holds the mood as JSON. Every
 * call closes the database again, since the screen makes a new store each time it reloads.
 */
public class MessageDao extends SQLiteOpenHelper {
	private static final Gson GSON = new Gson();

	public MessageDao(Context context) {
		super(context, "trends_message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// createtime is copied out of the JSON so getAll can sort on it.
		db.execSQL("CREATE TABLE message (id TEXT PRIMARY KEY, createtime INTEGER, json TEXT)");
	}

	/**
	 * The schema is at version 1 and upgrade does nothing, so a schema change has to raise the
	 * version and handle it here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores the moods; one already stored is replaced by the newer copy. */
	public void saveAll(List<MoodBean> moods) {
		SQLiteDatabase db = getWritableDatabase();
		for (MoodBean mood : moods) {
			ContentValues values = new ContentValues();
			values.put("id", mood.getId());
			values.put("createtime", mood.getCreatetime());
			values.put("json", GSON.toJson(mood));
			// REPLACE on the primary key makes a second save of the same id overwrite the row. The
			// loop runs without a transaction, so each insert commits on its own.
			db.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
		close();
	}

	/** Newest first. */
	public List<MoodBean> getAll() {
		List<MoodBean> moods = new ArrayList<MoodBean>();
		Cursor cursor = getReadableDatabase().query("message", new String[] {"json"}, null, null, null, null,
				"createtime DESC");
		while (cursor.moveToNext()) {
			moods.add(GSON.fromJson(cursor.getString(0), MoodBean.class));
		}
		cursor.close();
		close();
		return moods;
	}

	/** The number of rows deleted. */
	public int delete(MoodBean mood) {
		int count = getWritableDatabase().delete("message", "id = ?", new String[] {mood.getId()});
		close();
		return count;
	}

	/** The number of rows deleted. */
	public int deleteAll() {
		int count = getWritableDatabase().delete("message", "1", null);
		close();
		return count;
	}
}

/*
 * Shows a fixed set of emoji as grid cells and hands a tapped cell's emoji to one listener.
 * loadEmojis fills the adapter with one string per emoji, and the click listener reads that same
 * string back from the adapter, so the listener gets exactly what the cell shows.
 */
package com.dalvilio.im.widget;

import com.dalvilio.im.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板: a grid of emoji; a tap hands the emoji to the listener.
 */
public class EmoGridView extends GridView {
	private static final String EMOJIS = "😀😁😂😃😄😅😉😊😋😎😍😘🙂😐😏😣😥😮😪😫😴😌😛😜😝😒😓😔😲😢😭😱😡👍👎👏🙏💪🌹❤";

	public interface OnEmoGridViewItemClick {
		void onEmoClick(String emoji);
	}

	public EmoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnEmoGridViewItemClick(final OnEmoGridViewItemClick listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast holds because loadEmojis fills the adapter with Strings only. Until
				// loadEmojis runs there are no cells to tap.
				listener.onEmoClick((String) parent.getItemAtPosition(position));
			}
		});
	}

	public void loadEmojis() {
		List<String> emojis = new ArrayList<String>();
		// The loop steps by code point rather than by char. Emoji outside the basic plane take two
		// chars each (a surrogate pair), so stepping one char at a time would split them into
		// halves.
		for (int i = 0; i < EMOJIS.length(); i = EMOJIS.offsetByCodePoints(i, 1)) {
			emojis.add(new String(Character.toChars(EMOJIS.codePointAt(i))));
		}
		setAdapter(new ArrayAdapter<String>(getContext(), R.layout.emo_grid_item, emojis));
	}
}

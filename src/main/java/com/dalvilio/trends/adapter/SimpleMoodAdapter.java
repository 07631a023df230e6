/*
 * Shows each mood's content as one line in the platform's simple_list_item_1 layout, with the
 * inflater taken once from the context at construction.
 */
package com.dalvilio.trends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilio.trends.bean.MoodBean;

import java.util.List;

/**
 * A plain list of moods: one line of text each.
 */
public class SimpleMoodAdapter extends BaseAdapter {
	private List<MoodBean> moods;
	private LayoutInflater inflater;

	public SimpleMoodAdapter(Context context, List<MoodBean> moods) {
		this.moods = moods;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return moods.size();
	}

	public Object getItem(int position) {
		return moods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(moods.get(position).getContent());
		return convertView;
	}
}

/*
 * Binds each MoodBean of the given list to a msg_item row showing the author's nickname, the
 * mood's content and a relative time from DateUtil.formatTime. The adapter reads the list it was
 * handed on every call, so rows follow changes to that list once notifyDataSetChanged is called.
 */
package com.dalvilio.trends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.core.util.DateUtil;

import java.util.List;

/**
 * Rows of the message list: the author, the mood and its time.
 */
public class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final List<MoodBean> moods;

	public MessageAdapter(Context context, List<MoodBean> moods) {
		this.context = context;
		this.moods = moods;
	}

	@Override
	public int getCount() {
		return moods.size();
	}

	@Override
	public Object getItem(int position) {
		return moods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and all three texts are set below, so nothing from
		// the mood it showed before stays visible.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
		}
		MoodBean mood = moods.get(position);
		((TextView) convertView.findViewById(R.id.msg_name)).setText(mood.getUser().getNickname());
		((TextView) convertView.findViewById(R.id.msg_content)).setText(mood.getContent());
		((TextView) convertView.findViewById(R.id.msg_time)).setText(DateUtil.formatTime(mood.getCreatetime()));
		return convertView;
	}
}

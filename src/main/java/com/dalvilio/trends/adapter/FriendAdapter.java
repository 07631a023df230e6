/*
 * Adapter over a friend list whose order keeps friends of one letter together. Each row shows its
 * section letter only at the first friend of that letter, found by a scan over the list.
 */
package com.dalvilio.trends.adapter;

import com.dalvilio.im.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvilio.trends.bean.FriendBean;
import com.dalvilio.trends.util.PinyinHelper;

import java.util.List;

/**
 * Friends sorted by PinyinComparator; the first row of each letter shows the letter.
 */
public class FriendAdapter extends BaseAdapter {
	private final Context context;
	private final List<FriendBean> friends;
	/**
	 * Computes the section of a nickname for both getView and the section scan.
	 */
	private final PinyinHelper pinyinHelper = PinyinHelper.getInstance();

	public FriendAdapter(Context context, List<FriendBean> friends) {
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The first position whose nickname falls under the letter, or -1. */
	public int getPositionForSection(int section) {
		// Linear scan on the first char of each row's section. If rows 0 and 1 have section "A"
		// and row 2 "B", asking for 'B' returns 2.
		for (int i = 0; i < friends.size(); i++) {
			if (section(i).charAt(0) == section) {
				return i;
			}
		}
		// -1 when no friend falls under the letter.
		return -1;
	}

	private String section(int position) {
		return pinyinHelper.getSection(friends.get(position).getNickname());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_item, parent, false);
		}
		FriendBean friend = friends.get(position);
		TextView letter = (TextView) convertView.findViewById(R.id.index_textV);
		letter.setText(section(position));
		// Visible only when this row is the first of its section. A section split by the order
		// shows its letter only on its first row. Each call scans the list, so the cost grows with
		// its size.
		letter.setVisibility(position == getPositionForSection(section(position).charAt(0)) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.nick_name)).setText(friend.getNickname());
		((CheckBox) convertView.findViewById(R.id.checkBox)).setChecked(friend.isSec());
		return convertView;
	}
}

/*
 * Adapter over a fixed array of LaundUsersBean, also used for friend search results. Each row is
 * inflated from laund_item once and refilled when recycled.
 */
package com.dalvilio.trends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.trends.bean.LaundUsersBean;
import com.dalvilio.trends.common.util.ImageHelper;

/**
 * Rows of users: avatar, nickname and signature.
 */
public class LaundUserAdapter extends BaseAdapter {
	/**
	 * Protected so subclasses can read the array and the context.
	 */
	protected final LaundUsersBean[] users;
	protected final Context context;

	public LaundUserAdapter(LaundUsersBean[] users, Context context) {
		this.users = users;
		this.context = context;
	}

	@Override
	public int getCount() {
		return users.length;
	}

	@Override
	public Object getItem(int position) {
		return users[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.laund_item, parent, false);
		}
		LaundUsersBean user = users[position];
		// The avatar address is the server's avatar prefix followed by the user's headimage path,
		// loaded through ImageHelper.
		ImageHelper.display((ImageView) convertView.findViewById(R.id.laund_avatar),
				"http://www.app.example/service/upload/avatar" + user.getHeadimage());
		((TextView) convertView.findViewById(R.id.laund_name)).setText(user.getNickname());
		((TextView) convertView.findViewById(R.id.laund_sign)).setText(user.getSignname());
		// Avatar, nickname and signature are set on every call, so a recycled row never keeps
		// another user's data.
		return convertView;
	}
}

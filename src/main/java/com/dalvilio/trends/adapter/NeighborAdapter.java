/*
 * Takes the row its parent adapter builds and adds an action button. Rows with a non-null name are
 * groups: the name and member count replace the text and the button reads "进入". Other rows keep
 * the parent's text and read "加好友". The button's tag is the row position, so one shared listener
 * can tell which row was clicked.
 */
package com.dalvilio.trends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.trends.bean.LaundUsersBean;

/**
 * Rows of new neighbours ("加好友") or of community groups ("进入"), each with a button that
 * carries its position as tag and calls the given listener.
 */
public class NeighborAdapter extends LaundUserAdapter {
	private final View.OnClickListener clickListener;

	public NeighborAdapter(Context context, LaundUsersBean[] users, View.OnClickListener clickListener) {
		super(users, context);
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		LaundUsersBean row = users[position];
		Button action = (Button) view.findViewById(R.id.laund_action);
		if (row.getName() != null) {
			((TextView) view.findViewById(R.id.laund_name)).setText(row.getName());
			((TextView) view.findViewById(R.id.laund_sign)).setText(row.getMemberCount() + "位成员");
			action.setText("进入");
		} else {
			action.setText("加好友");
		}
		// The button is made visible on every bind because rows are recycled.
		action.setVisibility(View.VISIBLE);
		action.setTag(position);
		action.setOnClickListener(clickListener);
		return view;
	}
}

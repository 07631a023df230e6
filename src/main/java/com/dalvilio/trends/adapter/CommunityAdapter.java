/*
 * Adapter over a fixed CommunityBean array. Row views are recycled, and every field, the selection
 * mark included, is reset on each getView.
 */
package com.dalvilio.trends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.trends.bean.CommunityBean;

/**
 * Rows of communities, name and address; the selected one is marked.
 */
public class CommunityAdapter extends BaseAdapter {
	private final CommunityBean[] communities;
	private final Context context;
	/**
	 * -1 marks no selection, since positions start at 0.
	 */
	private int selectedIndex = -1;

	public CommunityAdapter(CommunityBean[] communities, Context context) {
		this.communities = communities;
		this.context = context;
	}

	/**
	 * Only stores the index; visible rows change only after notifyDataSetChanged or a new getView.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return communities.length;
	}

	@Override
	public Object getItem(int position) {
		return communities[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.community_list_item, parent, false);
		((TextView) view.findViewById(R.id.community_name)).setText(communities[position].getName());
		((TextView) view.findViewById(R.id.community_address)).setText(communities[position].getAddress());
		// Set both ways because a recycled view may still carry another row's mark. With
		// selectedIndex 2, only row 2 shows it.
		view.findViewById(R.id.community_selected_logo).setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
		return view;
	}
}

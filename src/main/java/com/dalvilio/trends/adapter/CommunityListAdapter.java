/*
 * Same rows as CommunityAdapter; unless setSelectedIndex is called, selectedIndex stays -1 and no
 * row is marked.
 */
package com.dalvilio.trends.adapter;

import android.content.Context;

import com.dalvilio.trends.bean.CommunityBean;

/**
 * The keyword search's rows: communities with none marked.
 */
public class CommunityListAdapter extends CommunityAdapter {
	public CommunityListAdapter(CommunityBean[] communities, Context context) {
		super(communities, context);
	}
}

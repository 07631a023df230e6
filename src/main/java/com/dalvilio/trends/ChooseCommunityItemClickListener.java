/*
 * Handles a tap on a community in the list. It moves the selection mark from the old row to the
 * tapped one and stores the new index on both the activity and the adapter. It then recentres the
 * map on the community's coordinates with a single marker. Tapping the row that is already
 * selected changes nothing.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 选择小区的监听器
 */
class ChooseCommunityItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCommunityActivity activity;
	private final com.dalvilio.trends.adapter.CommunityAdapter adapter;

	ChooseCommunityItemClickListener(ChooseCommunityActivity activity, com.dalvilio.trends.adapter.CommunityAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {// Item点击

		ListView listView = (ListView)adapterView;
		// Clears the mark on the previously selected row. This is skipped when the same row is
		// tapped again.
		if (activity.selectedIndex != position) {
			// selectedIndex is an adapter position, but getChildAt counts only visible children,
			// so the first visible position is subtracted: with selectedIndex 7 and first visible
			// 5, the old row is child 2. A negative result means the old row has scrolled off
			// above. A row scrolled off below gives null from getChildAt, so either way no hidden
			// row is touched.
			int posIndex = activity.selectedIndex - listView.getFirstVisiblePosition();
			// 之前选中的Item不再选中，所以要重置为隐藏
			if (posIndex >= 0) {
				View selectedItemView = listView.getChildAt(posIndex);
				if (selectedItemView != null) {
					ImageView imageView = (ImageView)selectedItemView.findViewById(R.id.community_selected_logo);
					if (imageView != null) {
						imageView.setVisibility(View.GONE);
					}
				}
			}
		}
		// 重新选中的Item
		if (activity.selectedIndex != position) {
			activity.selectedIndex = position;
			adapter.setSelectedIndex(activity.selectedIndex);
			((ImageView)view.findViewById(R.id.community_selected_logo)).setVisibility(View.VISIBLE);

			LatLng ll = new LatLng(activity.communities[position].getLatitude(), activity.communities[position].getLontitude());

			MarkerOptions options = new MarkerOptions().position(ll).icon(activity.markerIcon);
			activity.mapView.getMap().clear();
			activity.mapView.getMap().addOverlay(options);

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			activity.mapView.getMap().setMapStatus(u);
		}
	}
}

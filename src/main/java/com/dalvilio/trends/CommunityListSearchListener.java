/*
 * Receives POI results for the community list search. Detail results are only logged. A list
 * result is logged POI by POI and converted into CommunityBean entries stored in
 * activity.communities. When there is at least one, the map and search button give way to a
 * CommunityListAdapter over that array, whose rows start a nearby search when tapped. Rows and
 * array entries share order, which lets the item listener index the array by position.
 */
package com.dalvilio.trends;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.dalvilio.trends.adapter.CommunityListAdapter;
import com.dalvilio.trends.bean.CommunityBean;

class CommunityListSearchListener implements
		OnGetPoiSearchResultListener {
	final SearchCommunityActivity activity;

	CommunityListSearchListener(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		// Only logs the detail fields in one debug line; nothing in the activity changes.
		Log.d("SearchCommunityActivity", "onGetPoiDetailResult......");
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("poi detail info: (");
		strBuilder.append("getAddress=");
		strBuilder.append(poiDetailResult.getAddress());
		strBuilder.append(", getCheckinNum=");
		strBuilder.append(poiDetailResult.getCheckinNum());
		strBuilder.append(", getCommentNum=");
		strBuilder.append(poiDetailResult.getCommentNum());
		strBuilder.append(", getDetailUrl=");
		strBuilder.append(poiDetailResult.getDetailUrl());
		strBuilder.append(", getLocation=");
		strBuilder.append("(");
		strBuilder.append(poiDetailResult.getLocation().latitude);
		strBuilder.append(",");
		strBuilder.append(poiDetailResult.getLocation().longitude);
		strBuilder.append(")");
		strBuilder.append(", getEnvironmentRating=");
		strBuilder.append(poiDetailResult.getEnvironmentRating());
		strBuilder.append(", getFacilityRating=");
		strBuilder.append(poiDetailResult.getFacilityRating());
		strBuilder.append(", getFavoriteNum=");
		strBuilder.append(poiDetailResult.getFavoriteNum());
		strBuilder.append(", getGrouponNum=");
		strBuilder.append(poiDetailResult.getGrouponNum());
		strBuilder.append(", getHygieneRating=");
		strBuilder.append(poiDetailResult.getHygieneRating());
		strBuilder.append(", getImageNum=");
		strBuilder.append(poiDetailResult.getImageNum());
		strBuilder.append(", getName=");
		strBuilder.append(poiDetailResult.getName());
		strBuilder.append(", getOverallRating=");
		strBuilder.append(poiDetailResult.getOverallRating());
		strBuilder.append(", getPrice=");
		strBuilder.append(poiDetailResult.getPrice());
		strBuilder.append(", getServiceRating=");
		strBuilder.append(poiDetailResult.getServiceRating());
		strBuilder.append(", getShopHours=");
		strBuilder.append(poiDetailResult.getShopHours());
		strBuilder.append(", getTag=");
		strBuilder.append(poiDetailResult.getTag());
		strBuilder.append(", getTasteRating=");
		strBuilder.append(poiDetailResult.getTasteRating());
		strBuilder.append(", getTechnologyRating=");
		strBuilder.append(poiDetailResult.getTechnologyRating());
		strBuilder.append(", getTelephone=");
		strBuilder.append(poiDetailResult.getTelephone());
		strBuilder.append(", getType=");
		strBuilder.append(poiDetailResult.getType());
		strBuilder.append(", getUid=");
		strBuilder.append(poiDetailResult.getUid());

		Log.d("SearchCommunityActivity", strBuilder.toString());
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		Log.d("SearchCommunityActivity", "onGetPoiResult......");
		// As in the nearby search, a missing result is ignored and the current view stays as it
		// was.
		if (poiResult == null || poiResult.getAllPoi() == null)
			return;
		// The array is sized to the POI count and replaced before any POI is read. A result with
		// an empty list therefore leaves communities empty while the views below stay as they
		// were.
		activity.communities = new CommunityBean[poiResult
				.getAllPoi().size()];
		// i counts filled slots and ends equal to the POI count; the views change only when it is
		// above zero.
		int i = 0;
		for (PoiInfo poi : poiResult.getAllPoi()) {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("poi info: (");
			strBuilder.append("address=");
			strBuilder.append(poi.address);
			strBuilder.append(", city=");
			strBuilder.append(poi.city);
			strBuilder.append(", hasCaterDetails=");
			strBuilder.append(poi.hasCaterDetails);
			strBuilder.append(", isPano=");
			strBuilder.append(poi.isPano);
			strBuilder.append(", location=");
			strBuilder.append("(");
			strBuilder.append(poi.location.latitude);
			strBuilder.append(",");
			strBuilder.append(poi.location.longitude);
			strBuilder.append(")");
			strBuilder.append(", name=");
			strBuilder.append(poi.name);
			strBuilder.append(", phoneNum=");
			strBuilder.append(poi.phoneNum);
			strBuilder.append(", postCode=");
			strBuilder.append(poi.postCode);
			strBuilder.append(", type=");
			strBuilder.append(poi.type);
			strBuilder.append(", uid=");
			strBuilder.append(poi.uid);

			Log.d("SearchCommunityActivity", strBuilder.toString());
			CommunityBean aCommunity = new CommunityBean();
			// The address is the city followed by the street address with no separator;
			// String.valueOf turns a null city into "null".
			aCommunity.setAddress(new StringBuilder(String
					.valueOf(poi.city)).append(poi.address)
					.toString());
			aCommunity.setName(poi.name);
			aCommunity.setLatitude(poi.location.latitude);
			aCommunity.setLontitude(poi.location.longitude);
			activity.communities[i++] = aCommunity;
		}
		// This is the reverse of the switch CommunitySearchListener makes, which hides the result
		// list and shows the map and button.
		if (i > 0) {
			activity.searchButton.setVisibility(View.GONE);
			activity.mapView.setVisibility(View.GONE);

			// The adapter reads the same array that CommunityItemClickListener indexes, so row
			// position and array index match.
			CommunityListAdapter aCLA = new CommunityListAdapter(
					activity.communities, activity);
			activity.resultList.setVisibility(View.VISIBLE);
			activity.resultList.setAdapter(aCLA);
			activity.resultList
					.setOnItemClickListener(new CommunityItemClickListener(this));
			aCLA.notifyDataSetChanged();
		}

	}
}

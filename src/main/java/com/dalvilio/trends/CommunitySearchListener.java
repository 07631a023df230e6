/*
 * Receives results of the nearby community search and puts them on the map. Detail results are
 * only logged. A list result is logged POI by POI and converted into CommunityBean entries stored
 * in activity.nearbyCommunities. When at least one arrives, the activity leaves list mode for map
 * mode, shows an info window with the first POI's name and address, and centres the map there.
 * Tapping the window opens ChooseCommunityActivity with the whole array. The search button then
 * confirms the first community.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.dalvilio.trends.bean.CommunityBean;

class CommunitySearchListener implements OnGetPoiSearchResultListener {
	final SearchCommunityActivity activity;
	
	CommunitySearchListener(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		// Logs the detail fields in one debug line and changes nothing in the activity.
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
		// When the result or its POI list is missing (no hit), the UI is left as it is.
		if(poiResult == null || poiResult.getAllPoi() == null)
		{
			return;
		}
		else
		{

			// Replaced before the count is known, so an empty POI list leaves nearbyCommunities
			// empty while the views stay unchanged.
			activity.nearbyCommunities = new CommunityBean[poiResult.getAllPoi().size()];
			// i counts filled slots and ends equal to the POI count.
			int i = 0;
			for(PoiInfo poi : poiResult.getAllPoi()) {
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
				// The address is the city followed by the street address with no separator. For
				// example, city "Springfield" and address "12 Oak Rd" give "Springfield12 Oak Rd".
				// A null city gives "null".
				aCommunity.setAddress(poi.city + poi.address);
				aCommunity.setName(poi.name);
				aCommunity.setLatitude(poi.location.latitude);
				aCommunity.setLontitude(poi.location.longitude);
				activity.nearbyCommunities[i++] = aCommunity;
			}
			
			if(i > 0) {
				// Clears the search text and hides the community list so the map and its popup
				// take the screen.
				activity.searchEdit.setText("");
				activity.resultList.setVisibility(View.GONE);
				activity.searchButton.setVisibility(View.VISIBLE);
				activity.mapView.setVisibility(View.VISIBLE);
				
				// The popup and the map centre use the first POI of the result. This is also
				// nearbyCommunities[0], the entry CommunityConfirmClickListener sends.
				PoiInfo nearestPoi = poiResult.getAllPoi().get(0);
				// Inflated with a null parent because the view is handed to an InfoWindow rather
				// than added to a layout.
				View popupContent = activity.getLayoutInflater().inflate(R.layout.map_popup, null);
				TextView comName = (TextView)popupContent.findViewById(R.id.community_name);
				comName.setText(nearestPoi.name);
				TextView comAddress = (TextView)popupContent.findViewById(R.id.community_address);
				comAddress.setText(nearestPoi.address);
				
				
				// The listener gets this object so it can reach the activity and the
				// nearbyCommunities array filled above.
				popupContent.setOnClickListener(new ChooseCommunityClickListener(this));
				
				// The last argument is the window's vertical offset from the location; 0 places it
				// at the point itself.
				InfoWindow mapPopup = new InfoWindow(popupContent, nearestPoi.location, 0);
				activity.mapView.getMap().showInfoWindow(mapPopup);
				MapStatusUpdate status = MapStatusUpdateFactory
						.newLatLng(nearestPoi.location);
				activity.mapView.getMap().setMapStatus(status);
				
				// The listener reads nearbyCommunities[0] at click time, so it uses whatever array
				// the latest result left there.
				activity.searchButton.setOnClickListener(new CommunityConfirmClickListener(this));
			}
		}	
	}

}

/*
 * Helps the user pick a residential community, either near their position or by keyword in a city,
 * over a Baidu map. onCreate initializes the map SDK, binds the search UI to separate listener
 * classes, sets the map zoom and starts a location client whose fixes go to BaiduLocationListener.
 * searchNearby and searchInCity share one PoiSearch, and each installs its own result listener
 * before searching, so results go to whichever listener was set last. The MapView follows the
 * activity's resume, pause and destroy, and the PoiSearch is released in onDestroy.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.dalvilio.trends.bean.CommunityBean;

public class SearchCommunityActivity extends BaseActivity {
	
	/**
	 * Copied from the uid, uname and password extras in onCreate.
	 */
	String uid;
	String uname;
	String password;
	EditText searchEdit;
	ListView resultList;
	ImageView clearButton;
	Button searchButton;
	MapView mapView;
	String city;
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new BaiduLocationListener(this);
	CommunityBean[] communities;
	CommunityBean[] nearbyCommunities;
	private PoiSearch poiSearch;
	/**
	 * Centre of the last nearby search, set by searchNearby.
	 */
	double latitude;
	double longitude;
	com.loopj.android.http.JsonHttpResponseHandler responseHandler = new CommunityResponseHandler(this);
	
	/**
	 * 在城市内搜索小区
	 */
	final void searchInCity(){
		poiSearch.setOnGetPoiSearchResultListener(new CommunityListSearchListener(this));
		PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
		citySearchOption.city(city);
		citySearchOption.keyword(searchEdit.getEditableText().toString());
		// Reads city and the current search text at call time and asks for up to 50 results per
		// page.
		citySearchOption.pageCapacity(50);
		poiSearch.searchInCity(citySearchOption);
	}
	
	/**
	 * 搜索附近小区
	 */
	final void searchNearby(double lat, double lng){
		latitude = lat;
		longitude = lng;
		poiSearch.setOnGetPoiSearchResultListener(new CommunitySearchListener(this));
		PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
		LatLng center = new LatLng(lat, lng);
		nearbySearchOption.location(center);
		// Searches a 2000 m radius around the given point with the keyword 小区, nearest first.
		nearbySearchOption.radius(2000);
		nearbySearchOption.keyword("小区");
		nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
		poiSearch.searchNearby(nearbySearchOption);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uid = getIntent().getStringExtra("uid");
		uname = getIntent().getStringExtra("uname");
		password = getIntent().getStringExtra("password");
		// Must run before setContentView, since the layout inflates a MapView that needs the SDK
		// initialized.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_search_community);
		setupViews();
		leftButton.setOnClickListener(new SearchCommunityBackListener(this));
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		// Touching the field does not give it focus, so the keyboard is not raised when the screen
		// opens.
		searchEdit.setFocusableInTouchMode(false);
		searchEdit.clearFocus();
		resultList = (ListView) findViewById(R.id.resultList);
		clearButton = (ImageView) findViewById(R.id.clearButton);
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchClickListener(this));
		mapView = (MapView) findViewById(R.id.mapView);
		// Starts the map at zoom level 16.
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);
		mapView.getMap().setMapStatus(update);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// Fixes are in bd09ll, the map SDK's coordinate type. They come every 1000 ms with
		// address; updates stop in onStop and start again in onRestart.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setProdName("DemoApp");
		locationClient.setLocOption(option);
		locationClient.start();
		// Must exist before searchNearby or searchInCity runs; it is released in onDestroy.
		poiSearch = PoiSearch.newInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		poiSearch.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationClient.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		locationClient.stop();
	}
}

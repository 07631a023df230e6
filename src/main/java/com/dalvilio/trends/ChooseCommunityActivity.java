/*
 * Lets the user pick a community from a list shown beside a map. onCreate copies the user id,
 * name, password and community array from the launching intent, then initViews builds the list and
 * centres the map on the first community with a marker. The back button, the confirm button and
 * list clicks are handled by listener objects given this activity. The map view is passed the
 * activity's pause, resume and destroy calls.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalvilio.trends.adapter.CommunityAdapter;
import com.dalvilio.trends.bean.CommunityBean;
import com.loopj.android.http.JsonHttpResponseHandler;

public class ChooseCommunityActivity extends BaseActivity
{

    private ListView communityList;
    BitmapDescriptor markerIcon;
    CommunityBean[] communities;
    String userId;
    String password;
    String userName;
    MapView mapView;
    int selectedIndex = -1;

    JsonHttpResponseHandler responseHandler = new BindCommunityResponseHandler (this);

    @Override
    protected void initViews ()
    {
        super.initViews ();
        titleView.setText ("选择社区");
        leftButton.setOnClickListener (new ChooseCommunityBackClickListener (this));
        rightButton.setText ("确认");
        rightButton.setOnClickListener (new ConfirmCommunityClickListener (this));
        rightIcon.setVisibility (View.GONE);
        mapView = (MapView)findViewById (R.id.community_map);
        // Zoom level 16 is set first, so the later update only moves the centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo (16);
        mapView.getMap ().setMapStatus (msu);
        communityList = (ListView)findViewById (R.id.lv_choose_lace_list);
        CommunityAdapter adapter = new CommunityAdapter (communities, this);
        adapter.setSelectedIndex (10000);
        communityList.setAdapter (adapter);
        communityList.setOnItemClickListener (new ChooseCommunityItemClickListener (this, adapter));
        markerIcon = BitmapDescriptorFactory.fromResource (R.drawable.map_home);
        // Needs at least one community, because the map centres on the first entry; an empty array
        // throws when that entry is read.
        LatLng point = new LatLng (communities[0].getLatitude (), communities[0].getLontitude ());
        // 构建MarkerOption，用于在地图上添加Marker

        MarkerOptions option = new MarkerOptions ().position (point).icon (markerIcon);
        // 在地图上添加Marker，并显示

        mapView.getMap ().addOverlay (option);

        // 直接移动到中心

        MapStatusUpdate updatePoint = MapStatusUpdateFactory.newLatLng (point);
        mapView.getMap ().setMapStatus (updatePoint);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // Extras are read before setContentView and initViews because initViews uses communities.
        userId = getIntent ().getStringExtra ("uid");
        userName = getIntent ().getStringExtra ("uname");
        password = getIntent ().getStringExtra ("password");
        // The serialized extra is read as an Object[] and each element is cast into a typed array,
        // so an element of another type throws ClassCastException.
        Object[] temp = (Object[])getIntent ().getSerializableExtra ("communityBeans");
        communities = new CommunityBean[temp.length];
        for (int i = 0; i < temp.length; i++)
        {
            communities[i] = (CommunityBean)temp[i];
        }
        setContentView (R.layout.activity_choose_lace);
        initViews ();
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy ();
        // The map view must have the activity's lifecycle calls forwarded so it can pause, resume
        // and release its rendering.
        mapView.onDestroy ();
    }

    @Override
    protected void onPause ()
    {
        super.onPause ();
        mapView.onPause ();
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();
        mapView.onResume ();
    }

}

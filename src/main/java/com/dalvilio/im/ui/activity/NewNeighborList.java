/*
 * Shows one of two server-fed lists in a shared ListView, chosen by the "entry" intent extra.
 * Entry 11 loads nearby users. Entry 12 loads groups, titled as joined groups or as all community
 * groups according to the "onlyShowEnteredGroup" extra. onCreate wires the item and per-row click
 * listeners for the chosen mode, then starts the request. The matching callback parses the
 * response array into LaundUsersBean objects and builds a NeighborAdapter with the stored row
 * listener. A broadcast receiver is registered in onResume and unregistered in onPause.
 */
package com.dalvilio.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dalvilio.im.R;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.trends.BaseActivity;
import com.dalvilio.trends.adapter.NeighborAdapter;
import com.dalvilio.trends.bean.LaundUsersBean;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewNeighborList extends BaseActivity {
    
    int[] userIds;
    int entry;
    /**
     * Holds whichever array the last successful callback parsed; both modes store into it with the
     * same bean type, groups included.
     */
    LaundUsersBean[] users;
    NeighborAdapter adapter;
    boolean onlyShowEnteredGroup = false;
    ListView listView;
    /**
     * Per-row click listener handed to NeighborAdapter. It is set in onCreate before the request
     * is sent, so the callback finds it in place. For an entry other than 11 or 12 it stays null
     * and no request is made.
     */
    View.OnClickListener clickListener;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_common_base);
        initViews();
        entry = getIntent().getIntExtra("entry", -1);        
        onlyShowEnteredGroup = getIntent().getBooleanExtra("onlyShowEnteredGroup", false);
        listView = (ListView)findViewById(R.id.list);
        // Set here for both modes; entry 12 replaces it with the logo below.
        backButton.setImageResource(R.drawable.btn_back_selector);
        // entry 11: new neighbours, entry 12: community groups
        if (entry == 11) {
            backButton.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    finish();                    
                }
            });
            clickListener = new NeighborClickListener(this);
            listView.setOnItemClickListener(new NeighborItemClickListener(this));
            titleView.setText("新邻居");
            MoodApi.getNearbyUsers(AccountManager.getInstance().getUserId(), nearbyCallback);
        }else if (entry == 12) {
            backButton.setImageResource(R.drawable.logo);
            backButton.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    finish();                    
                }
            });
            // Group rows are shown without dividers.
            listView.setDivider(null);
            if (onlyShowEnteredGroup) {
                titleView.setText("我加入的群");
            }else {
                titleView.setText("社区群");
            }
            
            listView.setOnItemClickListener(new GroupItemClickListener(this));
            clickListener = new GroupClickListener(this);
            MoodApi.getGroupList(AccountManager.getInstance().getUserId(), groupListCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private BroadcastReceiver groupChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here balances the registration in each onResume. The two calls must stay
        // paired, because unregisterReceiver throws for a receiver that is not registered.
        unregisterReceiver(groupChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(
                "com.mogujie.tt.imlib.action.group.change_temp_group_member_result");
        registerReceiver(groupChangeReceiver, intentFilter);
        
    }
    
    JsonHttpResponseHandler nearbyCallback = new JsonHttpResponseHandler() {
        
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                JSONObject response) {
            if (JsonUtil.isSuccess(response)) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = response.getJSONArray("users");
                    // An empty array leaves the list as it was, with no adapter on first load. A
                    // missing "users" key lands in the catch and is only printed.
                    if (jsonArray.length() > 0) {
                        users = gson.fromJson(jsonArray.toString(),
                                LaundUsersBean[].class);
                        adapter = new NeighborAdapter(NewNeighborList.this, users, clickListener);
                        listView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // A failed request changes nothing on screen.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                JSONObject errorResponse) {
            
        }
    };
    
    JsonHttpResponseHandler groupListCallback = new JsonHttpResponseHandler() {
        
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                JSONObject response) {
            if (JsonUtil.isSuccess(response)) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = response.getJSONArray("groups");
                    // Group rows reuse NeighborAdapter and LaundUsersBean; only the array key,
                    // "groups", differs from the nearby callback.
                    if (jsonArray.length() > 0) {
                        users = gson.fromJson(jsonArray.toString(),
                                LaundUsersBean[].class);
                        adapter = new NeighborAdapter(NewNeighborList.this, users, clickListener);
                        listView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                JSONObject errorResponse) {
            
        }
    };

}

/*
 * Processes the periodic trends response for MainHandler. It keeps the whole successful response
 * on MainActivity as cachedMoods, then compares the first mood's id with the "last_trends_id"
 * saved in preferences. When that id is newer, it marks tab 2 as unread and saves the new id.
 */
package com.dalvilio.im.ui.activity;

import android.content.SharedPreferences;

import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrendsCheckHandler extends JsonHttpResponseHandler {

    final MainHandler handler;
    
    TrendsCheckHandler(MainHandler handler){
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        //没结果
        super.onFailure(statusCode, headers, throwable, errorResponse); 
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (JsonUtil.isSuccess(response)) {
            handler.mainActivity.cachedMoods = response;
            try {
                // Defaults to 0 when nothing has been saved, so any positive first id counts as
                // new.
                int lastId = handler.mainActivity.prefs.getInt("last_trends_id", 0);
                JSONArray jsonArray = response.getJSONArray("moods");
                
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int id = jsonObject.getInt("id");

                    // Only the first mood is compared. With 40 saved and a first id of 42, the
                    // mark is set and 42 is saved; a next poll with 42 on top changes nothing.
                    if (id > lastId) {
                        // The mark is set only if the tab is not already notified.
                        if (!handler.mainActivity.tabs[2].getIsNotified()) {
                            handler.mainActivity.tabs[2].setUnreadNotify(0);
                        }

                        SharedPreferences.Editor editor = handler.mainActivity.prefs.edit();
                        editor.putInt("last_trends_id", id);
                        editor.commit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        
    }
}

package com.dalvilio.im.imlib.service;

import com.dalvilio.im.imlib.entity.Group;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the logged-in user.
 */
public class GroupManager {
    private final IMService service;
    private final Gson gson = new Gson();
    private final List<Group> groups = new ArrayList<Group>();

    GroupManager(IMService service) {
        this.service = service;
    }

    public List<Group> getGroups() {
        return groups;
    }

    void load(String uid) {
        groups.clear();
        service.post("/im/groups", new RequestParams("uid", uid), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray array = response.optJSONArray("groups");
                for (int i = 0; array != null && i < array.length(); i++) {
                    groups.add(gson.fromJson(array.optJSONObject(i).toString(), Group.class));
                }
            }
        });
    }
}

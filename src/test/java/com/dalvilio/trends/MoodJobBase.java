package com.dalvilio.trends;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stub server with "me" and a neighbour in one community; the IM service can be bound. */
@RunWith(RobolectricTestRunner.class)
public abstract class MoodJobBase {
    StubServer server;
    Store store;
    Store.User me, other;
    IMService service;

    @Before
    public void startServer() {
        server = TestServer.start();
        store = server.store();
        me = store.addUser("13800000001", "123456");
        other = store.addUser("13800000002", "123456");
        me.depart = other.depart = 1;
        other.nickname = "邻居";
        AppConfig.userId = String.valueOf(me.id);
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The user publishes a mood (in the topic parent, or -1) through the API; returns its id. */
    String publish(Store.User user, String content, int parent) throws Exception {
        int before = store.moods.size();
        MoodApi.publish(String.valueOf(user.id), content, "1", "", "", 0, parent, new JsonHttpResponseHandler());
        assertTrue(TestServer.idleUntil(() -> store.moods.size() > before));
        return String.valueOf(store.moods.lastKey());
    }

    /** The mood's detail screen, with the mood as the server lists it to me. */
    ActivityController<MoodInfoActivity> openMood(String id) throws Exception {
        JSONObject[] reply = new JSONObject[1];
        MoodApi.getMoods(AppConfig.userId, 0, 100, -1, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        assertTrue(TestServer.idleUntil(() -> reply[0] != null));
        JSONArray moods = reply[0].getJSONArray("moods");
        int i = 0;
        while (!moods.getJSONObject(i).getString("id").equals(id)) i++;
        return Robolectric.buildActivity(MoodInfoActivity.class, new Intent()
                .putExtra("moodBean", JsonUtil.parseMood(moods.getJSONObject(i))).putExtra("position", i)).setup();
    }
}

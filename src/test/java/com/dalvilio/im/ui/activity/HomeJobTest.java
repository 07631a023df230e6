package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.dalvilio.im.TestServer;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the home screen polls for trends and marks the community tab when a newer mood appears. */
public class HomeJobTest extends LoginJobBase {

    @Test
    public void pollMarksTheCommunityTabWhenANewerMoodAppears() throws Exception {
        store.addUser("13900000005", "pw").depart = 1;
        Intent home = tapLogin(openLogin(), "13900000005", "pw");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home);
        final MainActivity m = controller.get();
        final JSONObject before = m.cachedMoods;
        controller.setup();
        assertTrue(TestServer.idleUntil(() -> m.cachedMoods != before));
        assertFalse(m.tabs[2].getIsNotified());

        MoodApi.publish(AppConfig.userId, "楼下的花开了", "1", "", "", 0, -1, new JsonHttpResponseHandler());
        assertTrue(TestServer.idleUntil(() -> !store.moods.isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(TestServer.idleUntil(() -> m.tabs[2].getIsNotified()));
    }
}

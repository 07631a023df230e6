/*
 * Each test gets a fresh stub server whose Store the helpers fill directly, while the app reaches
 * the same server over HTTP through AppConfig.SERVER. The set-ups must run in order: me() first,
 * since signIn and openMood read me and AppConfig.userId. Every wait here goes through idleUntil,
 * which pumps the main looper while requests on other threads finish. The static helpers
 * bindService, png and idleUntil need no server and are also used outside these tests.
 */
package com.dalvilio.im;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.trends.MoodInfoActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import server.StubServer;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base of the job tests: the stub server, started for each test with the app pointed at it, and the set-ups the jobs share. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestServer {
    protected static final String PW = "pw";
    protected StubServer server;
    protected Store store;
    protected Store.User me;
    protected IMService service;

    @Before
    public void startServer() {
        // Port 0 is passed to StubServer.start, and the URL and proxy below use whatever port
        // server.port() then reports.
        server = StubServer.start(0);
        store = server.store();
        AppConfig.SERVER = "http://127.0.0.1:" + server.port();
        // Pointing the standard proxy properties at the stub too sends HTTP requests from clients
        // that honour them to this server, whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Adds a user of 阳光花园 (community 1) with the password PW, named by its phone unless a nickname is given. */
    protected Store.User user(String nickname) {
        // The phone is derived from the store size before the add: on an empty store the first
        // user gets 13900000000 and the next 13900000001.
        Store.User u = store.addUser(String.valueOf(13900000000L + store.users.size()), PW);
        u.depart = 1;
        if (nickname != null) u.nickname = nickname;
        return u;
    }

    /** Adds "me", the app's user (AppConfig.userId), and my friends of the given names; returns the friends. */
    protected Store.User[] me(String... friends) {
        me = user(null);
        AppConfig.userId = String.valueOf(me.id);
        Store.User[] users = new Store.User[friends.length];
        for (int i = 0; i < friends.length; i++) {
            users[i] = user(friends[i]);
            // Friendship is written on both sides, so each user appears in the other's friends.
            users[i].friends.add(me.id);
            me.friends.add(users[i].id);
        }
        return users;
    }

    /** Creates the IM service, which logs a saved account in by itself, and lets screens bind it. */
    public static IMService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        IMService s = Robolectric.setupService(IMService.class);
        // Once this binder is registered with the shadow application, a bindService for IMService
        // from any screen receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), s.onBind(null));
        return s;
    }

    /** Logs me in through the IM service, as the login page does, and waits for my contacts and groups. */
    protected void signIn() throws Exception {
        service = bindService();
        service.getLoginManager().login(me.phone, PW, true, true);
        // The wait needs the contacts ready and a non-empty group list; if either is still missing
        // after about 10 s, the assertion fails.
        assertTrue(idleUntil(() -> service.getContactManager().isContactsReady() && !service.getGroupManager().getGroups().isEmpty()));
        // The account manager is given the logged-in user only after the wait, when the login has
        // finished.
        AccountManager.getInstance().setUser(service.getLoginManager().getLoginUser());
    }

    /** The user publishes a mood (mentioning the ids in at; in the topic parent, or -1) through the API; returns its id. */
    protected String publish(Store.User user, String content, String at, int parent) throws Exception {
        // The new mood is detected by the store growing, because the handler passed to publish
        // does nothing with the reply.
        int before = store.moods.size();
        MoodApi.publish(String.valueOf(user.id), content, "1", at, "", 0, parent, new JsonHttpResponseHandler());
        assertTrue(idleUntil(() -> store.moods.size() > before));
        // store.moods is read as a sorted map, and the mood under its highest key is taken to be
        // the new one.
        return String.valueOf(store.moods.lastKey());
    }

    /** Sends the request and returns the server's JSON reply. */
    protected static JSONObject reply(Consumer<JsonHttpResponseHandler> request) throws Exception {
        // A one-slot array holds the reply because the anonymous handler may only capture
        // effectively final variables.
        JSONObject[] reply = new JSONObject[1];
        request.accept(new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        // Only the JSONObject onSuccess overload is overridden, so an array reply or a failure
        // leaves the slot null and the assertion fails after the wait.
        assertTrue(idleUntil(() -> reply[0] != null));
        return reply[0];
    }

    /** The mood's detail screen, with the mood as the server lists it to me. */
    protected ActivityController<MoodInfoActivity> openMood(String id) throws Exception {
        JSONArray moods = reply(h -> MoodApi.getMoods(AppConfig.userId, 0, 100, -1, h)).getJSONArray("moods");
        int i = 0;
        while (!moods.getJSONObject(i).getString("id").equals(id)) i++;
        return Robolectric.buildActivity(MoodInfoActivity.class, new Intent()
                .putExtra("moodBean", JsonUtil.parseMood(moods.getJSONObject(i))).putExtra("position", i)).setup();
    }

    /** A small PNG image. */
    public static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 8×8 ARGB bitmap is compressed to PNG in memory, giving bytes that decode as an
        // image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Writes png() to the file, making its folders; returns its path. */
    public static String png(File file) throws Exception {
        // mkdirs also creates any missing folders above the file; the file must have a parent, or
        // getParentFile returns null. The path comes back as given, not made absolute.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png());
        return file.getPath();
    }

    /** Runs the main looper until the condition holds or about 10 s have passed; returns the condition. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Each round checks the condition first, then runs the main looper's due tasks and sleeps
        // 10 ms so work on other threads can progress and post its results.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is evaluated once more after the loop, so a state reached during the last
        // sleep still counts; most callers wrap the result in assertTrue.
        return condition.call();
    }
}

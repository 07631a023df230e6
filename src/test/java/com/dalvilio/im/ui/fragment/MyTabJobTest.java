package com.dalvilio.im.ui.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.im.ui.activity.MainActivity;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import server.StubServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the "me" tab in the home screen: profile and counts from the server, its rows, a friend notice, log out. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {
    StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void meTabShowsTheUserOpensItsScreensAndLogsOut() throws Exception {
        server = TestServer.start();
        Store.User me = server.store().addUser("13800000000", "123456");
        me.nickname = "小明";
        me.signname = "邻里一家亲";
        me.avatar = "/1.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        server.store().files.put("/avatar/1.png", png.toByteArray());
        Store.User friend = server.store().addUser("13900000000", "123456");
        me.friends.add(friend.id);
        friend.friends.add(me.id);
        AppConfig.userId = String.valueOf(me.id);

        Application app = RuntimeEnvironment.getApplication();
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), service.onBind(null));
        service.getLoginManager().login("13800000000", "123456", true, true);
        assertTrue(TestServer.idleUntil(() -> service.getContactManager().isContactsReady()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabbutton_my).performClick();
        View tab = main.findViewById(R.id.fragment_my);
        TextView contacts = (TextView) tab.findViewById(R.id.contact_count);
        assertEquals("小明", ((TextView) tab.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("邻里一家亲", ((TextView) tab.findViewById(R.id.signature)).getText().toString());
        assertEquals("1", contacts.getText().toString());
        assertTrue(TestServer.idleUntil(() -> ((ImageView) tab.findViewById(R.id.avatar)).getDrawable() != null));

        Store.User neighbour = server.store().addUser("13700000000", "123456");
        MoodApi.addFriend(String.valueOf(neighbour.id), AppConfig.userId, new JsonHttpResponseHandler());
        assertTrue(TestServer.idleUntil(() -> neighbour.friends.contains(me.id)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(TestServer.idleUntil(() -> "2".equals(contacts.getText().toString())));

        int[] rows = {R.id.rl_profile, R.id.rl_my_contacts, R.id.rl_my_groups, R.id.rl_my_subscriptions, R.id.rl_settings, R.id.rl_about};
        String[] screens = {"com.dalvilio.trends.PersonalInfoActivity", "com.dalvilio.trends.ContactsActivity",
                "com.dalvilio.im.ui.activity.NewNeighborList", "com.dalvilio.im.ui.activity.SearchActivity",
                "com.dalvilio.trends.LCSettingsActivity", "com.dalvilio.trends.AboutActivity"};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent().getClassName());
            assertEquals(i == 2 ? 12 : -1, started.getIntExtra("entry", -1));
        }

        tab.findViewById(R.id.rl_quit).performClick();
        assertEquals("com.dalvilio.im.ui.activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(service.getLoginManager().getLoginUser());
        assertTrue(main.isFinishing());
    }
}

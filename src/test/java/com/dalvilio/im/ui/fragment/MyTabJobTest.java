/*
 * Drives the my tab of MainActivity from start to end. It uses a signed-in user with a nickname, a
 * signature and an avatar file on the server, then a friend added from another account, then the
 * screen each row starts, then logout. Counts are read from the tab's TextViews. The contact count
 * is only expected to change after the main looper has been advanced 61 seconds.
 */
package com.dalvilio.im.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.ui.activity.MainActivity;
import com.dalvilio.im.ui.activity.NewNeighborList;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab in the home screen: profile and counts from the server, its rows, a friend notice, log out. */
public class MyTabJobTest extends TestServer {

    @Test
    public void meTabShowsTheUserOpensItsScreensAndLogsOut() throws Exception {
        me("邻居");
        me.nickname = "小明";
        me.signname = "邻里一家亲";
        me.avatar = "/1.png";
        // The file is stored under /avatar plus the user's avatar path, so the image request can
        // be served and the avatar drawable appears.
        store.files.put("/avatar/1.png", png());
        signIn();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tabbutton_my).performClick();
        View tab = main.findViewById(R.id.fragment_my);
        TextView contacts = (TextView) tab.findViewById(R.id.contact_count);
        assertEquals("小明", ((TextView) tab.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("邻里一家亲", ((TextView) tab.findViewById(R.id.signature)).getText().toString());
        // One contact at first; it must become 2 once the neighbour adds this user.
        assertEquals("1", contacts.getText().toString());
        assertTrue(idleUntil(() -> ((ImageView) tab.findViewById(R.id.avatar)).getDrawable() != null));

        Store.User neighbour = user(null);
        // The friend request is sent as the neighbour with a handler whose result is ignored; the
        // wait below checks the server state instead.
        MoodApi.addFriend(String.valueOf(neighbour.id), String.valueOf(me.id), new JsonHttpResponseHandler());
        assertTrue(idleUntil(() -> neighbour.friends.contains(me.id)));
        // Advance the main clock 61 seconds so the tab fetches the contact count again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(idleUntil(() -> "2".equals(contacts.getText().toString())));

        int[] rows = {R.id.rl_profile, R.id.rl_my_contacts, R.id.rl_my_groups, R.id.rl_my_subscriptions, R.id.rl_settings, R.id.rl_about};
        String[] screens = {"com.dalvilio.trends.PersonalInfoActivity", "com.dalvilio.trends.ContactsActivity",
                "com.dalvilio.im.ui.activity.NewNeighborList", "com.dalvilio.im.ui.activity.SearchActivity",
                "com.dalvilio.trends.LCSettingsActivity", "com.dalvilio.trends.AboutActivity"};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty loop above drains the intents started earlier, so each click is matched with
        // its own started activity.
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent().getClassName());
            // Only the groups row (index 2) passes entry 12; every other intent lacks the extra,
            // so the -1 default comes back.
            assertEquals(i == 2 ? 12 : -1, started.getIntExtra("entry", -1));
            if (i == 2) {
                // Builds the group list from that same intent and checks that the tab's group
                // count equals the number of rows it shows.
                ListView groups = (ListView) Robolectric.buildActivity(NewNeighborList.class, started).setup().get().findViewById(R.id.list);
                assertTrue(idleUntil(() -> groups.getAdapter() != null));
                assertEquals(groups.getAdapter().getCount() + "", ((TextView) tab.findViewById(R.id.group_count)).getText().toString());
            }
        }

        // Logout from the tab starts LoginActivity, clears the login user and finishes main.
        tab.findViewById(R.id.rl_quit).performClick();
        assertEquals("com.dalvilio.im.ui.activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(service.getLoginManager().getLoginUser());
        assertTrue(main.isFinishing());
        controller.destroy();
        // No service binding may outlive the destroyed activity.
        assertTrue(shadowOf(main.getApplication()).getBoundServiceConnections().isEmpty());
    }
}

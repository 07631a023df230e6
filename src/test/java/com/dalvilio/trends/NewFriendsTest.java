/*
 * Exercises the friend screens against the test server: a search by linkcell number, adding the
 * found user, and NewNeighborList in two modes chosen by the "entry" extra (11 lists neighbours,
 * 12 lists community groups). Every search and list loads asynchronously, so each step waits with
 * idleUntil before it asserts. The second test checks that an empty search field only shows its
 * prompt toast and leaves users null.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.widget.ListView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.ui.activity.GroupManagermentActivity;
import com.dalvilio.im.ui.activity.NewNeighborList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a friend by number; new neighbours; community groups. */
public class NewFriendsTest extends TestServer {

    @Before
    public void setUp() throws Exception {
        me();
        signIn();
    }

    @Test
    public void friendFoundByNumberIsAddedAndNeighboursAndGroupsAreListed() throws Exception {
        final Store.User friend = user(null);
        // The number is written straight into the server's store, so the search below must match
        // on it.
        friend.linkcell = "lin007";
        Store.User neighbour = user(null);
        final AddNewFriendActivity search = Robolectric.setupActivity(AddNewFriendActivity.class);
        search.searchInput.setText("lin007");
        search.findViewById(R.id.iv_add_friends_search_btn).performClick();
        assertTrue(idleUntil(() -> search.users != null));
        assertEquals(String.valueOf(friend.id), search.users[0].getUid());
        search.resultList.performItemClick(null, 0, 0);
        assertTrue(idleUntil(() -> friend.friends.contains(me.id)));
        assertTrue(me.friends.contains(friend.id));

        final NewNeighborList neighbours = Robolectric.buildActivity(NewNeighborList.class,
                new Intent().putExtra("entry", 11)).setup().get();
        final ListView list = (ListView) neighbours.findViewById(R.id.list);
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getCount());
        // Exactly one neighbour is expected, and its nickname field is expected to carry that
        // user's phone.
        assertEquals(neighbour.phone, ((com.dalvilio.trends.bean.LaundUsersBean) list.getItemAtPosition(0)).getNickname());

        final NewNeighborList groups = Robolectric.buildActivity(NewNeighborList.class,
                new Intent().putExtra("entry", 12)).setup().get();
        final ListView groupList = (ListView) groups.findViewById(R.id.list);
        assertTrue(idleUntil(() -> groupList.getAdapter() != null));
        // This test never creates the group, so its name and member count of 3 come from the test
        // server's own data.
        assertEquals("阳光花园业主群", ((com.dalvilio.trends.bean.LaundUsersBean) groupList.getItemAtPosition(0)).getName());
        assertEquals(3, ((com.dalvilio.trends.bean.LaundUsersBean) groupList.getItemAtPosition(0)).getMemberCount());
        groupList.performItemClick(null, 0, 0);
        // Robolectric only records the started intent, so the group screen is checked by class
        // name and never runs.
        assertEquals(GroupManagermentActivity.class.getName(),
                shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyNumberIsRefusedWithItsToast() {
        AddNewFriendActivity search = Robolectric.setupActivity(AddNewFriendActivity.class);
        search.findViewById(R.id.iv_add_friends_search_btn).performClick();
        assertEquals("请输入用户的手机号或邻舍号进行搜索", ShadowToast.getTextOfLatestToast());
        assertNull(search.users);
    }
}

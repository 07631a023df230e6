/*
 * Puts one user on the signed-in user's blacklist directly in the server store, opens
 * BlackListActivity, and reads its fields blackListUsers and blackListView before and after the
 * removal.
 */
package com.dalvilio.trends;

import android.app.AlertDialog;

import com.dalvilio.im.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The blacklist. */
public class BlackListTest extends TestServer {

    @Test
    public void theBlacklistListsItsUsersAndOneIsTakenOff() throws Exception {
        me();
        signIn();
        Store.User blocked = user("吵闹邻居");
        me.black.add(blocked.id);
        final BlackListActivity activity = Robolectric.setupActivity(BlackListActivity.class);
        // blackListUsers stays null until the server answers, so it marks the end of the load.
        assertTrue(idleUntil(() -> activity.blackListUsers != null));
        assertEquals(1, activity.blackListView.getAdapter().getCount());
        assertEquals("吵闹邻居", activity.blackListUsers[0].getNickname());

        activity.blackListView.performItemClick(null, 0, 0);
        // Tapping a row asks for confirmation; the positive button removes the user, which empties
        // both the array and the list in the store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> activity.blackListUsers.length == 0));
        assertTrue(me.black.isEmpty());
    }
}

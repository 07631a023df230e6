/*
 * Robolectric tests of the message screen against the test server, run as the user that setUp
 * creates and signs in. Another user publishes moods with my id as publish's third argument, and
 * MessageActivity is expected to list them. Because loading is asynchronous, idleUntil polls until
 * the adapter is filled and loading is false. Entries are then removed one by long press or all by
 * the title button, and each removal is checked in both the adapter and MessageDao.
 */
package com.dalvilio.trends;

import android.app.AlertDialog;
import android.widget.ListView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.db.dao.MessageDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My messages. */
public class MessagesTest extends TestServer {

    @Before
    public void setUp() throws Exception {
        me();
        signIn();
    }

    @Test
    public void messagesLoadOneIsDeletedByLongPressAndClearEmptiesTheStore() throws Exception {
        Store.User friend = user(null);
        publish(friend, "第一条", String.valueOf(me.id), -1);
        publish(friend, "第二条", String.valueOf(me.id), -1);
        final MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(idleUntil(() -> activity.adapter.getCount() == 2 && !activity.loading));
        MessageDao dao = new MessageDao(activity);
        assertEquals(2, dao.getAll().size());

        ListView list = activity.listView;
        // The list order is not asserted, so the row holding the second message is looked up
        // rather than assumed, and deleting it must leave only the first message.
        int position = ((MoodBean) list.getItemAtPosition(0)).getContent().equals("第二条") ? 0 : 1;
        list.showContextMenuForChild(list.getChildAt(position));
        // Item 0 of the context-menu dialog is the delete action, as the counts that follow show.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(1, activity.adapter.getCount());
        assertEquals("第一条", dao.getAll().get(0).getContent());

        // The title's right button clears everything, emptying the adapter and the local store
        // alike.
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(0, activity.adapter.getCount());
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void storedMessagesShowAgainAndClearingAnEmptyStoreFails() throws Exception {
        publish(user(null), "留言", String.valueOf(me.id), -1);
        final MessageActivity first = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(idleUntil(() -> first.adapter.getCount() == 1 && !first.loading));
        first.finish();

        // the server hands each message out once; the second screen shows it from the local store
        final MessageActivity second = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(idleUntil(() -> !second.loading));
        assertEquals(1, second.adapter.getCount());
        second.findViewById(R.id.title_right_btn).performClick();
        // The first click empties the store, and the second finds nothing to delete and must show
        // the failure toast.
        second.findViewById(R.id.title_right_btn).performClick();
        assertEquals(second.getString(R.string.delete_failure_tips), ShadowToast.getTextOfLatestToast());
    }
}

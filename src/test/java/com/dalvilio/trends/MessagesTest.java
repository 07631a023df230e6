package com.dalvilio.trends;

import android.app.AlertDialog;
import android.widget.ListView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.db.dao.MessageDao;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: my messages. */
public class MessagesTest extends SignedInTest {

    @Test
    public void messagesLoadOneIsDeletedByLongPressAndClearEmptiesTheStore() throws Exception {
        Store.User friend = store.addUser("13800000002", "secret");
        mention(friend, "第一条");
        mention(friend, "第二条");
        final MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(TestServer.idleUntil(() -> activity.adapter.getCount() == 2 && !activity.loading));
        MessageDao dao = new MessageDao(activity);
        assertEquals(2, dao.getAll().size());

        ListView list = activity.listView;
        int position = ((MoodBean) list.getItemAtPosition(0)).getContent().equals("第二条") ? 0 : 1;
        list.showContextMenuForChild(list.getChildAt(position));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(1, activity.adapter.getCount());
        assertEquals("第一条", dao.getAll().get(0).getContent());

        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(0, activity.adapter.getCount());
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void storedMessagesShowAgainAndClearingAnEmptyStoreFails() throws Exception {
        Store.User friend = store.addUser("13800000002", "secret");
        mention(friend, "留言");
        final MessageActivity first = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(TestServer.idleUntil(() -> first.adapter.getCount() == 1 && !first.loading));
        first.finish();

        // the server hands each message out once; the second screen shows it from the local store
        final MessageActivity second = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(TestServer.idleUntil(() -> !second.loading));
        assertEquals(1, second.adapter.getCount());
        second.findViewById(R.id.title_right_btn).performClick();
        second.findViewById(R.id.title_right_btn).performClick();
        assertEquals(second.getString(R.string.delete_failure_tips), ShadowToast.getTextOfLatestToast());
    }

    /** The friend publishes a mood that mentions me, which the server files as my message. */
    private void mention(Store.User friend, String text) throws Exception {
        final boolean[] done = {false};
        MoodApi.publish(String.valueOf(friend.id), text, "1", String.valueOf(me.id), null, 0, -1, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                done[0] = true;
            }
        });
        assertTrue(TestServer.idleUntil(() -> done[0]));
    }
}

/*
 * Publishes a mood by another user and comments on it as the signed-in user. The first test goes
 * through MoodInfoActivity and follows its started intent into CommentActivity. It then checks the
 * store, the comment list and the result MoodInfoActivity hands back. The second test opens
 * CommentActivity directly with only the id extra and sends nothing.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.bean.MoodBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting on a neighbour's mood from its detail screen. */
public class CommentJobTest extends TestServer {
    Store.User other;

    @Before
    public void setUp() {
        // other is the author of the moods in both tests.
        other = me("邻居")[0];
    }

    @Test
    public void commentIsSentAndShowsUnderTheMood() throws Exception {
        // publish returns the mood id as a string, while the store's moods map is keyed by its
        // Integer value.
        String id = publish(other, "今晚停水", "", -1);
        ActivityController<MoodInfoActivity> info = openMood(id);
        info.get().findViewById(R.id.linearycomment).performClick();
        Intent open = shadowOf(info.get()).getNextStartedActivity();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        ((EditText) comment.findViewById(R.id.comment_content)).setText("收到，谢谢");
        comment.findViewById(R.id.title_right_btn).performClick();
        // Sending saves one comment in the store and closes CommentActivity.
        assertTrue(idleUntil(() -> store.moods.get(Integer.valueOf(id)).comments.size() == 1));
        assertTrue(idleUntil(comment::isFinishing));

        // Pausing and resuming MoodInfoActivity makes it load again, which is how the new comment
        // reaches its list.
        info.pause().resume();
        ListView list = (ListView) info.get().findViewById(R.id.comment_list);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        // The commenter appears as the phone number followed by a colon.
        assertEquals(me.phone + ":", ((TextView) row.findViewById(R.id.cname)).getText().toString());
        assertEquals("收到，谢谢", ((TextView) row.findViewById(R.id.moodcontent)).getText().toString());
        // MoodInfoActivity sets result code 1 with the mood's list position and the updated
        // MoodBean, so the caller can refresh that row.
        Intent result = shadowOf(info.get()).getResultIntent();
        assertEquals(1, shadowOf(info.get()).getResultCode());
        assertEquals(0, result.getIntExtra("position", -1));
        assertEquals(1, ((MoodBean) result.getSerializableExtra("moodBean")).getCommentcount());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        String id = publish(other, "今晚停水", "", -1);
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("id", id))
                .setup().get();
        comment.findViewById(R.id.title_right_btn).performClick();
        // The fixed sleep gives any request started by the click time to reach the server before
        // the store is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty text sets an error on the field, keeps the screen open and stores no comment.
        assertNotNull(((EditText) comment.findViewById(R.id.comment_content)).getError());
        assertFalse(comment.isFinishing());
        assertEquals(0, store.moods.get(Integer.valueOf(id)).comments.size());
    }
}

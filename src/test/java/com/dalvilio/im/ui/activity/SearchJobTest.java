/*
 * Drives SearchActivity against the test server. setUp creates two named users, signs in, builds
 * the activity and waits until the list adapter has rows, so each test starts from a full list.
 * rows() reads the text of every adapter row, headers included. The tests compare those rows after
 * each change to the search box, then click the first row and check which screen was started.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen lists the server's contacts, groups and departments; the search box filters them. */
public class SearchJobTest extends TestServer {
    /**
     * Users made in setUp; friends[0] is the user whose id the chat intent must carry.
     */
    Store.User[] friends;
    ActivityController<SearchActivity> controller;
    SearchActivity activity;
    ListView list;
    EditText search;

    @Before
    public void setUp() throws Exception {
        friends = me("张三", "李四");
        signIn();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.lv_contacts);
        search = (EditText) activity.findViewById(R.id.chat_title_search);
        // Rows arrive asynchronously, so without this wait the tests would see an empty adapter;
        // idleUntil must return true or setUp fails.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > 0));
    }

    @Test
    public void listsEverythingAndOpensTheChatOfAFoundContact() {
        // Seven rows: a header for each section followed by its entries. 李四 comes before 张三 even
        // though 张三 was created first, so the list is not in creation order.
        assertEquals(Arrays.asList("联系人", "李四", "张三", "社区群", "阳光花园业主群", "社区", "阳光花园"), rows());
        search.setText("张");
        // While filtering, the section headers disappear, so position 0 is the matching contact
        // itself.
        assertEquals(Arrays.asList("张三"), rows());
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(friends[0].id), chat.getStringExtra("chat_user_id"));
        controller.destroy();
        // Destroying the activity must unbind every service connection it made.
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void filtersBySpellingAndNameAndRestoresTheSections() {
        // A spelled query with mixed case and a trailing space must still match 李四.
        search.setText("LiSi ");
        assertEquals(Arrays.asList("李四"), rows());
        search.setText("阳光");
        assertEquals(Arrays.asList("阳光花园业主群", "阳光花园"), rows());
        list.performItemClick(null, 0, 0);
        assertEquals(GroupManagermentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        search.setText("");
        // Clearing the query brings back all seven rows, and row 0 is a header again, so clicking
        // it starts nothing.
        assertEquals(7, rows().size());
        list.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    List<String> rows() {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is cast to TextView, so headers and entries must both be plain
            // TextViews or this cast fails.
            rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return rows;
    }
}

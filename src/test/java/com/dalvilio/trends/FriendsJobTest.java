/*
 * Tests ContactsActivity with thirteen friends whose names mix Chinese, a name that starts with a
 * digit and a Latin name. setUp waits until the list holds all of them. shown() returns the
 * nicknames of the list's items in order, and each test checks ordering and filtering through it.
 */
package com.dalvilio.trends;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.bean.FriendBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friends list, sorted by pinyin, with its letter bar, search and picking for @. */
public class FriendsJobTest extends TestServer {
    /**
     * Names chosen to cover letters across the alphabet, plus a Latin name and a name that starts
     * with a digit.
     */
    static final String[] NAMES = {"张三", "3号楼", "李四", "Tom", "阿明", "王五", "白雪", "陈晨", "丁一", "高飞", "马丽", "夏天", "杨洋"};
    ContactsActivity activity;

    @Before
    public void setUp() throws Exception {
        me(NAMES);
        activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        assertTrue(idleUntil(() -> activity.friendListView.getCount() == NAMES.length));
    }

    List<String> shown() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < activity.friendListView.getCount(); i++) {
            names.add(((FriendBean) activity.friendListView.getItemAtPosition(i)).getNickname());
        }
        return names;
    }

    @Test
    public void listsFriendsByPinyinAndReturnsThePicked() {
        // Sorted by the first letter of the spelling; Tom falls under T among the Chinese names,
        // and 3号楼, which starts with a digit, comes last.
        assertEquals("[阿明, 白雪, 陈晨, 丁一, 高飞, 李四, 马丽, Tom, 王五, 夏天, 杨洋, 张三, 3号楼]", shown().toString());
        int wang = shown().indexOf("王五");
        // Clicking marks the friend; the right title button then finishes with RESULT_OK and the
        // whole list in atpeople.
        activity.friendListView.performItemClick(null, wang, wang);
        activity.findViewById(R.id.title_right_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        List<FriendBean> friends = (List<FriendBean>) result.getSerializableExtra("atpeople");
        List<String> picked = new ArrayList<String>();
        // The result carries every friend; only those with isSec() true were picked.
        for (FriendBean f : friends) {
            if (f.isSec()) picked.add(f.getNickname());
        }
        assertEquals("[王五]", picked.toString());
    }

    @Test
    public void searchFiltersByNameOrSpelling() {
        EditText search = (EditText) activity.findViewById(R.id.div_contact_search_input);
        // zh matches only 张三's spelling, 号 matches by name, and an empty query brings all thirteen
        // back.
        search.setText("zh");
        assertEquals("[张三]", shown().toString());
        search.setText("号");
        assertEquals("[3号楼]", shown().toString());
        search.setText("");
        assertEquals(NAMES.length, shown().size());
    }

    @Test
    public void sideBarJumpsToTheLetter() {
        View bar = activity.findViewById(R.id.sidrbar);
        // The bar splits its height into 27 equal slots; 11.5/27 is the middle of slot 11 when
        // counting from 0, which keeps the touch clear of the slot edges.
        float y = bar.getHeight() * (11.5f / 27);  // "L", the 12th of A-Z and #
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x=5 is enough to select the letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list jumps so that 李四, the first L entry, is at the top, and the letter dialog
        // becomes visible.
        assertEquals(shown().indexOf("李四"), activity.friendListView.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog).getVisibility());
    }
}

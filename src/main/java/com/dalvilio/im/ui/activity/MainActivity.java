package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.fragment.MyFragment;
import com.dalvilio.im.ui.widget.NaviTabButton;
import com.dalvilio.trends.AddNewFriendActivity;
import com.dalvilio.trends.BlackListActivity;
import com.dalvilio.trends.CommunityFragment;
import com.dalvilio.trends.ContactsActivity;
import com.dalvilio.trends.PublishActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen. Tabs 0 and 1 open the messages and friends screens, tab 2 shows the community
 * feed and tab 3 the "me" page. The handler polls for new trends and marks tab 2.
 */
public class MainActivity extends FragmentActivity {
    private static final int[] TAB_IDS = {R.id.tabbutton_chat, R.id.tabbutton_contact, R.id.tabbutton_internal, R.id.tabbutton_my};
    private static final int[] TITLES = {R.string.main_chat, R.string.main_contact, R.string.main_innernet, R.string.main_me_tab};
    private static final Class<?>[] SCREENS = {com.dalvilio.trends.MessageActivity.class, ContactsActivity.class};

    Handler handler;
    NaviTabButton[] tabs = new NaviTabButton[TAB_IDS.length];
    SharedPreferences prefs;
    JSONObject cachedMoods = new JSONObject();
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_activity_main);
        prefs = getSharedPreferences("main", MODE_PRIVATE);
        try {
            cachedMoods.put("status", 0).put("moods", new JSONArray());
        } catch (JSONException e) {
        }
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = (NaviTabButton) findViewById(TAB_IDS[i]);
            tabs[i].setTitle(getString(TITLES[i]));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        fragments[2] = new CommunityFragment();
        fragments[3] = new MyFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_internal, fragments[2])
                .add(R.id.fragment_my, fragments[3]).commit();
        handler = new MainHandler(this);
        selectTab(2);
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A tab without a fragment opens its screen; showing one clears its badge.
     */
    void selectTab(int index) {
        if (fragments[index] == null) {
            startActivity(new Intent(this, SCREENS[index]));
            return;
        }
        current = index;
        handler.obtainMessage(2, index).sendToTarget();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setAlpha(i == index ? 1f : 0.5f);
            if (i == index) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    public String getTopTitle() {
        return getString(TITLES[current]);
    }

    /**
     * The last trends poll reply; an empty list before the first one.
     */
    public JSONObject getCachedMoods() {
        return cachedMoods;
    }

    public void setTabNotice(int tabIndex, int count) {
        tabs[tabIndex].setUnreadNotify(count);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The menu opens the screens that no other screen starts: publish, add a friend, new
     * neighbours (NewNeighborList entry 11) and the blacklist.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_publish:
                intent = new Intent(this, PublishActivity.class);
                break;
            case R.id.menu_add_friend:
                intent = new Intent(this, AddNewFriendActivity.class);
                break;
            case R.id.menu_new_neighbor:
                intent = new Intent(this, NewNeighborList.class).putExtra("entry", 11);
                break;
            case R.id.menu_blacklist:
                intent = new Intent(this, BlackListActivity.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }
}

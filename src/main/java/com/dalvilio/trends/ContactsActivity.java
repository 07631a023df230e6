/*
 * Lets the user pick friends to mention. It loads the user's friend list through MoodApi, shows it
 * sorted by pinyin beside a side letter bar, and filters it as the search text changes.
 * parseFriends fills friends from the server reply, filterFriends builds filteredFriends from it,
 * and returnSelected hands one of the two lists back as the activity result. Item clicks, letter
 * touches and text changes go to listener objects given this activity.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.trends.adapter.FriendAdapter;
import com.dalvilio.trends.bean.FriendBean;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.ui.custmeview.SideBar;
import com.dalvilio.trends.util.PinyinComparator;
import com.dalvilio.trends.util.PinyinHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsActivity extends BaseActivity
{
    /**
     * friends holds every loaded friend and backs the first adapter; filteredFriends starts empty
     * and is rebuilt on each filter.
     */
    List<FriendBean> friends = new ArrayList<FriendBean> ();
    List<FriendBean> filteredFriends = new ArrayList<FriendBean> ();
    ListView friendListView;
    FriendAdapter adapter;
    private EditText searchInput;
    private PinyinHelper pinyinHelper;

    private SideBar sideBar;
    private TextView letterText;

    private void loadFriends ()
    {
        MoodApi.getFriends (AppConfig.userId, responseHandler);
    }

    void filterFriends (String key)
    {
        // The pinyin helper is fetched lazily, on the first filter.
        if (pinyinHelper == null)
        {
            pinyinHelper = PinyinHelper.getInstance ();
        }
        filteredFriends = new ArrayList<FriendBean> ();
        if (TextUtils.isEmpty (key))
            filteredFriends = friends;
        else
        {
            filteredFriends.clear ();
            // keep friends whose nickname contains the key or whose spelling starts with it
            for (FriendBean bean : friends)
            {
                String nickname = bean.getNickname ();

                // Both checks are case-sensitive String matches: the key may appear anywhere in
                // the nickname or must begin its spelling, so the key "zh" keeps a friend whose
                // spelling starts with "zh".
                if (nickname.toString ().indexOf (key.toString ()) != -1 ||
                        pinyinHelper.getSpelling (nickname).startsWith (key.toString ()))
                {
                    filteredFriends.add (bean);
                }
            }
        }
        sortFriends (filteredFriends);
        // Each filter sets a new adapter, replacing whichever one the list had.
        adapter = new FriendAdapter (context, filteredFriends);

        friendListView.setAdapter (adapter);
        adapter.notifyDataSetChanged ();
    }

    private void sortFriends (List<FriendBean> filtFriends)
    {
        Collections.sort (filtFriends, new PinyinComparator ());
    }

    void parseFriends (JSONObject response)
    {
        // The reply is read only when JsonUtil reports it as successful; otherwise friends stays
        // unchanged.
        boolean hasSuccess  = JsonUtil.isSuccess (response);

        try
        {
            if (hasSuccess)
            {
                JSONArray friendsJsonArray = response.getJSONArray ("friends");
                for (int i = 0; i < friendsJsonArray.length (); i++)
                {
                    FriendBean friendBean = JsonUtil.parseFriend (friendsJsonArray
                            .getJSONObject (i));
                    // Parsed friends are appended without checking for ones already present, so a
                    // second reply would add them again.
                    friends.add (friendBean);
                }
                sortFriends (friends);
                // Notifies whichever adapter the field holds at that moment: the one over friends,
                // unless a filter has replaced it.
                adapter.notifyDataSetChanged ();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace ();
        }
    }

    private JsonHttpResponseHandler responseHandler = new ContactsResponseHandler (this);

    final void returnSelected ()
    {
        Intent intent = new Intent (context, PublishActivity.class);
        // Returns the filtered list when it has entries and the full list otherwise, so before any
        // search, or when a search matched nothing, every friend is returned.
        if (filteredFriends != null && filteredFriends.size () > 0)
        {
            intent.putExtra ("atpeople", (Serializable)filteredFriends);
        }
        else
        {
            intent.putExtra ("atpeople", (Serializable)friends);
        }

        // The intent only carries the result; the PublishActivity class named in it is not started
        // here.
        setResult (this.RESULT_OK, intent);
        finish ();
    }

    private View.OnClickListener rightButtonListener = new ContactsClickListener (this);

    @Override
    protected void initViews ()
    {
        super.initViews ();
        rightButton.setText (R.string.confirm);
        titleView.setText (R.string.title_atpeople);
        friendListView = (ListView)findViewById (R.id.all_friends_list);
        sideBar = (SideBar)findViewById (R.id.sidrbar);
        letterText = (TextView)findViewById (R.id.dialog);
        searchInput = (EditText)findViewById (R.id.div_contact_search_input);
        rightButton.setOnClickListener (rightButtonListener);

        rightIcon.setVisibility (View.GONE);
        sideBar.setTextView (letterText);
        // The initial adapter wraps friends, so parseFriends can fill that list in place.
        adapter = new FriendAdapter (context, friends);
        friendListView.setAdapter (adapter);
        friendListView.setFastScrollEnabled (true);
        friendListView.setOnItemClickListener (new ContactsItemClickListener (this));
        sideBar.setOnTouchingLetterChangedListener (new ContactsLetterListener (this));
        searchInput.addTextChangedListener (new ContactsSearchWatcher (this));
        // The request is sent last, once the list and adapter exist for the reply to update.
        loadFriends ();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_atpeople);
        initViews ();
    }
}

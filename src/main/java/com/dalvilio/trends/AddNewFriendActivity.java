/*
 * Sets up a friend search screen with an input field, a search icon and a result list. The icon's
 * clicks and the list's item clicks go to listener objects that are given this activity, and the
 * activity does not fill the list itself.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvilio.trends.adapter.LaundUserAdapter;
import com.dalvilio.trends.bean.LaundUsersBean;

public class AddNewFriendActivity extends BaseActivity
{
    /**
     * Fields without an access modifier are package-visible, so other classes in this package that
     * hold this activity can reach them.
     */
    EditText searchInput;
    private ImageView searchButton;
    ListView resultList;
    LaundUsersBean[] users;
    LaundUserAdapter adapter;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_add_new_friends);
        initViews ();
        titleView.setText ("添加好友");
        searchInput = (EditText)findViewById (R.id.div_add_friends_input);

        searchButton = (ImageView)findViewById (R.id.iv_add_friends_search_btn);

        searchButton.setOnClickListener (new AddFriendClickListener (this));
        resultList = (ListView)findViewById (R.id.lv_search_result_list);
        resultList.setOnItemClickListener (new MyOnItemClickLintener (this));
    }

}

/*
 * Shows the blocked-users list: on creation it wires item clicks and at once requests the black
 * list for the account manager's user id, handing the reply to a handler that receives this
 * activity.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.widget.ListView;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.trends.bean.LaundUsersBean;
import com.dalvilio.trends.common.api.MoodApi;

public class BlackListActivity extends BaseActivity
{

    LaundUsersBean[] blackListUsers;
    ListView blackListView;
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_blacklist);
        initViews ();
        blackListView = (ListView)findViewById (R.id.lv_ablist);
        titleView.setText ("黑名单");
        blackListView.setOnItemClickListener (new BlackListItemClickListener (this));
        // The user id here comes from AccountManager, while other screens in this package use
        // AppConfig.userId.
        MoodApi.getBlackList(AccountManager.getInstance().getUserId(), new BlackListResponseHandler (this));
    }

}

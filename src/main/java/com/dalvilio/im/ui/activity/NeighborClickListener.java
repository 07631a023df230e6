package com.dalvilio.im.ui.activity;

import android.view.View;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.trends.AddFriendResponseHandler;
import com.dalvilio.trends.common.api.MoodApi;

/**
 * A new neighbour's button: adds the neighbour (the button's tag is the row) as a friend.
 */
class NeighborClickListener implements View.OnClickListener {
    final NewNeighborList activity;

    NeighborClickListener(NewNeighborList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MoodApi.addFriend(AccountManager.getInstance().getUserId(), activity.users[(Integer) v.getTag()].getUid(),
                new AddFriendResponseHandler(activity));
    }
}

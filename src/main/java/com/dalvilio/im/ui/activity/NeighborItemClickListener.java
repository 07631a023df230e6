package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A new neighbour's row: opens the neighbour's info.
 */
class NeighborItemClickListener implements AdapterView.OnItemClickListener {
    final NewNeighborList activity;

    NeighborItemClickListener(NewNeighborList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class).putExtra("uid", activity.users[position].getUid()));
    }
}

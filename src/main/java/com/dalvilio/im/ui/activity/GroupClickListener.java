package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * A community group's button: enters the group.
 */
class GroupClickListener implements View.OnClickListener {
    final NewNeighborList activity;

    GroupClickListener(NewNeighborList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GroupManagermentActivity.class));
    }
}

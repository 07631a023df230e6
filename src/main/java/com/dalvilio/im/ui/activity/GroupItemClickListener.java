package com.dalvilio.im.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A community group's row does what its button does.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final NewNeighborList activity;

    GroupItemClickListener(NewNeighborList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.clickListener.onClick(view);
    }
}

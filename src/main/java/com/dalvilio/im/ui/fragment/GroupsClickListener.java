/*
 * The inherited intent for NewNeighborList gets entry 12 and onlyShowEnteredGroup true once, at
 * construction, so every tap sends them.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.im.ui.activity.NewNeighborList;
import com.dalvilio.trends.ScreenClickListener;

/**
 * Opens the list of the groups the user joined.
 */
class GroupsClickListener extends ScreenClickListener {

    GroupsClickListener(MyFragment fragment) {
        super(fragment.getActivity(), NewNeighborList.class);
        intent.putExtra("entry", 12).putExtra("onlyShowEnteredGroup", true);
    }
}
